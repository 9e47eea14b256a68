/*
 * Shows the shop fragment declared in its layout, clears that fragment's title text and wires the
 * toolbar back button to finish.
 */
package com.galsatix.vpn.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.mimevia.jiasu.R
import com.galsatix.vpn.base.BaseActivity

class ShopActivity : BaseActivity() {

    companion object{
        fun start(context: Context){
            context.startActivity(Intent(context,ShopActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop)
        // The fragment comes from the layout inflated just above, so this lookup must follow
        // setContentView; both !! assume the fragment and its view already exist at this point.
        val shopFrag: Fragment = supportFragmentManager.findFragmentById(R.id.fragment_shop)!!
        val title = shopFrag.view!!.findViewById<TextView>(R.id.title)
        title.text = ""

        findViewById<ImageView>(R.id.tv_toolbar_return).setOnClickListener {
            finish()
        }
    }
}
