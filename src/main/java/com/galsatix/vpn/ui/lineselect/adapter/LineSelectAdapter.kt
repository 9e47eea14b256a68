/*
 * Shows lines grouped by country as collapsible sections: each TagsEntity in list is one section,
 * with a country header and its Profile entries as rows. setData stores the list, opens some
 * sections and refreshes. The flags in mBooleanMap decide both getItemCountForSection and the
 * header arrow, and tapping a header flips its flag and rebinds everything. Each row shows name,
 * remark, user count and a latency tier, marks the row matching LineRepository's current line, and
 * passes taps to the registered OnItemClickListener.
 */
package com.galsatix.vpn.ui.lineselect.adapter

import android.content.Context
import android.graphics.Color
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.mimevia.jiasu.R
import com.mimevia.svpn.database.Profile
import com.galsatix.vpn.adapter.LineAdapter.SectionedRecyclerViewAdapter
import com.galsatix.vpn.bean.TagsEntity
import com.galsatix.vpn.repository.LineRepository
import com.galsatix.vpn.ui.util.HotelUtils

import org.jetbrains.anko.textColor

/**
 * Sections follow the order of list, and rows follow the order of each section's profile list; no
 * section has a footer.
 */
class LineSelectAdapter(private val mContext: Context) : SectionedRecyclerViewAdapter<HeaderHolder, DescHolder, RecyclerView.ViewHolder>() {
    /**
     * Maps each country name, as it appears in TagsEntity.country, to a flag drawable; names not
     * found here get the "unkonwn" entry when a header is bound.
     */
    val countryMap: Map<String, Int> = mapOf(
        "香港" to R.mipmap.ic_country_hongkong,
        "新加坡" to R.mipmap.ic_country_singapore,
        "德国" to R.mipmap.ic_country_germany,
        "日本" to R.mipmap.ic_country_japan,
        "美国" to R.mipmap.ic_country_america,
        "澳大利亚" to R.mipmap.ic_country_australia,
        "加拿大" to R.mipmap.ic_country_canada,
        "中国" to R.mipmap.ic_country_chain,
        "丹麦" to R.mipmap.ic_country_denmark,
        "英国" to R.mipmap.ic_country_england,
        "芬兰" to R.mipmap.ic_country_finland,
        "法国" to R.mipmap.ic_country_france,
        "荷兰" to R.mipmap.ic_country_holland,
        "匈牙利" to R.mipmap.ic_country_hungary,
        "爱尔兰" to R.mipmap.ic_country_ireland,
        "摩尔多瓦" to R.mipmap.ic_country_moldova,
        "挪威" to R.mipmap.ic_country_norway,
        "波兰" to R.mipmap.ic_country_poland,
        "葡萄牙" to R.mipmap.ic_country_portugal,
        "俄罗斯" to R.mipmap.ic_country_russia,
        "斯洛伐克" to R.mipmap.ic_country_slovakia,
        "台湾" to R.mipmap.ic_country_taiwan,
        "泰国" to R.mipmap.ic_country_thailand,
        "乌克兰" to R.mipmap.ic_country_ukraine,
        "越南" to R.mipmap.ic_country_vietnam,
        "unkonwn" to R.mipmap.ic_country_unkonwn)
    /**
     * Must be set through setOnItemClick before any row is tapped, because the row click handler
     * dereferences it with !!.
     */
    private var onItemClickListener: OnItemClickListener? = null
    private var selectedSection: Int = 0      //保存点击选择的视图位置
    private var selectedPosition = 0      //保存点击选择的视图位置
    var list = ArrayList<TagsEntity>()
    private val mInflater: LayoutInflater = LayoutInflater.from(mContext)
    /**
     * Keyed by section index. SparseBooleanArray returns false for keys it lacks, so a section
     * stays collapsed until setData or a header tap stores true.
     */
    private val mBooleanMap = SparseBooleanArray() // create boolean map to handle expand/collapse functionality

    /**
     * Keeps the caller's list object itself. Flags are only switched on here, never off, so a
     * section index expanded earlier keeps its flag for the new data.
     */
    fun setData(allTagList: java.util.ArrayList<TagsEntity>) {
        list = allTagList
        val size = list.size
        for (i in 0 until size) {
            // LineRepository.getCurLine() must be non-null, or the !! throws. The current line's
            // country section and the unknown-country section are opened without needing a tap.
            if (allTagList.get(i).country == LineRepository.getCurLine()!!.ssr_country
                || allTagList.get(i).country == "未知国家") {
                mBooleanMap.put(i, true) // expand the section of the current line
            }
        }
        this.notifyDataSetChanged()
    }

    override fun getSectionCount(): Int {
        return if (HotelUtils.isEmpty(list)) 0 else list.size // number of sections
    }

    /**
     * For example, a section with 3 profiles yields 0 while its flag is false or absent and 3 once
     * it is true; an empty profile list yields 0 whatever the flag.
     */
    override fun getItemCountForSection(section: Int): Int {
        var count = list[section].list.size
        if (count >= 1) {
            // only include item count if the section is expanded
            if (mBooleanMap[section] == false) {
                count = 0 // return 0 as item count if the section is not expanded
            }
        }
        if (section == 0 && mBooleanMap[section] == true) {
            count = list[section].list.size
        }
        return if (!HotelUtils.isEmpty(list[section].list)) count else 0
    }

    override fun hasFooterInSection(section: Int): Boolean {
        return false // Does not have Footer view for each section
    }

    override fun onCreateSectionHeaderViewHolder(parent: ViewGroup, viewType: Int): HeaderHolder {
        val view: View = mInflater.inflate(R.layout.country_title_item, parent, false)
        return HeaderHolder(view)
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): DescHolder {
        val view: View = mInflater.inflate(R.layout.country_desc_item, parent, false)
        return DescHolder(view)
    }

