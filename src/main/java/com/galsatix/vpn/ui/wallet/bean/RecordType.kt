/*
 * Shared lookup lists. recordTypeDes is indexed by a record's type code, 0 to 8. recordTypeTitle
 * is indexed by tab, and each of its rows holds three column headings.
 */
package com.galsatix.vpn.ui.wallet.bean

object RecordType {
    val recordTypes: MutableList<Int> = mutableListOf<Int>(0, 1, 2, 3, 4, 5, 6, 7, 8)
    val recordTypeDes: MutableList<String> = mutableListOf<String>("", "代理返点", "充值等级返利", "红包奖励", "提现扣除", "提现退回", "后台赠送", "使用扣除", "未支付退款")

    val recordTypeTitle: MutableList<MutableList<String>> = mutableListOf(
        mutableListOf("获得时间", "获得途径", "获得金额"),
        mutableListOf("提现时间", "提现金额", "提现状态"),
        mutableListOf("使用时间", "使用目的", "花费金额")
    )


}
