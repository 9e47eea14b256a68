package com.galsatix.vpn

import com.galsatix.vpn.ui.activity.MainActivity
import com.galsatix.vpn.ui.activity.SplashActivity
import com.galsatix.vpn.ui.fragment.LinkFragment
import com.galsatix.vpn.ui.util.Utils
import com.galsatix.vpn.utils.AppDataLoader
import com.galsatix.vpn.utils.LoadState
import com.mimevia.jiasu.R
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: the launcher opens SplashActivity on the stub server's data, the splash hands over
 * to MainActivity, and the main screen shows its three tabs. It prints what the screen shows and
 * draws it into target/start-screen.png (the README's start command runs this class).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    @After
    fun close() = AppHost.closeAll()

    @Test
    fun startReachesTheMainScreen() {
        val server = AppHost.useStubServer()
        println("stub server: ${server.baseUrl()}")
        val splash = AppHost.launch(SplashActivity::class.java).get()
        assertTrue(AppHost.waitFor { AppDataLoader.dataState.value == LoadState.Complete })
        AppHost.pass(3600)
        val main = AppHost.follow(splash, MainActivity::class.java).get()
        AppHost.pass(2000)
        val texts = AppHost.visibleTexts(main)
        println("main screen shows: $texts")
        val png = File("target/start-screen.png")
        println(if (AppHost.screenshot(main, png)) "screen drawn into $png" else "no native graphics here")
        // the open tab shows its animation in place of its word
        for (tab in listOf(R.id.svga_link, R.id.tv_main_shop, R.id.tv_main_mine)) {
            assertTrue(main.findViewById<android.view.View>(tab).isShown)
        }
        assertEquals(listOf(LinkFragment::class.java), main.supportFragmentManager.fragments.map { it.javaClass })
        assertTrue(texts.contains(server.userByDevice(Utils.getUniqueId(main)).let { "ID:${it.id}" }))
    }
}
