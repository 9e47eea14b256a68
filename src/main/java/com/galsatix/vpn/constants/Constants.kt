/*
 * Holds the app's integer codes and display tables: VIP tiers 1 to 4, shop payment kinds, shop
 * level kinds, and the operation codes for email and phone requests. VipConfig adds per-tier
 * titles, background images and text colors. Each VipConfig list has four entries, so one index
 * picks a matching title, background and color.
 */
package com.galsatix.vpn.constants

import com.mimevia.jiasu.R

object Constants {
    //用户vip类型等级。1、普通。 2、试用。 3、高级。4、超级
    object UserVipType {
        const val Normal = 1
        const val Try = 2
        const val Senior = 3
        const val Super = 4
    }

    //商城类型。1 人民币。 2 星币。 3 广告
    object ShopType {
        const val RMB = 1
        const val XB = 2
        const val Ads = 3
    }

    //等级 type字段。0 普通  1 特殊
    object Shop_Level {
        const val NORMAL = 0
        const val SENIOR = 1
    }
    //邮箱 操作类型：1、登录 2、绑定 3、忘记密码
    object EmailOperate {
        val login = 1
        val bind = 2
        val forgetPass = 3
        val isTourist = "toto"      // 是否test游客登录
    }

    //手机号操作类型：  type:1:登录  2:绑定 3、忘记密码 4、添加提币地址
    object PhoneOperate {
        val login = 1
        val bind = 2
        val forgetPass = 3
        val addbank = 4
    }
    /**
     * The lists are declared as List, so callers only get a read-only view even though
     * mutableListOf builds them.
     */
    object VipConfig {
        // 线路标题
        val vip_line_type_configs: List<String> = mutableListOf(
            "免费线路",
            "试用普通线路",
            "普通线路",
            "高级线路"
        )
        // 用户标题
        val vip_vip_type_configs_1: List<String> = mutableListOf(
            "免费会员",
            "免费试用",
            "普通会员",
            "高级会员"
        )
        /**
         * Holds the same four titles as vip_vip_type_configs_1.
         */
        val vip_vip_type_configs_1_1: List<String> = mutableListOf(
            "免费会员",
            "免费试用",
            "普通会员",
            "高级会员"
        )
        /**
         * Titles for an expired state. Index 1 differs, and the other three are the same text.
         */
        val vip_vip_type_configs_2: List<String> = mutableListOf(
            "会员已到期",
            "免费已到期",
            "会员已到期",
            "会员已到期"
        )
        // 用户背景
        val vip_vip_type_back_configs_1: List<Int> = mutableListOf(
            R.mipmap.ic_home_vip_back_01,
            R.mipmap.ic_home_vip_back_02,
            R.mipmap.ic_home_vip_back_03,
            R.mipmap.ic_home_vip_back_04
        )
        /**
         * All four entries are the same image, so the expired background does not change with the
         * tier.
         */
        val vip_vip_type_back_configs_2: List<Int> = mutableListOf(
            R.mipmap.ic_home_vip_back_00,
            R.mipmap.ic_home_vip_back_00,
            R.mipmap.ic_home_vip_back_00,
            R.mipmap.ic_home_vip_back_00
        )
        // 标题颜色
        val vip_nameplate_text_color: List<Int> = mutableListOf(
            R.color.color_3F8831,
            R.color.color_3F8831,
            R.color.color_5A5FC1,
            R.color.color_7F5513
        )
    }

}
