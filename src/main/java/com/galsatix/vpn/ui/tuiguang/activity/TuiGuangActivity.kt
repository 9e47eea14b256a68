/*
 * Starts a screen that inflates the activity_cashout layout and implements View.OnClickListener;
 * other code opens it through the companion start helper.
 */
package com.galsatix.vpn.ui.tuiguang.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.mimevia.jiasu.R
import com.galsatix.vpn.base.BaseActivity

class TuiGuangActivity : BaseActivity(), View.OnClickListener {
    companion object{
        /**
         * Pass an Activity context here, because no FLAG_ACTIVITY_NEW_TASK is added to the
         * explicit Intent.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, TuiGuangActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before initView and getData so that they can find its views.
        setContentView(R.layout.activity_cashout)

        initView()
        getData()
    }

    private fun initView() {

    }

    private fun getData() {

    }

    override fun onClick(v: View?) {
    }
}
