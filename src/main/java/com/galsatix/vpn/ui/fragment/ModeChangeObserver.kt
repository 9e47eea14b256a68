package com.galsatix.vpn.ui.fragment

import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.opensource.svgaplayer.SVGAImageView
import com.mimevia.jiasu.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ModeChangeObserver(
    private val fragment: LinkFragment
) : Observer<Boolean?> {

    /**
     * A change while running stops the service and reconnects after 2 s; either way the auto-mode
     * display refreshes.
     */
    override fun onChanged(b: Boolean?) {
        if (fragment.isRunning()) {
            fragment.serviceStop()
            Toast.makeText(fragment.requireActivity(), "模式已切换成功，正在重连中~", Toast.LENGTH_SHORT)
                .show()
            fragment.showLoading()

            // Reconnect after a short pause by triggering the connect button
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                delay(2000)
                // Reconnect goes through the connect button's own click handler, then tapReady
                // resets to 0.
                fragment.view!!.findViewById<SVGAImageView>(R.id.svga_link).performClick()
                fragment.tapReady = 0
            }
        }
        fragment.refreshAutoMode()
    }
}
