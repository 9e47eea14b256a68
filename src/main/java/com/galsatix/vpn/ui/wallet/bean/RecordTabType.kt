/*
 * Tab indices 0 to 2, in the same order as the rows of RecordType.recordTypeTitle.
 */
package com.galsatix.vpn.ui.wallet.bean

object RecordTabType {
    const val Get: Int = 0
    const val Withdraw: Int = 1
    const val Use: Int = 2


}
