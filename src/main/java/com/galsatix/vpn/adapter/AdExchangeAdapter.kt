/*
 * Binds a list of ShopMo items to a RecyclerView, using one of three row layouts so that the
 * first, middle and last rows can look different. getItemViewType picks a type number by position,
 * and onCreateViewHolder turns it into a layout through getViewByType. onBindViewHolder fills in
 * the name, the points price and today's remaining exchanges, and it forwards taps on the exchange
 * button to the listener from setOnItemClickListener.
 */
package com.galsatix.vpn.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SpanUtils
import com.mimevia.jiasu.R
import com.galsatix.vpn.bean.ShopMo
import com.galsatix.vpn.ui.activity.OnRecyclerItemClickListener
import com.galsatix.vpn.ui.util.Utils

import java.util.ArrayList

/**
 * 广告里面的兑换
 */
class AdExchangeAdapter(private val context: Context, private val data: ArrayList<ShopMo>) :
    RecyclerView.Adapter<AdExchangeAdapter.ViewHolder>() {

    /**
     * This is lateinit, so the first button tap throws UninitializedPropertyAccessException if
     * setOnItemClickListener was never called.
     */
    lateinit var mOnItemClickListener: OnRecyclerItemClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view= LayoutInflater.from(context).inflate(getViewByType(viewType),parent,false)
        return ViewHolder(view)
    }

    /**
     * Position 0 is checked first, so a one-item list gets only type 1, and four items get the
     * types 1, 2, 2 and 3.
     */
    override fun getItemViewType(position: Int): Int {
        return if(position==0){
            1
        }else if(position==(itemCount-1)){
            3
        }else{
            2
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val mo=data[position]
        holder.tv_ad_num.text=mo.name
        holder.tv_btn_ad_change.text=Utils.getNum(mo.price)+"积分兑换"
         // With a positive count the whole line is one color. Otherwise the count gets a second
         // color and is followed by "次", for example the label, then "0" in the second color, then
         // "次".
         if(mo.can_num>0){
             holder.tv_ad_exchange_num.text = SpanUtils()
                 .append("今日剩余兑换次数:"+mo.can_num)
                 .setForegroundColor(Color.parseColor("#6F737B"))
                 .create()
         }else{
             holder.tv_ad_exchange_num.text = SpanUtils()
                 .append("今日剩余兑换次数:")
                 .setForegroundColor(Color.parseColor("#6F737B"))
                 .append(mo.can_num.toString())
                 .setForegroundColor(Color.parseColor("#FF6164"))
                 .append("次")
                 .setForegroundColor(Color.parseColor("#6F737B"))
                 .create()
         }
        // Sends the bound position and that item's price.
        holder.tv_btn_ad_change.setOnClickListener {
            mOnItemClickListener.onClick(position,data[position].price)
        }
    }

    fun setOnItemClickListener(onItemClickListener: OnRecyclerItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    /**
     * Any type other than 2 or 3 falls back to the layout used for type 1.
     */
    fun getViewByType(type: Int):Int{
        return when(type) {
            2 -> {
                R.layout.item_ad_exchnage2
            }
            3 -> {
                 R.layout.item_ad_exchnage3
            }
            else -> {
                 R.layout.item_ad_exchnage1
            }
        }
    }

    inner class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
    var  tv_btn_ad_change: TextView=itemView.findViewById(R.id.tv_btn_ad_change)
        var  tv_ad_num: TextView=itemView.findViewById(R.id.tv_ad_num)
        var  tv_ad_exchange_num: TextView=itemView.findViewById(R.id.tv_ad_exchange_num)
    }
}
