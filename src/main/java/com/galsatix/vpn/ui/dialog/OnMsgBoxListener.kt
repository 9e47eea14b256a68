/*
 * Listener with three click callbacks that a global popup reports to.
 */
package com.galsatix.vpn.ui.dialog

/**
 * 自定义全局弹窗接口
 */
interface OnMsgBoxListener{
    fun onCancelClick()
    fun onSureClick()
    fun onLianxiClick()
}