    override fun onCreateSectionFooterViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        return null
    }

    override fun onBindSectionHeaderViewHolder(holder: HeaderHolder, section: Int) {
        // The listener captures this bind's section index. A tap flips that flag (absent reads as
        // false, so the first tap opens the section), and notifyDataSetChanged rebinds all rows so
        // the items and the arrow update.
        holder.lineAllC.setOnClickListener {
            // reverse expand/collapse state when clicking on header
            mBooleanMap.put(section, !mBooleanMap[section])
            notifyDataSetChanged()

        }
        val entity = list.get(section)
        // A holder that showed the unknown-country section is shown again for any other.
        holder.lineAllC.visibility = View.VISIBLE
        // Full-width, wrap-height params undo the 0×0 size that a hidden unknown-country header is
        // given below.
        holder.lineAllC.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (countryMap.containsKey(entity.country)) {
            holder.ivCountry.setImageResource(countryMap[entity.country]!!);
        } else {
            // The unknown-country header is hidden and sized to nothing, so it cannot be tapped;
            // its rows show only because setData expands that section.
            if (entity.country == "未知国家") {
                holder.lineAllC.visibility = View.GONE
                holder.lineAllC.layoutParams = ConstraintLayout.LayoutParams(0, 0)
            } else
                holder.ivCountry.setImageResource(countryMap["unkonwn"]!!);
        }
        holder.tvCountryName.text = entity.country
        holder.ivChange.setBackgroundResource(if (mBooleanMap[section]) R.mipmap.ic_line_select_arrow_down else R.mipmap.ic_line_select_arrow_up)
    }
    override fun onBindSectionFooterViewHolder(holder: RecyclerView.ViewHolder, section: Int) {}

    /**
     * position is the index inside this section's profile list, not an adapter position.
     */
    override fun onBindItemViewHolder(holder: DescHolder, section: Int, position: Int) {
        val profile = list[section].list[position]
        holder.tvName.text = profile.ssr_name
        holder.tvDesc.text = profile.node_remark
        try {
            holder.tvDesc.textColor = Color.parseColor(profile.node_remark_color)
        } catch (e: Exception) {
            // fall back to white when the color is missing or malformed
            holder.tvDesc.textColor = Color.WHITE
        }
        holder.tvPersonNum.text = "${profile.line_person_num}人"
        holder.tvRtts.text = "${profile.elapsed}ms"

        // Latency tiers: below 100 ms is tier 1, below 300 is tier 2, below 5000 is tier 3, and
        // anything else shows "----" in tier 4. For example, 250 falls in tier 2 and 6000 in tier
        // 4.
        if (profile.elapsed < 100) {
            holder.tvRtts.setTextColor(ContextCompat.getColor(mContext, R.color.color_rtts_1))
            holder.ivRtts.background = ContextCompat.getDrawable(mContext, R.mipmap.ic_line_select_shalou_1)
        } else if (profile.elapsed < 300) {
            holder.tvRtts.setTextColor(ContextCompat.getColor(mContext, R.color.color_rtts_2))
            holder.ivRtts.background = ContextCompat.getDrawable(mContext, R.mipmap.ic_line_select_shalou_2)
        } else if (profile.elapsed < 5000) {
            holder.tvRtts.setTextColor(ContextCompat.getColor(mContext, R.color.color_rtts_3))
            holder.ivRtts.background = ContextCompat.getDrawable(mContext, R.mipmap.ic_line_select_shalou_3)
        } else {
            holder.tvRtts.text = "----"
            holder.tvRtts.setTextColor(ContextCompat.getColor(mContext, R.color.color_rtts_4))
            holder.ivRtts.background = ContextCompat.getDrawable(mContext, R.mipmap.ic_line_select_shalou_4)
        }
        // An elapsed value of 0 first lands in tier 1 by the branch above. This step overrides it
        // with the tier 4 "----" style, so 0 is not shown as fastest.
        if (profile.elapsed == 0L) {
            holder.tvRtts.text = "----"
            holder.tvRtts.setTextColor(ContextCompat.getColor(mContext, R.color.color_rtts_4))
            holder.ivRtts.background = ContextCompat.getDrawable(mContext, R.mipmap.ic_line_select_shalou_4)
        }

        // The selected mark follows the current line, matched by ssr_name. The matching position
        // is kept in selectedSection/selectedPosition.
        if (profile.ssr_name == LineRepository.getCurLine()!!.ssr_name) {
            // If several rows share the current line's ssr_name, the last one bound wins.
            // getCurLine() must be non-null here as well.
            selectedSection = section
            selectedPosition = position
            holder.ivRo.setBackgroundResource(R.mipmap.ic_line_select_pre)
        } else {
            holder.ivRo.setBackgroundResource(R.mipmap.ic_line_select_nor)
        }
        // A tap calls the listener first, then records the position and rebinds all rows. The mark
        // is drawn by comparison with LineRepository's current line, so it moves only if the
        // listener changed that line.
        holder.root.setOnClickListener {
            onItemClickListener!!.onItemClick(section, position, profile)
            selectedSection = section
            selectedPosition = position
            notifyDataSetChanged()
        }
    }


    /**
     * Receives the section index, the index inside that section and the tapped Profile.
     */
    interface OnItemClickListener {
        fun onItemClick(section: Int, position: Int, profile: Profile)
    }

    fun setOnItemClick(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    private fun setCountryImage(imageName: String, img: ImageView) {
        try {
            val field = R.mipmap::class.java.getField(imageName)
            img.setImageResource(field.getInt(field.name))
        } catch (e: Exception) {
        }
    }
}
