/*
 * Shows dataList in a focusable PopupWindow placed under this view and as wide as it, with one
 * RecyclerView row per string. Tapping a row writes that string into the view's own text and
 * closes the popup. Each tap builds a new popup and adapter, so the list is read when the popup
 * opens.
 */
package com.galsatix.vpn.ui.spinner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mimevia.jiasu.databinding.ItemPopSpinnerBinding
import com.mimevia.jiasu.databinding.WindowSpinnerBinding

/**
 * A text that opens dataList as a drop-down list when tapped; the row tapped becomes the text.
 */
class SpinnerTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    /**
     * Read when the popup opens and on each bind; an empty list opens an empty popup.
     */
    var dataList: List<String> = emptyList()

    init {
        setOnClickListener { showPopup() }
    }

    private fun showPopup() {
        val binding = WindowSpinnerBinding.inflate(LayoutInflater.from(context))
        // The width is the view's current width. The last argument makes the popup focusable, so a
        // touch outside it or back closes it.
        val popup = PopupWindow(binding.root, width, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        binding.popupListview.layoutManager = LinearLayoutManager(context)
        binding.popupListview.adapter = object : RecyclerView.Adapter<RowHolder>() {
            override fun getItemCount() = dataList.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                RowHolder(ItemPopSpinnerBinding.inflate(LayoutInflater.from(parent.context), parent, false))

            override fun onBindViewHolder(holder: RowHolder, position: Int) {
                val item = dataList[position]
                holder.binding.textContent.text = item
                // The listener captures this popup, so a row closes the popup it was bound in.
                holder.binding.root.setOnClickListener {
                    text = item
                    popup.dismiss()
                }
            }
        }
        popup.showAsDropDown(this)
    }

    class RowHolder(val binding: ItemPopSpinnerBinding) : RecyclerView.ViewHolder(binding.root)
}
