/*
 * Shows a screen for choosing a line, fetches the line list over HTTP and measures each line's
 * latency on a thread pool. Two LineSelectFragment pages sit in a ViewPager that is kept in step
 * with a SegmentTabLayout. onCreate either restores saved latencies from preferences onto
 * LineRepository.allLines or calls getLinks. Pull-to-refresh and the three toolbar buttons also
 * call getLinks, which hands a non-empty response to testSSRNodeWithThreadPool on the main thread.
 * When the tests end, the pages are rebuilt, LINK_UPDATE is posted and the latencies are saved;
 * when autoSelecting is set, LineRepository.autoSelectLine may post CHANGE_LINE, which closes the
 * screen.
 */
package com.galsatix.vpn.ui.lineselect.activity

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.lu.lulib.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnMultiListener
import com.mimevia.jiasu.R
import com.mimevia.jiasu.http.OkHttpUtil
import com.mimevia.jiasu.util.PrefersUtil
import com.galsatix.vpn.base.BaseActivity
import com.galsatix.vpn.eventBus.LEventBus
import com.galsatix.vpn.repository.AutoSelectResult
import com.galsatix.vpn.repository.LineRepository
import com.galsatix.vpn.ui.lineselect.adapter.LineSelectFragmentAdapter
import com.galsatix.vpn.ui.lineselect.fragment.LineSelectFragment
import com.galsatix.vpn.ui.util.XfToast
import com.galsatix.vpn.utils.SafeDelayExecutor
import com.galsatix.vpn.utils.cesus.SSRConfig
import com.galsatix.vpn.utils.cesus.SimpleSpeedTestService
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Response

/**
 * Acts as the shared click listener for the auto, refresh and lightning views and routes all three
 * into getLinks.
 */
class LineSelectActivity : BaseActivity(), View.OnClickListener {
    /**
     * onClick ignores taps while this is 1. getLinks, every response path and the completion code
     * put it back to 0.
     */
    var headerPulling = 0

    /**
     * Replaced with a fresh list of two fragments on every initView call, so each call also
     * replaces the adapter.
     */
    private lateinit var fragmentList: ArrayList<Fragment>
    /**
     * Created only after the first initView. onDestroy sets it to null, and from then on every
     * handler?.post in the response callbacks is skipped.
     */
    private var handler: Handler? = null
    private lateinit var lineSelectFragmentAdapter: LineSelectFragmentAdapter
    /**
     * Set by the auto button and read when the tests finish. It holds hideLoading back until
     * auto-selection has run, and it is cleared before autoSelectLine is called.
     */
    var autoSelecting = false//记录是否是自动选择最优线路

    /**
     * Built when the activity instance is constructed. Worker threads in testSSRNodeWithThreadPool
     * call it concurrently.
     */
    val speedTestService = SimpleSpeedTestService(this)

    // 创建安全的延时执行器
    val delayExecutor = SafeDelayExecutor()
    /**
     * Maps link.name to its final elapsed value. Pool threads and the main thread write to it. Two
     * links with the same name share one entry, and the later write wins.
     */
    var latencyMap = ConcurrentHashMap<String, Long>()

    /**
     * Holds 5 until onCreate replaces it with the result of getOptimalThreadCount.
     */
    var threadCount = 5
    // CPU核心数
    val coreCount = Runtime.getRuntime().availableProcessors()
    /**
     * testSSRNodeWithThreadPool declares its own local executor, which shadows this field inside
     * that method.
     */
    var executor: ExecutorService = Executors.newFixedThreadPool(coreCount * 2)  // 多线程池

