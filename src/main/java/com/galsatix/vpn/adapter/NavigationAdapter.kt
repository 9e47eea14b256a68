/*
 * Shows NavigationMo entries as rows, each with a name and an icon that Glide loads from the
 * entry's icon value. A tap on a row's root layout goes straight to the OnNavigationListener given
 * to the constructor, along with that layout and the bound position. Because the listener comes
 * through the constructor, no separate setup call is needed before taps work.
 */
package com.galsatix.vpn.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.mimevia.jiasu.R
import com.galsatix.vpn.bean.NavigationMo

import java.util.ArrayList

class NavigationAdapter(private val context: Context,
                        private val data: ArrayList<NavigationMo>,val onNavigationListener: OnNavigationListener) : RecyclerView.Adapter<NavigationAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view= LayoutInflater.from(context).inflate(R.layout.item_navigation,parent,false)
        return ViewHolder(view)
    }


    override fun getItemCount(): Int {
   return data.size    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
  val mo=data[position]
        holder.tvName.text=mo.name
        // Glide.with(view) ties the load to that view's lifecycle, and into() replaces any earlier
        // load on the same ImageView when a row is reused.
        Glide.with(holder.ivIcon).load(mo.icon).into(holder.ivIcon)

         holder.root.setOnClickListener {
             onNavigationListener.onItemClick(holder.root,position)
         }



    }
    inner class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView) {
   var ivIcon: ImageView=itemView.findViewById(R.id.iv_icon)
        var tvName: TextView=itemView.findViewById(R.id.tv_name)
        var root: LinearLayout=itemView.findViewById(R.id.linear_root)

    }

    /**
     * The caller implements this; it receives the tapped row's root layout and its position.
     */
    interface OnNavigationListener{
    fun    onItemClick(root: View,position: Int)
    }
}
