/*
 * Mutable holder for one wallet record. Every constructor parameter has a default, so callers can
 * pass by name only the fields they have. The adapter reads type, money and created_at, and type
 * must stay a valid index into RecordType.recordTypeDes.
 */
package com.galsatix.vpn.ui.wallet.bean

class WalletRecordMo {
    var id:Int = 0
    var type:Int = 0
    var time:String = ""
    var getWay:String = ""
    /**
     * Money is kept as text and shown exactly as given, with a sign added in front and a currency
     * suffix after it.
     */
    var money:String = ""
    var remark:String = ""
    var money_type:Int = 1
    var before_money:Float = 0.0f
    var after_money:Float = 0.0f
    var trade_no:String = ""
    var created_at:String = ""

    constructor(
        id: Int = 0, type: Int = 0,
        time: String = "", getWay: String = "", money: String = "",
        remark: String = "", money_type: Int = 1, before_money: Float = 0.0f, after_money: Float = 0.0f,
        trade_no: String = "", created_at: String = ""
    ) {
        this.id = id
        this.type = type
        this.time = time
        this.getWay = getWay
        this.money = money
        this.remark = remark
        this.money_type = money_type
        this.before_money = before_money
        this.after_money = after_money
        this.trade_no = trade_no
        this.created_at = created_at
    }

}
