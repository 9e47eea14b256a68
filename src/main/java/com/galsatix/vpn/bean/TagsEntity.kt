package com.galsatix.vpn.bean

import com.mimevia.svpn.database.Profile

/**
 * 按标签组合
 */
class TagsEntity(
    var country:String = "",
    var list:ArrayList<Profile> =  ArrayList()
)
