/*
 * Holds the views of one line row, found by id once when the holder is built, so binding can set
 * text, colors and images on each row without looking the views up again.
 */
package com.galsatix.vpn.ui.lineselect.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.mimevia.jiasu.R

class DescHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var root: ConstraintLayout = itemView.findViewById(R.id.root)
    var tvName: TextView = itemView.findViewById(R.id.tv_name)
    var tvDesc: TextView = itemView.findViewById(R.id.tv_desc)
    var ivRo: ImageView = itemView.findViewById(R.id.iv_ro)
    var tvPersonNum: TextView = itemView.findViewById(R.id.tv_person_num) // 线路人数
    var tvRtts: TextView = itemView.findViewById(R.id.tv_rtts)
    var ivRtts: ImageView = itemView.findViewById(R.id.iv_rtts)

}
