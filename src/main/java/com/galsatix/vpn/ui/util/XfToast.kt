/*
 * Shows the text as a short toast that uses an inflated custom layout.
 */
package com.galsatix.vpn.ui.util

import android.content.Context
import android.view.LayoutInflater
import android.widget.Toast
import com.mimevia.jiasu.databinding.LayoutCustomToastBinding

object XfToast {
    /** A short toast showing the text in layout_custom_toast. */
    fun showCustomToast(context: Context, text: String) {
        val binding = LayoutCustomToastBinding.inflate(LayoutInflater.from(context))
        binding.customToastMessage.text = text
        val toast = Toast(context)
        toast.duration = Toast.LENGTH_SHORT
        // This view replaces the default toast look. It is inflated with no parent, so its root
        // layout params are not applied.
        toast.view = binding.root
        toast.show()
    }
}
