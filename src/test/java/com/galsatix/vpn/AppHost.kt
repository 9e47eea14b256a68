package com.galsatix.vpn

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.UtilsFileProvider
import com.mimevia.jiasu.util.PrefersUtil
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer
import java.io.File
import java.time.Duration

/**
 * The host's part that Android plays on a device: the stub server as the back end, the looper
 * and clock moving with real time while the app's network threads work, and the start of each
 * activity that the app asks for.
 */
object AppHost {
    /** One server for the JVM, so that the app's cached base URL stays valid across tests. */
    val server: StubServer by lazy { StubServer.start(0) }

    /**
     * Points the app at the stub server through the setting it already reads, and creates the
     * manifest's content provider that Android creates at start and Robolectric only on first use.
     */
    fun useStubServer(): StubServer {
        Robolectric.buildContentProvider(UtilsFileProvider::class.java).create()
        PrefersUtil.saveList("base_url_list", arrayListOf(server.baseUrl()))
        return server
    }

    /** Runs the main looper, letting its clock follow real time, until [done] or [timeoutMs]. */
    fun waitFor(timeoutMs: Long = 15000, done: () -> Boolean): Boolean {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            looper.idle()
            if (done()) return true
            Thread.sleep(20)
            looper.idleFor(Duration.ofMillis(20))
        }
        return done()
    }

    /** Lets [ms] of app time pass. */
    fun pass(ms: Long) {
        waitFor(ms) { false }
    }

    private val opened = arrayListOf<ActivityController<*>>()

    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(cls, intent).setup().also { opened.add(it) }

    /** Closes every screen launched so far, so that none of them reacts to a later test's events. */
    fun closeAll() {
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        opened.clear()
    }

    /** Starts the activity that [from] asked for last, as the launcher would. */
    fun <T : Activity> follow(from: Activity, cls: Class<T>): ActivityController<T> {
        val intent = shadowOf(from).nextStartedActivity
        check(intent?.component?.className == cls.name) { "started ${intent?.component}, not ${cls.name}" }
        return launch(cls, intent)
    }

    /** The texts a person sees on [activity]'s screen. */
    fun visibleTexts(activity: Activity): List<String> {
        val out = arrayListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    /** Draws [activity]'s screen into [file] as a PNG; false where the graphics can't draw here. */
    fun screenshot(activity: Activity, file: File): Boolean = try {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    } catch (e: Throwable) {
        false
    }
}
