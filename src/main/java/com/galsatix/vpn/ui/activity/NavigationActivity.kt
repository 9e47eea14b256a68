/*
 * Shows a three-column grid of NavigationMo links fetched from the server once, in onCreate.
 * Tapping a cell opens that item's url with an ACTION_VIEW intent, and the system picks which app
 * handles it. The adapter is built when the fields are initialized, over mList, and its click
 * callback looks up mList by position, so the list and the grid must stay in step.
 * requestNavigation adds the server's items and refreshes the grid, while failures are only
 * logged.
 */
package com.galsatix.vpn.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.mimevia.jiasu.R
import com.mimevia.jiasu.http.ApiManager2
import com.mimevia.jiasu.http.RxSchedulers
import com.mimevia.jiasu.http.apiservice.UserApiService
import com.galsatix.vpn.adapter.NavigationAdapter
import com.galsatix.vpn.base.BaseActivity
import com.galsatix.vpn.bean.BaseMo
import com.galsatix.vpn.bean.NavigationMo

import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_navigation.*

import java.util.ArrayList

class NavigationActivity : BaseActivity(), View.OnClickListener {


    /**
     * The adapter holds this same list instance, so items must be added to it rather than to a new
     * list.
     */
    private var mList = ArrayList<NavigationMo>()
    private var navigationAdapter: NavigationAdapter =
        NavigationAdapter(this, mList, object : NavigationAdapter.OnNavigationListener {
            override fun onItemClick(root: View, position: Int) {
                // The position indexes mList directly, so it must match the adapter's row order.
                val uri = Uri.parse(mList[position].url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            }
        })


    companion object {
        fun start(context: Context) {
            val intent = Intent(context, NavigationActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_navigation)
        tv_toolbar_return.setOnClickListener(this)
        rv_navigation.adapter = navigationAdapter
        // Three cells per row: for example, 7 items lay out as rows of 3, 3 and 1.
        rv_navigation.layoutManager = GridLayoutManager(this, 3)

        // This is the only call, so the links load once each time the activity is created.
        requestNavigation()
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_toolbar_return -> {
                finish()
            }

        }
    }

    private fun requestNavigation() {

        compositeDisposable?.let {
            ApiManager2.getInstance().getService(UserApiService::class.java)
                ?.navigation()
                ?.compose(RxSchedulers.io_main())
                ?.compose(
                    this.bindToLife<BaseMo<java.util.ArrayList<NavigationMo>>>()
                )
                ?.subscribe(Consumer { mo ->

                    if (mo.isSuccess()) {

                        // Items are appended without clearing the list first, so each call adds to
                        // the rows already there.
                        mList.addAll(mo.getData()!!)

                        navigationAdapter.notifyDataSetChanged()
                    } else {
                        // On failure the grid stays as it was, empty if this was the first load.
                        Log.e("tagUser", mo.toString())
                    }

                }, Consumer { e ->

                    Log.e("tagUser", e.toString())

                })
                .let { disposable -> it.add(disposable!!) }
        }

    }

}
