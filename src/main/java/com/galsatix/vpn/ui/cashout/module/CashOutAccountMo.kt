/*
 * Describes a payout account and derives what the UI shows for it: a logo resource, a bank or
 * network label, and a masked account text. Each derived value switches on type (1 bank card, 2
 * Alipay, 3 USDT). Any other type gets empty text and goes down the bank-code logo path.
 */
package com.galsatix.vpn.ui.cashout.module

import com.mimevia.jiasu.R
import com.galsatix.vpn.ui.util.Utils

data class CashOutAccountMo(
        /** 账户id **/
        val id: Int = 0,
        /** 账户类型 1：银行卡 2：支付宝 3：USDT **/
        var type: Int = 0,
        /** 账户名称 **/
        val name: String = "",
        /** 手机号码 **/
        val phone: String = "",
        /**账号**/
        var account: String = "",
        var bank_name: String = "",
        val bank_code: String? = "",
        val money_type: Int = 0,
        ) {
        val accountLogoId: Int get() {
                return if (type == 3) {
                        R.mipmap.ic_bank_logo_usdt
                } else if (type == 2) {
                        R.mipmap.ic_bank_logo_zfb
                } else {
                        // For bank cards the logo name is built from the code. For example,
                        // bank_code "ABC" gives "ic_bank_logo_abc". bank_code must not be null
                        // here, or !! throws.
                        val logoMipmapName = "ic_bank_logo_" + bank_code!!.lowercase()

                        val logoId = Utils.getResourceId(logoMipmapName)
                        // A zero id means no resource has that name, so the unknown-bank logo is
                        // used instead.
                        if (logoId == 0) R.mipmap.ic_bank_logo_unknown else logoId

                }
        }

        val bankName: String get() {
                return when (type) {
                        1 -> {
                                bank_name
                        }
                        2 -> {
                                "支付宝"
                        }
                        3 -> {
                                // money_type 1 means ERC20, and any other value is shown as TRC20.
                                if (money_type == 1) {
                                        "USDT(ERC20)"
                                } else {
                                        "USDT(TRC20)"
                                }
                        }
                        else -> {
                                ""
                        }

                }
        }

        val accountDes: String get() {
                return when (type) {
                        1 -> {
                                // Keeps the last four characters, so "6222001234" gives "1234".
                                // account must be at least four characters long.
                                val cardId = account.substring(account.length - 4)
                                "尾号${cardId}储蓄卡"
                        }
                        2 -> {
                                account
                        }
                        3 -> {
                                // Keeps the first and last three characters, so "TXabcdefXYZ"
                                // becomes "TXa***XYZ". account needs at least six characters, or
                                // the range is invalid.
                                account.replaceRange(3, account.length - 3, "***")
                        }
                        else -> {
                                ""
                        }
                }
        }

        val isBank: Boolean get() {
                return type == 1
        }
}
