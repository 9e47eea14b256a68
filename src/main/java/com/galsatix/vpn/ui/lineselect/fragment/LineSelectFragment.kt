/*
 * Shows the VPN lines of one kind as country sections in a RecyclerView and lets the user pick one
 * if their membership level allows it. initView builds the adapter, initData and the LINK_UPDATE
 * and LINK events call refresh, and refresh rebuilds the sections through getLines and
 * isKnownCountry. Because lineSelectAdapter is lateinit, initView must run before initData or
 * initEvent, or the first access throws.
 */
package com.galsatix.vpn.ui.lineselect.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lu.lulib.liveeventbus.LiveEventBus
import com.mimevia.jiasu.R
import com.mimevia.jiasu.util.PrefersUtil
import com.mimevia.svpn.database.Profile
import com.galsatix.vpn.base.BaseFragment
import com.galsatix.vpn.bean.TagsEntity
import com.galsatix.vpn.eventBus.LEventBus
import com.galsatix.vpn.repository.LineRepository
import com.galsatix.vpn.ui.activity.ShopActivity
import com.galsatix.vpn.ui.dialog.MsgBox
import com.galsatix.vpn.ui.dialog.OnMsgBoxListener
import com.galsatix.vpn.ui.lineselect.adapter.LineSelectAdapter

class LineSelectFragment() : BaseFragment() {
    // The type is kept in the arguments, which Android hands back when it recreates the fragment
    // through the empty constructor.
    constructor(type: Int) : this() {
        arguments = Bundle().apply { putInt("type", type) }
    }
    val type: Int get() = requireArguments().getInt("type")

    lateinit var lineSelectAdapter: LineSelectAdapter
    override fun getLayoutId(): Int {
       return  R.layout.fragment_line_select
    }

    override fun initView(view: View) {
        // context!! and view!! throw if the fragment is not attached or its view is not created
        // yet.
        lineSelectAdapter = LineSelectAdapter(context!!)
        this.view!!.findViewById<RecyclerView>(R.id.line_recycle).layoutManager = LinearLayoutManager(context)
        this.view!!.findViewById<RecyclerView>(R.id.line_recycle).adapter = lineSelectAdapter
    }

    override fun initData() {
        refresh()
    }

    override fun initEvent() {

        lineSelectAdapter.setOnItemClick(object : LineSelectAdapter.OnItemClickListener {
            override fun onItemClick(section: Int, position: Int, profile: Profile) {
                // A line is selectable only when the user's vip_level is at least the profile's
                // node_class. For example, level 1 against node_class 2 shows the upgrade dialog
                // instead.
                if (PrefersUtil.getUserInfo().vip_level >= profile.node_class) {
                    LineRepository.setCurLine(profile)
                    // The line is stored first, so listeners of CHANGE_LINE read the new current
                    // line.
                    LiveEventBus.get().with(LEventBus.CHANGE_LINE).post(true)
                } else {
                    // The dialog tells the user their level is too low and offers an upgrade. Only
                    // the sure button acts, by opening ShopActivity. The cancel and contact
                    // callbacks do nothing.
                    MsgBox.start(context!!)
                        .setTitle("提示").setContent("您当前会员等级不足，购买高级会员套餐可以使用更高级的线路")
                        .setButtonSure("升级会员").hideButtonSure2()
                        .setListener(object : OnMsgBoxListener {
                            override fun onSureClick() {
                                ShopActivity.start(context!!)
                            }

                            override fun onCancelClick() {

                            }

                            override fun onLianxiClick() {

                            }

                        })

                }
            }

        })

        // Both observers are bound to this fragment's lifecycle and redraw the whole list on each
        // event.
        LiveEventBus.get().with(LEventBus.LINK_UPDATE).observe(this, Observer {
            refresh()
        })

        LiveEventBus.get().with(LEventBus.LINK).observe(this, Observer {
            refresh()
        })
    }

    fun getLines(): ArrayList<TagsEntity> {
        val tagsList: ArrayList<TagsEntity> = arrayListOf()

        // A type of 1 picks the normal lines. Any other value picks the senior lines.
        val lines = if (type != 1) LineRepository.getSeniorLines() else LineRepository.getNormalLines()
        val unknownList = arrayListOf<Profile>() // 未知国家
        val knownCountryList = arrayListOf<Profile>() // 已知的国家
        lines.forEach { profile ->
            if (!isKnownCountry(profile.ssr_country))
                unknownList.add(profile)
            else knownCountryList.add(profile)
        }

        // All profiles whose country is not in the known list go into one section, added first and
        // sorted by ssr_country.
        if (unknownList.size > 0) {
            if (unknownList.size > 1) {
                unknownList.sortBy { it.ssr_country }
            }
            val unknownTags = TagsEntity("未知国家", arrayListOf())
            unknownList.forEach { profile ->
                unknownTags.list.add(profile)
            }
            tagsList.add(unknownTags)
        }

        if (knownCountryList.size > 1) {
            knownCountryList.sortBy { it.ssr_country }
        }
        // Grouping only works because the list is sorted, so equal countries sit next to each
        // other. For example, sorted countries A, B, B give section A with one line and section B
        // with two.
        knownCountryList.forEach { profile ->
            if (tagsList.size == 0 || tagsList.last().country != profile.ssr_country) {
                val tagsEntity = TagsEntity(profile.ssr_country, arrayListOf())
                tagsEntity.list.add(profile)
                tagsList.add(tagsEntity)
            } else {
                tagsList.last().list.add(profile)
            }
        }

        return tagsList
    }

    /**
     * 已知国家
     */
    fun isKnownCountry(country: String): Boolean {
        // The resource array is loaded again on every call, and that happens once per profile.
        // Matching is exact and case-sensitive.
        val countries = resources.getStringArray(R.array.country)
        countries.forEach {
            if (it == country) {
                return true
            }
        }
        return false
    }

    fun refresh() {
        lineSelectAdapter.setData(getLines())
    }
}