    /**
     * setContentView must come before initView, because initView looks views up by id. The later
     * initView calls rebuild the pages once latencies are restored or a fetch is about to start.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_line_select)
        initView()
        initEvent()
        handler = Handler(Looper.getMainLooper())

        // 根据设备性能等级设置线程数
        threadCount = getOptimalThreadCount()

        refreshCurLine()
        // "is_cesu" is saved as "yes" once a test run completes, so a non-empty value means saved
        // latencies may exist under "is_cesusj".
        val speedTested = PrefersUtil.getString("is_cesu")
        if (speedTested.length != 0) {
            val savedLatencies = PrefersUtil.getList("is_cesusj")
            Log.d("cesusj", savedLatencies.size.toString())
            val links = LineRepository.allLines
            Log.d("cesusj", savedLatencies.size.toString() + "---" + links.size)
            // Saved latencies are matched to lines by position, so a count mismatch (for example
            // 29 saved against 30 current lines) discards them and starts a new fetch and test
            // run.
            if (savedLatencies.size != links.size) {
                initView()
                getLinks()
            } else {
                // Each entry was stored as the text of a Long, for example "85", and is converted
                // back onto the line at the same index.
                links.forEachIndexed { index, link ->
                    link.elapsed = (savedLatencies[index] as String).toLong()
                }
                LineRepository.allLines = links
                initView()
            }
        } else {
            initView()
            getLinks()
        }
    }

    /**
     * Builds the two pages (fragment arguments 1 and 2, matching tab positions 0 and 1) and wires
     * the tab and the pager so that each one follows the other. It picks a starting page and sets
     * up refresh and clicks. showTap runs last, so it can override the page chosen by vip_level.
     */
    fun initView() {
        findViewById<ImageView>(R.id.tv_toolbar_return).setOnClickListener {
            finish()
        }
        fragmentList = arrayListOf()
        fragmentList.add(LineSelectFragment(1))
        fragmentList.add(LineSelectFragment(2))
        lineSelectFragmentAdapter =
            LineSelectFragmentAdapter(supportFragmentManager, fragmentList)
        findViewById<ViewPager>(R.id.viewpager_line_select).adapter = lineSelectFragmentAdapter
        findViewById<ViewPager>(R.id.viewpager_line_select).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Mirrors pager swipes onto the tab. onTabSelect below does the reverse, so either
            // control can drive the other.
            override fun onPageSelected(position: Int) {
                findViewById<SegmentTabLayout>(R.id.tab_line).currentTab = position
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        findViewById<SegmentTabLayout>(R.id.tab_line).setTabData(arrayOf("普通线路", "高级线路"))
        findViewById<SegmentTabLayout>(R.id.tab_line).setOnTabSelectListener(object :
            OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                findViewById<ViewPager>(R.id.viewpager_line_select).setCurrentItem(position)
            }

            override fun onTabReselect(position: Int) {}
        })
        // vip_level 4 or higher opens the second page; for example level 4 opens page 1 and level
        // 3 opens page 0.
        if (PrefersUtil.getUserInfo().vip_level >= 4) {
            findViewById<ViewPager>(R.id.viewpager_line_select).currentItem = 1
        } else {
            findViewById<ViewPager>(R.id.viewpager_line_select).currentItem = 0
        }

        // Only the pull-down refresh is used; the footer callbacks below are left empty.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnMultiListener(object :
            OnMultiListener {
            override fun onHeaderMoving(
                header: RefreshHeader?,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                headerHeight: Int,
                maxDragHeight: Int
            ) {
                // headerPulling is 1 while the pull-to-refresh header is off its resting position
                // and returns to 0 at offset 0.
                headerPulling = 1
                if (offset == 0) {
                    headerPulling = 0
                }
            }

            override fun onHeaderReleased(header: RefreshHeader?, headerHeight: Int, maxDragHeight: Int) {}
            override fun onHeaderStartAnimator(header: RefreshHeader?, headerHeight: Int, maxDragHeight: Int) {}
            override fun onHeaderFinish(header: RefreshHeader?, success: Boolean) {}
            override fun onFooterStartAnimator(footer: RefreshFooter?, footerHeight: Int, maxDragHeight: Int) {}
            override fun onFooterReleased(footer: RefreshFooter?, footerHeight: Int, maxDragHeight: Int) {}
            override fun onLoadMore(refreshLayout: RefreshLayout) {}
            override fun onFooterFinish(footer: RefreshFooter?, success: Boolean) {}
            override fun onFooterMoving(
                footer: RefreshFooter?,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                footerHeight: Int,
                maxDragHeight: Int
            ) {
            }

            // Starts a new fetch. Every outcome of getLinks calls finishRefresh, which ends the
            // header animation.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getLinks()
            }

