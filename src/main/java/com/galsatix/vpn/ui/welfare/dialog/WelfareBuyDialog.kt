/*
 * Bottom-anchored dialog that asks the user to confirm buying one ShopMo item. start() builds the
 * dialog, pins it to the bottom with a pop animation and shows it; showing runs onCreate, which
 * sets the layout, fixes the height at 117dp and fills the texts from the stored user info through
 * refreshUI. The views exist only after onCreate, so setOnClickListener must be called after
 * start() returns. The confirm button first dismisses the dialog, then passes the click to the
 * caller's listener.
 */
package com.galsatix.vpn.ui.welfare.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mimevia.jiasu.R
import com.mimevia.jiasu.util.PrefersUtil
import com.galsatix.vpn.bean.ShopMo
import com.galsatix.vpn.bean.UserInfoMo
import com.galsatix.vpn.constants.Constants
import com.galsatix.vpn.ui.util.ScreenUtil
import com.galsatix.vpn.ui.util.Utils

class WelfareBuyDialog(context: Context,val shopInfo: ShopMo) : Dialog(context, R.style.dialog) {
    companion object {
        fun start(context: Context,shopInfo: ShopMo): WelfareBuyDialog {

            val dialog: WelfareBuyDialog = WelfareBuyDialog(context,shopInfo)
            val window = dialog.window
            window?.setGravity(Gravity.BOTTOM)
            window?.setWindowAnimations(R.style.dialog_pop_anim)
            dialog.show()
            return dialog

        }
    }
    /**
     * Reloaded from PrefersUtil on each refreshUI call, so calling it again picks up changed user
     * data.
     */
    lateinit var user:UserInfoMo
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_welfare_buy)
        // Set after setContentView so the window spans the full width at a fixed height instead of
        // taking the layout's own size.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(117))
        refreshUI()
    }

    fun refreshUI() {
        user = PrefersUtil.getUserInfo()
        // vip_level is used as a 1-based index: level 1 reads entry 0 of the label array.
        findViewById<TextView>(R.id.tv_cur_vip).setText("当前等级:"+Constants.VipConfig.vip_vip_type_configs_1_1[user.vip_level-1])
        // Level 2 gets a different prefix before the same class_expire value; every other level
        // uses the first prefix.
        if(user.vip_level != 2)
        {
            findViewById<TextView>(R.id.tv_vip_time).setText("会员到期时间:"+user.class_expire)
        }else{
            findViewById<TextView>(R.id.tv_vip_time).setText("免费到期时间:"+user.class_expire)
        }
        // The price goes through Utils.getNum, the same formatting the list rows use.
        findViewById<TextView>(R.id.tv_sure).setText("花费${Utils.getNum(shopInfo.price)}星币购买")
    }

    fun setOnClickListener(onClickListener: View.OnClickListener) {
        findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            // Dismissing first means the caller's listener runs while the dialog is already
            // closing.
            dismiss()
            onClickListener.onClick(it)
        }
    }


    override fun onStop() {
        super.onStop()
    }

}
