/*
 * Integer codes for an automatic selection outcome: none, success or a similar match.
 */
package com.galsatix.vpn.repository

object AutoSelectResult {
    // 默认
    const val None = 1
    // 成功选择
    const val Success = 2
    // 相似选择
    const val Similar = 3
}
