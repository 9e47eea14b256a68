package com.mimevia.svpn.utils

import android.util.Base64
import com.mimevia.svpn.database.Profile

/**
 * Reads ssr:// links: ssr://B64(host:port:protocol:method:obfs:B64(password)/?obfsparam=B64(..)
 * &protoparam=B64(..)&remarks=B64(..)&group=B64(..)&...), where B64 is Base64 of UTF-8 text, URL-safe
 * or standard, with or without padding. Besides the standard parameters, those named after Profile
 * fields fill them: node_id, node_class, node_heartbeat and line_person_num as plain numbers,
 * ssr_country, node_remark and node_remark_color in B64.
 */
object Parser {
    private val link = Regex("ssr://([A-Za-z0-9+/_=-]+)", RegexOption.IGNORE_CASE)
    private val server = Regex("^(.+):(\\d{1,5}):([^:]*):([^:]*):([^:]*):([^:/]*)")

    fun findAllSsr(data: CharSequence): List<Profile> =
        link.findAll(data).mapNotNull { parse(decode(it.groupValues[1])) }.toList()

    private fun decode(text: String?): String = String(
        Base64.decode(text.orEmpty().trim().replace('+', '-').replace('/', '_').trimEnd('='), Base64.URL_SAFE or Base64.NO_WRAP),
        Charsets.UTF_8
    )

    private fun parse(text: String): Profile? {
        val main = server.find(text.substringBefore('?'))?.groupValues ?: return null
        val query = text.substringAfter('?', "").split('&')
            .associate { it.substringBefore('=') to it.substringAfter('=', "") }
        return Profile().apply {
            host = main[1]
            remotePort = main[2].toInt()
            protocol = main[3]
            method = main[4]
            obfs = main[5]
            password = decode(main[6])
            obfs_param = decode(query["obfsparam"])
            protocol_param = decode(query["protoparam"])
            name = decode(query["remarks"])
            ssr_name = name
            node_id = query["node_id"]?.toIntOrNull() ?: 0
            node_class = query["node_class"]?.toIntOrNull() ?: 0
            node_heartbeat = query["node_heartbeat"]?.toLongOrNull() ?: 0L
            line_person_num = query["line_person_num"]?.toIntOrNull() ?: 0
            ssr_country = decode(query["ssr_country"])
            node_remark = decode(query["node_remark"])
            node_remark_color = decode(query["node_remark_color"])
        }
    }
}
