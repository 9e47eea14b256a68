/*
 * Shows a bottom sheet dialog, 275dp tall, listing the user's coupons for one shop item and
 * reporting the chosen one through OnChooseCrashListener. start() builds and shows the dialog, and
 * showing it runs onCreate. onCreate fills crashList first and then binds the adapter, so the
 * default selection can be looked up by crash_id. A tap on a usable entry selects it, calls the
 * listener and dismisses the dialog. The listener is cleared in onStop.
 */
package com.galsatix.vpn.ui.shop.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager

import com.mimevia.jiasu.R
import com.galsatix.vpn.bean.CrashMo
import com.galsatix.vpn.bean.ShopMo
import com.galsatix.vpn.repository.UserRepository
import com.galsatix.vpn.ui.shop.adapter.ShopCrashAdapter
import com.galsatix.vpn.ui.util.ScreenUtil
import kotlinx.android.synthetic.main.dialog_shop_choose_coupon.*

class ShopChooseCrashDialog constructor(context: Context, val  shopInfo: ShopMo, val crash_id: Int) : Dialog(context, R.style.dialog) {
    lateinit var shopCrashAdapter: ShopCrashAdapter
    // Order is usable coupons, then the "no discount" placeholder with id -1, then unusable
    // coupons. Indexes here are the adapter positions.
    val crashList = arrayListOf<CrashMo>()
    var listener: OnChooseCrashListener? = null

    companion object {

        /**
         * 显示选择优惠对话框
         */
        fun start(
            context: Context, shopInfo: ShopMo, crash_id: Int
        ): ShopChooseCrashDialog {
            val dialog = ShopChooseCrashDialog(context, shopInfo, crash_id)
            dialog.window?.let { window ->
                window.setGravity(Gravity.BOTTOM) //显示在底部
                window.setWindowAnimations(R.style.dialog_pop_anim) //设置进出动画
            }
            dialog.show()
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_shop_choose_coupon)
        //设置窗口高度
        window?.let {
            // Full width, fixed 275dp height.
            window?.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    ScreenUtil.dp2px(275)
            )
        }
        // Must run before initView, because the adapter and getDefaultPosition read crashList.
        initCrashList()
        initView()

    }


    fun initCrashList() {
        val crashs = UserRepository.getCrashs()
        val canCrashList= mutableListOf<CrashMo>()
        val cantCrashList= mutableListOf<CrashMo>()
        crashs.forEach {
            // Usability is judged against this shopInfo, so the same coupon can fall into either
            // group for different items.
            if (UserRepository.isCanUseCrash(shopInfo, it)) {
                canCrashList.add(it)
            } else {
                cantCrashList.add(it)
            }
        }

        if (canCrashList.size > 1) {
            canCrashList.sortBy {
                UserRepository.getDiscountNum(it, shopInfo)
            }
        }
        // The ascending sort followed by this reverse puts the largest discount first.
        canCrashList.reverse()

        if (cantCrashList.size > 1){
            // Buckets by discountAmount. For example, amounts 3000, -1, 20000 and 0 get keys 5,
            // -1, 100 and 0, which sorts them to -1, 0, 3000, 20000. Entries in the same bucket
            // keep their relative order.
            cantCrashList.sortBy {
                if(it.discountAmount == 0)
                    return@sortBy 0
                else if(it.discountAmount > 0 && it.discountAmount<=5000)
                    return@sortBy 5
                else if (it.discountAmount > 5000 && it.discountAmount<=10000)
                    return@sortBy 10
                else if (it.discountAmount==-1)
                    return@sortBy -1
                else
                   return@sortBy 100
            }
        }

        crashList.clear()
        crashList.addAll(canCrashList)
        // This placeholder has id -1, which isCanUse always accepts, so it can always be chosen to
        // clear the discount.
        crashList.add(CrashMo(-1, "不使用优惠", "", 0, -1, 0f,0f,0,0,0 , "",0 ,0))
        crashList.addAll(cantCrashList)
    }

    fun getDefaultPosition(): Int {
        // Returns -1 when crash_id is -1 or when no listed coupon has that id.
        if (crash_id != -1) {
            crashList.forEachIndexed { position, crashMo ->
                if (crashMo.id == crash_id) {
                    return position
                }
            }
        }
        return -1
    }

    fun initView() {

        shopCrashAdapter = ShopCrashAdapter(context, shopInfo, crashList)
        gv_crashs.adapter = shopCrashAdapter
        gv_crashs.setOnItemClickListener { _, _, position, _ ->

            crashList[position].let {
                // Taps on unusable coupons do nothing, and the dialog stays open.
                if (isCanUse(it)) {
                    shopCrashAdapter.selectPosition(position)
                    listener?.let { listener ->
                        listener.onChooseCrash(crashList.get(position))
                    }
                    dismiss()
                }
            }
        }
        // Highlights the coupon that matches crash_id, if there is one.
        shopCrashAdapter.selectPosition(getDefaultPosition())
    }

    fun isCanUse(crash: CrashMo): Boolean {
        return crash.id == -1 || UserRepository.isCanUseCrash(shopInfo, crash)
    }

    fun setOnChooseCrashListener(listener: OnChooseCrashListener) {
        this.listener = listener
    }


    fun initEvent() {

    }


    override fun onStop() {
        super.onStop()
        // Once the dialog has stopped, no later tap can call back into the caller.
        listener = null
    }

}
