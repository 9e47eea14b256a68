/*
 * Shows the user's order records in a vertical list that is loaded once, when the screen is
 * created. onCreate makes an empty list, gives that same instance to OrderRecordAdapter and
 * attaches both to the RecyclerView, then calls getOrder. getOrder asks UserApiService.payOrder
 * for the orders and, on success, appends them to the shared list and refreshes the adapter. The
 * request is composed with RxSchedulers.io_main() and bindToLife(), and it is tracked in the base
 * class's composite disposable.
 */
package com.galsatix.vpn.ui.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mimevia.jiasu.R
import com.mimevia.jiasu.http.ApiManager2
import com.mimevia.jiasu.http.RxSchedulers
import com.mimevia.jiasu.http.apiservice.UserApiService
import com.galsatix.vpn.adapter.OrderRecordAdapter
import com.galsatix.vpn.base.BaseActivity
import com.galsatix.vpn.bean.OrderMo

import io.reactivex.functions.Consumer

class OrderRecordActivity : BaseActivity() {
    var mList: ArrayList<OrderMo>? = null
    var orderRecordAdapter: OrderRecordAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order)
        findViewById<ImageView>(R.id.tv_toolbar_return).setOnClickListener {
            finish()
        }
        // The adapter keeps this exact list, so getOrder must fill it in place; assigning a new
        // list to mList would leave the adapter showing stale rows.
        mList = ArrayList()
        orderRecordAdapter = OrderRecordAdapter(this@OrderRecordActivity, mList!!)
        findViewById<RecyclerView>(R.id.order_recycle).layoutManager =
            LinearLayoutManager(this@OrderRecordActivity)
        findViewById<RecyclerView>(R.id.order_recycle).adapter =
            orderRecordAdapter
        getOrder()
    }

    override fun onResume() {
        // An existing landscape request is kept; any other orientation becomes portrait before
        // super.onResume runs.
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onResume()
    }

    private fun getOrder() {
        // With no composite disposable from the base class, no request is made and the list stays
        // empty.
        val compositeDisposable = getCompositeDisposable ?: return
        val userApiService =
            ApiManager2.getInstance().getService(
                UserApiService::class.java
            )
        // If the service or the chain is null, the trailing !! throws instead of silently skipping
        // the load.
        compositeDisposable.add(
            userApiService?.payOrder()?.compose(RxSchedulers.io_main())
                ?.compose(this.bindToLife())
                ?.subscribe(Consumer {
                    if (it.isSuccess) {
                        // Rows are appended, not replaced. When isSuccess is true, data must be
                        // non-null or this throws.
                        mList!!.addAll(it.data!!)
                        orderRecordAdapter!!.notifyDataSetChanged()
                    } else {
                        // Failed responses are only logged and leave the list unchanged.
                        Log.e("tagUser", it.toString())
                    }
                }, Consumer<Throwable> { it.printStackTrace() })!!
        )
    }

    companion object {
        fun start(context: Context) {
            val intent =
                Intent(context, OrderRecordActivity::class.java)
            context.startActivity(intent)
        }
    }
}