            override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {}
        })

        showTap()
        findViewById<TextView>(R.id.tv_auto).setOnClickListener(this)
        findViewById<ImageView>(R.id.tv_refresh).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_shandian).setOnClickListener(this)
    }

    /**
     * The observer is bound to this activity's lifecycle. Any CHANGE_LINE post closes the screen,
     * including the one this activity posts after auto-selection.
     */
    fun initEvent() {
        LiveEventBus.get()
            .with(LEventBus.CHANGE_LINE)
            .observe(this, Observer {
                finish()
            })
    }

    /**
     * Shows the name of LineRepository.curLine. A null current line sets null text, which leaves
     * the label empty.
     */
    fun refreshCurLine() {
        val link = LineRepository.curLine
        findViewById<TextView>(R.id.tv_cur_line).text = link?.ssr_name
    }

    /**
     * For each of the three buttons, the tap is dropped while the header is pulled, the button is
     * disabled and getLinks runs. getLinks makes all three clickable again straight away.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_auto -> {
                if (headerPulling == 1) {
                    return
                }
                findViewById<TextView>(R.id.tv_auto).isClickable = false
                getLinks()
                // Only the auto button sets this flag, so only its run ends in
                // LineRepository.autoSelectLine.
                autoSelecting = true
            }

            R.id.tv_refresh -> {
                if (headerPulling == 1) {
                    return
                }
                findViewById<ImageView>(R.id.tv_refresh).isClickable = false
                getLinks()
            }

            R.id.iv_shandian -> {
                if (headerPulling == 1) {
                    return
                }
                findViewById<ImageView>(R.id.iv_shandian).isClickable = false
                getLinks()
            }
        }

    }

    /**
     * Forces portrait unless the activity is already landscape, and sets this before the
     * superclass resume.
     */
    override fun onResume() {
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onResume()
    }

    /**
     * Fetches the line list from the URL stored under "V2ray_link". UI work in the callbacks goes
     * through runOnUiThread or handler. The loading view stays up after a successful response
     * until the tests finish.
     */
    private fun getLinks() {
        showLoading()
        headerPulling = 0
        findViewById<TextView>(R.id.tv_auto).isClickable = true
        findViewById<ImageView>(R.id.tv_refresh).isClickable = true
        findViewById<ImageView>(R.id.iv_shandian).isClickable = true
        OkHttpUtil.getAsync(
            PrefersUtil.getString("V2ray_link"),
            object : okhttp3.Callback {
                // A failed request leaves the current lines untouched. It only clears the loading
                // state, re-enables the buttons and ends the refresh.
                override fun onFailure(call: okhttp3.Call, e: IOException) {
                    runOnUiThread {
                        hideLoading()
                        headerPulling = 0
                        findViewById<TextView>(R.id.tv_auto).isClickable = true
                        findViewById<ImageView>(R.id.tv_refresh).isClickable = true
                        findViewById<ImageView>(R.id.iv_shandian).isClickable = true
                        handler?.post {
                            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                        }
                    }
                }

                @SuppressLint("SuspiciousIndentation")
                override fun onResponse(call: okhttp3.Call, response: Response) {
                    // Any status other than 200, such as 429 or 500, shows the same toast. The
                    // response is closed before returning, because the body is never read on this
                    // path.
                    if (response.code != 200) {
                        runOnUiThread {
                            hideLoading()
                            XfToast.showCustomToast(
                                this@LineSelectActivity,
                                "请求过于频繁,请稍后再试"
                            )
                            findViewById<TextView>(R.id.tv_auto).isClickable = true
                            findViewById<ImageView>(R.id.tv_refresh).isClickable = true
                            findViewById<ImageView>(R.id.iv_shandian).isClickable = true
                            handler?.post {
                                headerPulling = 0
                                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                            }
                        }
                        response.close()
                        return
                    }
                    // The body is read in full on the callback thread. LineRepository.updateLines
                    // receives it before the tests start, so they run against the new lines.
                    val result = response.body!!.string()
                    if (!TextUtils.isEmpty(result)) {
                        LineRepository.updateLines(result)
                        handler?.post {
                            testSSRNodeWithThreadPool()
                            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                        }
                    } else {
                        // An empty list leaves the lines as they are and ends the loading.
                        handler?.post {
                            hideLoading()
                            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                        }
                    }
                }

            })
    }

    /**
     * Shows the tab bar only when both lists have lines. For example, 5 normal and 0 senior hides
     * the tab and selects page 0. When both lists are empty, the tab is hidden and the page stays
     * as it is.
     */
    fun showTap() {
        findViewById<SegmentTabLayout>(R.id.tab_line).visibility =
            if (LineRepository.normalLines.size > 0 && LineRepository.seniorLines.size > 0) View.VISIBLE else View.GONE
        if (LineRepository.normalLines.size > 0 && LineRepository.seniorLines.size == 0) {
            findViewById<ViewPager>(R.id.viewpager_line_select).setCurrentItem(0)
        } else if (LineRepository.normalLines.size == 0 && LineRepository.seniorLines.size > 0) {
            findViewById<ViewPager>(R.id.viewpager_line_select).setCurrentItem(1)
        }
    }

    /**
     * Submits one task per line to a new pool of threadCount threads. Each task tests its line,
     * adjusts elapsed and records it in latencyMap, then counts its result on the main thread. The
     * last result to complete triggers the rebuild, save and optional auto-selection.
     */
    fun testSSRNodeWithThreadPool() {
        val links = LineRepository.allLines
        Log.d("ceshu", "coreCount:" + threadCount)
        val executor = Executors.newFixedThreadPool(threadCount)

        // 使用线程安全的计数器
        val completedCount = AtomicInteger(0)
        // With an empty list no task is submitted, so neither the completion block nor the
        // 7-second fallback below runs.
        val totalTasks = links.size
        // Refilled in link order inside the delayed save, so the saved list lines up by index with
        // allLines the way onCreate reads it.
        var latencyList = arrayListOf<String>()
        // 测速失败的线路数
        var failedCount=0
        // 全部测速完成后置为1
        var finished=0

        // Each task captures its own link and writes elapsed on that object, so results land on
        // the same line objects that are later assigned back to LineRepository.allLines.
        for (link in links) {
            executor.submit {
                try {
                    val ssrConfig = SSRConfig(
                        server = link.host,
                        serverPort = link.remotePort,
                        password = link.password,
                        method = link.method,
                        protocol = link.protocol,
                        obfs = link.obfs,
                        obfsParam = link.obfs_param,
                        protocolParam = link.protocol_param
                    )

                    // A test that throws counts as a node that gave no answer (10000 below), so
                    // that it too reaches the completion check.
                    val result = try {
                        speedTestService.testNodeSpeed(ssrConfig)
                    } catch (e: Exception) {
                        SimpleSpeedTestService.Result(0, 0)
                    }

                    // The first branch whose name and latency test matches wins. For example, a
                    // name containing "日本" with latency 80 gets 105, while latency 100 skips that
                    // branch and ends in the last else as 100. An "IEPL" name at 150 gets
                    // Random.nextInt(60, 90), which gives 60 to 89 because the upper bound is
                    // excluded.
                    if (result.latency > 0) {
                        if (link.name.contains("美国") && result.latency <= 100) {
                            link.elapsed = result.latency + 30L
                            Log.d("tijoiao1","SSR代理延迟: ${link.elapsed}"+"---节点名称:"+link.name)
                        } else if (link.name.contains("日本") && result.latency < 100) {
                            link.elapsed = result.latency + 25L
                            Log.d("tijoiao2","SSR代理延迟: ${link.elapsed}"+"---节点名称:"+link.name)
                        } else if (link.name.contains("新加坡") && result.latency < 100) {
                            link.elapsed = result.latency
                            Log.d("tijoiao3","SSR代理延迟: ${link.elapsed}"+"---节点名称:"+link.name)
                        } else if (link.name.contains("IEPL") && result.latency >= 100) {
                            link.elapsed = Random.nextInt(60, 90).toLong()
                            Log.d("tijoiao4","SSR代理延迟: ${link.elapsed}"+"---节点名称:"+link.name+"--"+result.latency)
                        }else if (!link.name.contains("IEPL") && link.name.contains("香港") && result.latency >= 100) {
                            link.elapsed = Random.nextInt(70, 91).toLong()
                            Log.d("tijoiao4","SSR代理延迟: ${link.elapsed}"+"---节点名称:"+link.name)
                        } else {
                            link.elapsed = result.latency
                            Log.d("tijoiao5","SSR代理延迟: ${result.latency}"+"---节点名称:"+link.name)
                        }
                        latencyMap.put(link.name, link.elapsed)

                    } else {
                        // With no positive latency the jitter value decides. Jitter 0 gives 10000,
                        // jitter 150 gives 170, and jitter 250 gives 10000.
                        if (result.jitter == 0L) {
                            link.elapsed = 10000
                        } else if (result.jitter < 200) {
                            link.elapsed = result.jitter + 20
                        } else {
                            link.elapsed = 10000
                        }
                        latencyMap.put(link.name, link.elapsed)
                    }
                    // 更新UI（确保在主线程执行）
                    runOnUiThread {
                        // The counter is incremented on the main thread, and failedCount is also
                        // changed only inside runOnUiThread, so both counts are read there
                        // together. For example, 29 lines with 2 failures already counted complete
                        // when the 27th success arrives.
                        val currentCompleted = completedCount.incrementAndGet()
                        // 检查是否所有任务都已完成
                        if (failedCount + currentCompleted == totalTasks) {
                            lifecycleScope.launch {
                                delay(500)
                            }
                            // 隐藏加载动画
                            if (!autoSelecting) {
                                handler?.postDelayed(
                                    {
                                        hideLoading()
                                    },
                                    100
                                )  // 延迟100毫秒
                            }
                            // Marks the run as done, so every pending 7-second fallback returns
                            // early instead of rebuilding again.
                            finished=1
                            // 刷新UI
                            val list = arrayListOf<Fragment>()
                            list.add(LineSelectFragment(1))
                            list.add(LineSelectFragment(2))
                            lineSelectFragmentAdapter.setFragmentList(list)

                            // 发送事件通知
                            LiveEventBus.get()
                                .with(LEventBus.LINK_UPDATE)
                                .post(true)
                            // Records that a run completed, which makes the next onCreate try to
                            // restore latencies instead of fetching.
                            PrefersUtil.save("is_cesu", "yes")
                            showTap()
                            findViewById<TextView>(R.id.tv_auto).isClickable = true
                            findViewById<ImageView>(R.id.tv_refresh).isClickable = true
                            findViewById<ImageView>(R.id.iv_shandian).isClickable = true
                            headerPulling = 0
                            Log.d("ceshu", "29条线路测速全部执行完毕")
                            lifecycleScope.launch {
                                // The save is posted through delayExecutor under the key
                                // "enable_button" with a 1000 ms delay. Lines whose names are
                                // missing from latencyMap are skipped when the list is built.
                                delayExecutor.postDelayed("enable_button", 1000) {
                                    latencyList.clear()
                                    for (i in links) {
                                        if (latencyMap.containsKey(i.name)) {
                                            latencyList.add(latencyMap[i.name].toString())
                                        }
                                    }
                                    PrefersUtil.clearList("is_cesusj")
                                    PrefersUtil.saveList("is_cesusj", latencyList)
                                }

                                Log.d("SpeedTest", "测速记录保存完成" + latencyList.size)
                                delay(500)

                                // 切换到主线程处理结果
                                withContext(Dispatchers.Main) {
                                    // During auto-selection, hideLoading runs here instead of
                                    // earlier, so the loading view stays up until a line has been
                                    // chosen.
                                    if (autoSelecting) {
                                        hideLoading()
                                        // Writes the tested line objects back before
                                        // autoSelectLine reads the repository.
                                        LineRepository.allLines = links

                                        // 获取当前用户等级，重新自动选择最优线路
                                        val level = PrefersUtil.getUserInfo().vip_level
                                        autoSelecting = false
                                        // autoSelectLine returning Similar only shows the toast. Any
                                        // other result refreshes the label and posts CHANGE_LINE,
                                        // which initEvent observes, closing this screen.
                                        if (LineRepository.autoSelectLine(level) == AutoSelectResult.Similar) {
                                            Toast.makeText(
                                                this@LineSelectActivity,
                                                "当前已选择最优线路!",
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        } else {
                                            refreshCurLine()
                                            LiveEventBus.get().with(LEventBus.CHANGE_LINE)
                                                .post(true)
                                        }
                                    }
                                }
                            }
                        }
                        // Logs failedCount, the running completed count, the line name, its
                        // adjusted elapsed value and the jitter, once for each line that reports.
                        Log.d("ceshu", failedCount.toString() + "-- " + currentCompleted + "---" + link.name + "---SSR代理延迟: ${link.elapsed}---节点直连延迟:" + result.jitter)
                        // 超时兜底：7秒后若仍未全部完成则直接刷新
                        lifecycleScope.launch {
                            // Runs 7 seconds after a node reports. If the normal completion path
                            // has not set finished, it rebuilds the pages, saves the results and
                            // re-enables the buttons with whatever latencies exist by then.
                            delay(7000)
                            findViewById<TextView>(R.id.tv_auto).isClickable = true
                            findViewById<ImageView>(R.id.tv_refresh).isClickable = true
                            findViewById<ImageView>(R.id.iv_shandian).isClickable = true
                            if (finished == 1) return@launch
                            if (!autoSelecting) {
                                hideLoading()
                            }
                            val list = arrayListOf<Fragment>()
                            list.add(LineSelectFragment(1))
                            list.add(LineSelectFragment(2))
                            lineSelectFragmentAdapter.setFragmentList(list)
                            LiveEventBus.get()
                                .with(LEventBus.LINK_UPDATE)
                                .post(true)
                            PrefersUtil.save("is_cesu", "yes")
                            findViewById<TextView>(R.id.tv_auto).isClickable = true
                            findViewById<ImageView>(R.id.tv_refresh).isClickable = true
                            findViewById<ImageView>(R.id.iv_shandian).isClickable = true
                            headerPulling = 0
                            // Uses the same delayed save and optional auto-selection as the
                            // completion path, but without the 500 ms pause and without the
                            // withContext switch.
                            lifecycleScope.launch {
                                delayExecutor.postDelayed("enable_button", 1000) {
                                    latencyList.clear()
                                    for (i in links) {
                                        if (latencyMap.containsKey(i.name)) {
                                            latencyList.add(latencyMap[i.name].toString())
                                        }
                                    }
                                    PrefersUtil.clearList("is_cesusj")
                                    PrefersUtil.saveList("is_cesusj", latencyList)
                                }

                                Log.d("SpeedTest", "测速记录保存完成" + latencyList.size)
                                if (autoSelecting) {
                                    // Any line that has not reported by now keeps whatever elapsed
                                    // value it had before this run.
                                    LineRepository.allLines = links

                                    // 获取当前用户等级，重新自动选择最优线路
                                    val level = PrefersUtil.getUserInfo().vip_level
                                    autoSelecting = false
                                    if (LineRepository.autoSelectLine(level) == AutoSelectResult.Similar) {
                                        Toast.makeText(
                                            this@LineSelectActivity,
                                            "当前已选择最优线路!",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    } else {
                                        refreshCurLine()
                                        LiveEventBus.get().with(LEventBus.CHANGE_LINE)
                                            .post(true)
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // 错误处理（确保UI更新在主线程）
                    runOnUiThread {
                        // A failure counts toward the completion total through failedCount and is
                        // marked with 10000. This only happens when the exception comes from
                        // outside the wrapped speed test, for example while building SSRConfig.
                        failedCount+=1
                        Log.d("ceshu", "测试失败: ${e.message}")
                        link.elapsed = 10000
                        latencyMap.put(link.name, link.elapsed)
                    }
                }
            }
        }

        // 关闭线程池（不强制中断正在执行的任务）
        executor.shutdown()
    }

    /**
     * Cancels the delayed tasks held by delayExecutor and the handler's callbacks, then sets
     * handler to null so later callbacks skip their handler?.post work.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Activity销毁时，清理所有延迟任务
        delayExecutor.clearAll()
        // 清理Handler中的任务
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    /**
     * 设备性能评估（满分10分）
     * @return 性能等级："low"、"medium" 或 "high"
     */
    private fun getDevicePerformanceLevel(): String {
        // 1. 收集设备硬件信息
        val deviceSpecs = getDeviceSpecs()

        // 2. 计算性能分数
        var score = 0

        // CPU核心数评分
        score += when (deviceSpecs.cpuCores) {
            in 1..4 -> 1    // 较少核心数
            in 5..6 -> 2    // 中等核心数
            else -> 3       // 较多核心数
        }

        // CPU频率评分
        score += when {
            // The when checks its conditions in order and the ranges share their end points, so
            // exactly 1.5 GHz scores 1 and exactly 2.0 GHz scores 2.
            deviceSpecs.maxCpuFreq in 0.0..1.5 -> 1  // 低频CPU
            deviceSpecs.maxCpuFreq in 1.5..2.0 -> 2  // 中频CPU
            else -> 3                                 // 高频CPU
        }

        // 内存容量评分
        score += when {
            // totalMem is in bytes and is divided by 1024³. A device reporting exactly 4.0 scores
            // 2, because the earlier range already catches 2.0.
            deviceSpecs.totalMemoryGB in 0.0..2.0 -> 1   // 低内存
            deviceSpecs.totalMemoryGB in 2.0..4.0 -> 2   // 中内存
            else -> 3                                    // 高内存
        }

        // 架构评分
        score += if (deviceSpecs.is64Bit) 1 else 0

        // 3. 根据总分确定性能等级
        return when (score) {
            in 0..4 -> "low"     // 低性能：分数0-4
            in 5..7 -> "medium"  // 中性能：分数5-7
            else -> "high"       // 高性能：分数8-10
        }
    }

    /**
     * 获取设备硬件信息
     * @return DeviceSpecs
     */
    private fun getDeviceSpecs(): DeviceSpecs {
        // MemoryInfo is filled in place by getMemoryInfo, so totalMem can only be read after that
        // call.
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        return DeviceSpecs(
            cpuCores = Runtime.getRuntime().availableProcessors(),
            maxCpuFreq = getMaxCpuFrequency(),
            totalMemoryGB = memoryInfo.totalMem.toDouble() / (1024 * 1024 * 1024),
            is64Bit = is64BitArchitecture()
        )
    }

    /**
     * Input to the score: core count, maximum frequency in GHz, total memory in 1024³-byte units,
     * and whether a 64-bit ABI was found.
     */
    data class DeviceSpecs(
        val cpuCores: Int,
        val maxCpuFreq: Double, // GHz
        val totalMemoryGB: Double,
        val is64Bit: Boolean
    )

    /**
     * 获取CPU最大频率（GHz）
     */
    private fun getMaxCpuFrequency(): Double {
        /**
         * The sysfs value is in kHz, so dividing by 1,000,000 gives GHz; for example 2400000
         * becomes 2.4. A missing file, or any read or parse error, gives 1.0, which scores 1.
         */
        return try {
            File("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq").let {
                if (it.exists()) it.readText().trim().toDouble() / 1_000_000 else 1.0
            }
        } catch (e: Exception) {
            1.0 // 默认1.0GHz
        }
    }

    /**
     * 检查是否为64位架构
     */
    private fun is64BitArchitecture(): Boolean {
        // Returns true as soon as either os.arch or any supported ABI name contains "64", for
        // example "arm64-v8a". Only when both checks fail does it return false.
        val abiList: Array<String> = Build.SUPPORTED_ABIS

        // 方法1：直接检查系统属性
        val osArch = System.getProperty("os.arch")
        if (osArch?.contains("64") == true) {
            return true
        }

        // 方法2：检查支持的ABI列表
        for (abi in abiList) {
            if (abi.contains("64")) {
                return true
            }
        }

        return false
    }

    /**
     * 基于设备等级动态设置线程数
     * @return 推荐的线程数
     */
    private fun getOptimalThreadCount(): Int {
        // 根据设备等级返回不同的线程数
        return when (getDevicePerformanceLevel()) {
            "low" -> 3    // 低端设备：3个线程
            "medium" -> 6  // 中端设备：6个线程
            "high" -> 10   // 高端设备：10个线程
            else -> 5      // 默认：5个线程
        }
    }

    companion object {
        /**
         * Starts this screen from the given context with an explicit intent and no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, LineSelectActivity::class.java))
        }
    }
}
