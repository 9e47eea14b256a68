package com.mimevia.svpn.database

/**
 * One SSR line: the standard SSR settings, the line's own parameters from the subscription and
 * what the app measures or chooses for it. Gson reads and writes it through the no-argument
 * constructor.
 */
class Profile {
    /** Set by ProfileManager.createProfile; 0 until then. */
    var id = 0
    /** The link's remarks; names the line in the "Last_Line" pref and in the latency map. */
    var name = ""
    var host = ""
    var remotePort = 0
    var password = ""
    var method = ""
    var protocol = ""
    var obfs = ""
    var obfs_param = ""
    var protocol_param = ""
    /** Latency measured by the line picker, in ms; 0 until measured. */
    var elapsed = 0L
    var node_id = 0
    /** On the vip_level scale 1..4. */
    var node_class = 0
    /** Unix seconds. */
    var node_heartbeat = 0L
    var ssr_name = ""
    var ssr_country = ""
    var node_remark = ""
    /** "#RRGGBB". */
    var node_remark_color = ""
    var line_person_num = 0
    /** "all" or "bypass-lan-china". */
    var route = "all"
}
