/*
 * Shows each CashOutAccountMo as a row with a logo, bank name, description, radio button and
 * divider, and tracks one checked row by index. The list's owner calls setPosition to move the
 * check, which redraws every row. Taps on a row's click area report its position and account to
 * the listener. setOnItemClickListener must be called before any tap, because the listener is
 * lateinit.
 */
package com.galsatix.vpn.ui.cashout.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mimevia.jiasu.R
import com.galsatix.vpn.ui.activity.OnRecyclerItemClickListener
import com.galsatix.vpn.ui.cashout.module.CashOutAccountMo

class CashOutAccountAdapter(
    private val context: Context,
    private val list: ArrayList<CashOutAccountMo>
) : RecyclerView.Adapter<CashOutAccountAdapter.ViewHolder>() {

    private lateinit var mOnItemClickListener: OnRecyclerItemClickListener
    /**
     * This is the index of the checked row. It starts at 0, so the first row is checked until
     * setPosition is called. Taps never change it.
     */
    private var mPosition: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CashOutAccountAdapter.ViewHolder {

        val root =
            LayoutInflater.from(context).inflate(R.layout.item_cash_out_account, parent, false)
        return ViewHolder(root)
    }

    override fun getItemCount() = list.size

    fun setPosition(position: Int) {
        mPosition = position
        // A full refresh is needed so the previously checked row is rebound and shows as
        // unchecked.
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClickListener: OnRecyclerItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = list[position]
        holder.accountLogo.setBackgroundResource(data.accountLogoId)
        holder.accountName.text = data.bankName
        holder.accountNum.text = data.accountDes
        holder.chooseRadio.isChecked = mPosition == position
        // The position and data used here are captured at bind time. If no listener was set,
        // reading the lateinit field throws.
        holder.viewClick.setOnClickListener {
            mOnItemClickListener.onClick(position, data.account)
            // This flips only this holder's radio. Other rows keep their state until setPosition
            // rebinds them.
            holder.chooseRadio.isChecked = !holder.chooseRadio.isChecked
        }
        // The divider is hidden only on the last row. For example, with 3 items, the row at
        // position 2 gets GONE.
        holder.viewLine.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var accountLogo: ImageView = itemView.findViewById(R.id.iv_cash_out_account_logo)
        var accountName: TextView = itemView.findViewById(R.id.tv_cash_out_account_name)
        var accountNum: TextView = itemView.findViewById(R.id.tv_cash_out_account_des)
        var chooseRadio: RadioButton = itemView.findViewById(R.id.rb_cash_out)
        var viewClick: View = itemView.findViewById(R.id.v_cash_out_click)
        var viewLine: View = itemView.findViewById(R.id.v_cash_out_line)

    }

}
