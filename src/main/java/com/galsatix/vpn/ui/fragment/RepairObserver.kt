/*
 * On a repair result, hides loading, shows a success toast and a second later clicks the connect
 * button to reconnect.
 */
package com.galsatix.vpn.ui.fragment

import android.util.Log
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.opensource.svgaplayer.SVGAImageView
import com.mimevia.jiasu.R
import com.galsatix.vpn.ui.util.XfToast
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class RepairObserver(
    private val fragment: LinkFragment
) : Observer<Int?> {
    override fun onChanged(integer: Int?) {
        fragment.hideLoading()
        XfToast.showCustomToast(fragment.requireContext(), "修复成功")
        fragment.lifecycleScope.launch {
            delay(1000)
            // The delayed click runs in the fragment's lifecycleScope, so it is cancelled if the
            // fragment is destroyed first.
            fragment.view!!.findViewById<SVGAImageView>(R.id.svga_link)
                .performClick()
        }
        Log.d("LinkFragment", "onCreate: $integer")
    }
}
