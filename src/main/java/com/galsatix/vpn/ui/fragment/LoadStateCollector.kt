/*
 * Waits on AppDataLoader's data state and, each time it reaches Complete, redraws the
 * LinkFragment's user UI from stored user info and refreshes its current route.
 */
package com.galsatix.vpn.ui.fragment

import com.mimevia.jiasu.util.PrefersUtil
import com.galsatix.vpn.utils.AppDataLoader
import com.galsatix.vpn.utils.LoadState

import kotlinx.coroutines.flow.collectLatest

internal class LoadStateCollector(val fragment: LinkFragment) {
    /** 等待数据刷新完毕 */
     suspend fun collect() {
        AppDataLoader.dataState.collectLatest {
            if (it == LoadState.Complete) {
                fragment.refreshUserUI(PrefersUtil.getUserInfo())
                fragment.refreshCurrentRoute()
            }
        }
    }
}
