/*
 * Responds to a node change. With the fragment in state 2 it stops the service, shows loading and
 * clicks the connect button three seconds later; in any other state it only shows a toast.
 */
package com.galsatix.vpn.ui.fragment

import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.opensource.svgaplayer.SVGAImageView
import com.mimevia.jiasu.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class NodeChangeObserver(
    private val fragment: LinkFragment
) : Observer<Any> {

    override fun onChanged(o: Any?) {
        if (fragment.state == 2) {
            fragment.serviceStop()
            Toast.makeText(fragment.requireActivity(), "节点已切换成功，正在重连中~", Toast.LENGTH_SHORT)
                .show()
            fragment.showLoading()
            // Reconnect after a short pause by triggering the connect button
            fragment.lifecycleScope.launch {
                delay(3000)
                fragment.view!!.findViewById<SVGAImageView>(R.id.svga_link).performClick()
                // performClick runs the button's handler synchronously, so tapReady is reset only
                // after that handler returns.
                fragment.tapReady = 0
            }
        } else {
            Toast.makeText(fragment.requireActivity(), "节点已切换", Toast.LENGTH_SHORT).show()
        }
    }
}
