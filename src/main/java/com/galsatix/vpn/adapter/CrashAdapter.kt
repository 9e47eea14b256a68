/*
 * Shows a list of CrashMo coupons. Each row has a title, a usage note, an expiry date, an amount
 * or discount, a minimum-spend line and a state button. onBindViewHolder checks isUsed first and
 * then isExpire. Used or expired rows hide the use button and show a label instead, while other
 * rows show the use button. A tap on that button sends the position, an empty string and is_expire
 * to the listener from setOnItemClickListener.
 */
package com.galsatix.vpn.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SpanUtils
import com.mimevia.jiasu.R
import com.galsatix.vpn.bean.CrashMo
import com.galsatix.vpn.ui.activity.OnRecyclerItemStatusClickListener
import com.galsatix.vpn.ui.util.Utils

import java.util.ArrayList

class CrashAdapter(private val context: Context,private val data: ArrayList<CrashMo>) :
    RecyclerView.Adapter<CrashAdapter.ViewHolder>() {
  /**
   * This is lateinit, so a tap on the use button throws UninitializedPropertyAccessException if
   * setOnItemClickListener was never called.
   */
  lateinit var mOnItemClickListener: OnRecyclerItemStatusClickListener
    var mposition=-1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view=LayoutInflater.from(context).inflate(R.layout.item_crash,parent,false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val mo=data[position]
        holder.tvCrashName.text=mo.title
        holder.tvCrashUseAway.text=mo.coupon_des
    holder.tvCrashTime.text=SpanUtils().append("有效期至：").append(mo.time_expire).create()!!
        // Types other than 2 show "¥" and the amount in two font sizes. Type 2 shows the discount
        // times ten followed by "折", so 0.8 shows as Utils.formatNum(8.0) plus "折".
        if(mo.type!=2){
            holder.tvCrashMoney.text= SpanUtils().append("¥").setFontSize(15, true).append(Utils.formatNum(mo.discount).toString()).setFontSize(25,true).create()!!
        }else{
            holder.tvCrashMoney.text= Utils.formatNum(mo.discount*10) + "折"
        }
        // toInt truncates, so a minimum of 99.9 shows as 99. A minimum of zero or below leaves the
        // line empty.
        holder.tvCrashLimitMoney.text= if(mo.min_money>0) "满"+mo.min_money.toInt()+"元可使用" else ""
       // This is read before the branches, and the click lambda below captures it.
       var status= mo.is_expire
        // isUsed wins over isExpire, so a coupon that is both used and expired shows "已使用".
        if(mo.isUsed){
            //已使用
            holder.tvCrashUseBtn.visibility=View.GONE
            holder.tvCrashUsedBtn.visibility=View.VISIBLE
            holder.tvCrashUsedBtn.text="已使用"
        }else if(mo.isExpire){
            holder.tvCrashUseBtn.visibility=View.GONE
            holder.tvCrashUsedBtn.visibility=View.VISIBLE
            holder.tvCrashUsedBtn.text="已过期"
        }else{
            holder.tvCrashUseBtn.visibility=View.VISIBLE
            holder.tvCrashUsedBtn.visibility=View.GONE
         // The listener is set only in this branch. In the used and expired branches the use
         // button is hidden instead.
         holder.tvCrashUseBtn.setOnClickListener {
             mOnItemClickListener.onClick(position,"",status)
        }
        }

    }

    fun selectPosition(mPosition:Int){
        mposition=mPosition
    }
    fun setOnItemClickListener(onItemClickListener:OnRecyclerItemStatusClickListener) {
        mOnItemClickListener =onItemClickListener

    }
    override fun getItemCount(): Int {
        return data.size

    }
    inner class ViewHolder(itemView:View):RecyclerView.ViewHolder(itemView){
       var tvCrashName: TextView=itemView.findViewById(R.id.tv_crash_name)
        var tvCrashTime: TextView=itemView.findViewById(R.id.tv_crash_time)
        var tvCrashMoney: TextView=itemView.findViewById(R.id.tv_crash_price)
        var tvCrashLimitMoney: TextView=itemView.findViewById(R.id.tv_crash_use_limit)
        var tvCrashUseBtn: TextView=itemView.findViewById(R.id.btn_crash_use)
        var tvCrashUsedBtn: TextView=itemView.findViewById(R.id.btn_crash_used)
      var  tvCrashUseAway: TextView=itemView.findViewById(R.id.tv_crash_use)
    }
}
