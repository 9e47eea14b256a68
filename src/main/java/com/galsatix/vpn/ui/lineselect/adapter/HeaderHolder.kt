/*
 * Holds the views of one country section header, found by id once at construction; lineAllC is the
 * tappable container whose visibility and size the adapter changes.
 */
package com.galsatix.vpn.ui.lineselect.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.mimevia.jiasu.R

class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var tvCountryName: TextView = itemView.findViewById(R.id.tv_country_name)
    var ivChange: ImageView = itemView.findViewById(R.id.iv_change)
    var ivCountry: ImageView = itemView.findViewById(R.id.iv_country)
    var lineAllC: ConstraintLayout = itemView.findViewById(R.id.line_all_c)
}
