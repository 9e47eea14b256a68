/*
 * Recharge data holder of four string fields, each defaulting to empty.
 */
package com.galsatix.vpn.bean

data class RechargeMo(var type:String="",var url:String="",var ret:String="",var pid:String="")
