/*
 * Integer codes telling normal lines (1) from senior lines (2).
 */
package com.galsatix.vpn.repository

object LineType {
    // 普通线路
    const val Normal = 1
    // 高级线路
    const val Senior = 2
}
