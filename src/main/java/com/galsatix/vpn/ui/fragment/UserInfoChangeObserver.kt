/*
 * On a true value, reloads the stored user info into the LinkFragment, redraws its user UI and
 * requests links for subLink.ssr in the fragment's lifecycle scope.
 */
package com.galsatix.vpn.ui.fragment

import android.util.Log

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.mimevia.jiasu.util.PrefersUtil

import kotlinx.coroutines.launch

internal class UserInfoChangeObserver(val fragment: LinkFragment) :
    Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        // A null value makes t!! throw, and false is ignored.
        if (t!!) {
            fragment.userInfoMo = PrefersUtil.getUserInfo()
            fragment.refreshUserUI(fragment.userInfoMo)
            fragment.lifecycleScope.launch {
                fragment.requestLinks(fragment.userInfoMo?.subLink!!.ssr)
            }
            Log.e("ceshi", "USER_INFO_CHANGE1111")
        }
    }
}
