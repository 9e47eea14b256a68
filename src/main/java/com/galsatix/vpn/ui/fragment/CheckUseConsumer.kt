package com.galsatix.vpn.ui.fragment

import android.util.Log

import com.galsatix.vpn.bean.BaseMo

import io.reactivex.functions.Consumer

/**
 * Only logs which branch isSuccess selects; nothing else changes here.
 */
internal object CheckUseConsumer : Consumer<BaseMo<Any?>> {
    override fun accept(t: BaseMo<Any?>) {
        if (t.isSuccess) {
            Log.d("node_check_use：", "加速成功,不再检测")
        } else {
            Log.d("node_check_use：", "加速失败,重新检测")
        }
    }
}
