/*
 * Holds a notice with its date, plain content and markdown text.
 */
package com.galsatix.vpn.bean

class NoticeMo(
    var id: Int=0,
    var date: String="",
    var content: String="",
    var markdown: String="",
)
