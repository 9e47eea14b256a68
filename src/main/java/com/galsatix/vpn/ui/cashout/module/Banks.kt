/*
 * Holds a fixed but mutable list of bank display names, shared app-wide.
 */
package com.galsatix.vpn.ui.cashout.module

object Banks {
    val banks = mutableListOf<String>("中国工商银行", "中国建设银行", "中国农业银行", "招商银行")
}
