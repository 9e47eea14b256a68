/*
 * Shows a list of CrashMo records fetched from the server in a RecyclerView, and fetches them
 * again each time the screen resumes. onCreate sets the layout, records the screen name "crash",
 * builds the adapter over mList in initUI, and then wires the click handlers. initUI must run
 * before setClickListener, because the item listener is attached to the adapter that initUI
 * creates. Tapping a row marks it as selected and opens ShopActivity.
 */
package com.galsatix.vpn.ui.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.mimevia.jiasu.R
import com.mimevia.jiasu.http.ApiManager2
import com.mimevia.jiasu.http.RxSchedulers
import com.mimevia.jiasu.http.apiservice.UserApiService
import com.mimevia.svpn.ShadowsocksApplication
import com.galsatix.vpn.adapter.CrashAdapter
import com.galsatix.vpn.base.BaseActivity
import com.galsatix.vpn.bean.BaseMo
import com.galsatix.vpn.bean.CrashMo

import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_crash.*

import java.util.ArrayList

class CrashActivity : BaseActivity() {

    /**
     * The same list instance is handed to CrashAdapter, so it is changed in place rather than
     * reassigned, and the adapter shows the changes after notifyDataSetChanged.
     */
    val mList = ArrayList<CrashMo>()
    var crashAdapter: CrashAdapter? = null

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, CrashActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crash)
        ShadowsocksApplication.apps.setScreenTracer("crash")
        initUI()
        setClickListener()
    }

    fun setClickListener() {
        tv_toolbar_return.setOnClickListener {
            finish()
        }

        // The !! relies on onCreate having called initUI first.
        crashAdapter!!.setOnItemClickListener(object : OnRecyclerItemStatusClickListener {
            override fun onClick(position: Int, price: String, status: Int) {
                // The price and status arguments are ignored; only position decides which row is
                // selected.
                crashAdapter!!.selectPosition(position)
                crashAdapter!!.notifyDataSetChanged()
                ShopActivity.start(this@CrashActivity)
            }
        })
    }

    fun initUI() {
        crashAdapter = CrashAdapter(this, mList)
        crash_recycle.layoutManager = LinearLayoutManager(this)
        crash_recycle.adapter = crashAdapter
    }

    override fun onResume() {
        // Any requested orientation other than landscape is replaced by portrait before the screen
        // resumes.
        if (requestedOrientation !=
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) { //竖屏
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        super.onResume()
        // This runs on every resume, so coming back from ShopActivity reloads the list.
        getCrash()
    }

    private fun getCrash() {

        // When compositeDisposable is null, no request is sent and the list stays as it was.
        compositeDisposable?.let {
            ApiManager2.getInstance().getService(UserApiService::class.java)
                ?.getCrash(1)
                ?.compose(RxSchedulers.io_main())
                ?.compose(
                    this.bindToLife<BaseMo<java.util.ArrayList<CrashMo>>>()
                )
                ?.subscribe(Consumer { mo ->
                    if (mo.isSuccess()) {
                        // The list is cleared before the new data is added, so repeated resumes do
                        // not duplicate rows.
                        mList.clear()
                        mList.addAll(mo.getData()!!)
                        crashAdapter!!.notifyDataSetChanged()
                        // The empty-state text shows only when no rows came back: 0 rows makes it
                        // VISIBLE, and 3 rows makes it GONE.
                        tv_crash_no.visibility = if(mList.size>0) View.GONE else View.VISIBLE
                    } else {
                        // A response that is not successful leaves the current rows and the
                        // empty-state text unchanged.
                        Log.e("tagUser", mo.toString())
                    }
                }, Consumer { e ->
                    Log.e("tagUser", e.toString())
                })
                .let { disposable -> it.add(disposable!!) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
