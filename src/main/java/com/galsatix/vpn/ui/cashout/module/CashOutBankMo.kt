/*
 * Plain data holder for a bank's id, display name and code.
 */
package com.galsatix.vpn.ui.cashout.module

data class CashOutBankMo(
        val id: Int = 1,
        val bank_name: String = "",
        val bank_code: String = "",
) {
}
