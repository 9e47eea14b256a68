/*
 * Holds one cash-out record as an immutable value, and every field defaults to zero or an empty
 * string, so a record built with missing values never holds null.
 */
package com.galsatix.vpn.ui.cashout.module

data class CashOutRecordMo(
    val id: Int = 0,
    val trade_no: String = "",  //'订单号',
    val status: Int = 0,  //'审核状态',
    val money: Int = 0,  //金额
    val type: Int = 0,
    val bank_name: String = "",  //银行名称,
    val account: String = "", //账号,
    val name: String = "",  //姓名,
    val phone: String = "",  //手机号,
    val bank_id: Int = 0, //银行id,
    val created_at: String = "",  //记录创建时间
    val status_description: String = "",
    val type_description: String = "",
    val remark: String = ""

)
