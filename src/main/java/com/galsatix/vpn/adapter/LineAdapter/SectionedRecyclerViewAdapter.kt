package com.galsatix.vpn.adapter.LineAdapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of sections, each shown as its header H, its items VH and, where the section has one,
 * its footer F. Positions are mapped to sections afresh on each call, so a change of the counts
 * shows after notifyDataSetChanged.
 */
abstract class SectionedRecyclerViewAdapter<H : RecyclerView.ViewHolder, VH : RecyclerView.ViewHolder, F : RecyclerView.ViewHolder> :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    abstract fun getSectionCount(): Int
    abstract fun getItemCountForSection(section: Int): Int
    abstract fun hasFooterInSection(section: Int): Boolean
    abstract fun onCreateSectionHeaderViewHolder(parent: ViewGroup, viewType: Int): H
    abstract fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): VH
    abstract fun onCreateSectionFooterViewHolder(parent: ViewGroup, viewType: Int): F?
    abstract fun onBindSectionHeaderViewHolder(holder: H, section: Int)
    abstract fun onBindSectionFooterViewHolder(holder: F, section: Int)
    abstract fun onBindItemViewHolder(holder: VH, section: Int, position: Int)

    private fun sectionSize(section: Int) =
        1 + getItemCountForSection(section) + if (hasFooterInSection(section)) 1 else 0

    /** The section of an adapter position and the place in it: -1 the header, then the items, then the footer. */
    private fun locate(position: Int): Pair<Int, Int> {
        var rest = position
        for (section in 0 until getSectionCount()) {
            if (rest < sectionSize(section)) return Pair(section, rest - 1)
            rest -= sectionSize(section)
        }
        throw IndexOutOfBoundsException("position $position")
    }

    override fun getItemCount() = (0 until getSectionCount()).sumOf { sectionSize(it) }

    override fun getItemViewType(position: Int): Int {
        val (section, index) = locate(position)
        return when {
            index < 0 -> TYPE_HEADER
            index < getItemCountForSection(section) -> TYPE_ITEM
            else -> TYPE_FOOTER
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        TYPE_HEADER -> onCreateSectionHeaderViewHolder(parent, viewType)
        TYPE_FOOTER -> onCreateSectionFooterViewHolder(parent, viewType)!!
        else -> onCreateItemViewHolder(parent, viewType)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (section, index) = locate(position)
        when {
            index < 0 -> onBindSectionHeaderViewHolder(holder as H, section)
            index < getItemCountForSection(section) -> onBindItemViewHolder(holder as VH, section, index)
            else -> onBindSectionFooterViewHolder(holder as F, section)
        }
    }

    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_ITEM = 1
        const val TYPE_FOOTER = 2
    }
}
