package com.galsatix.vpn.ui.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.mimevia.jiasu.BuildConfig
import com.mimevia.svpn.ShadowsocksApplication
import java.math.BigDecimal
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

object Utils {
    /** This install's device id: a UUID made once and kept in the preferences "device_id". */
    fun getUniqueId(context: Context?): String {
        val prefs = context!!.getSharedPreferences("device_id", Context.MODE_PRIVATE)
        return prefs.getString("device_id", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("device_id", it).apply() }
    }

    /** A money string without trailing zeros: "25.00" gives "25", "9.90" gives "9.9". */
    fun getNum(num: String): String = BigDecimal(num.trim()).stripTrailingZeros().toPlainString()

    /** Rounded to two decimals, then as getNum: 8.5f gives "8.5". */
    fun formatNum(num: Float): String = getNum(String.format(Locale.US, "%.2f", num))

    fun getDateToString(milliseconds: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(milliseconds))

    /** One entry per line of the text. */
    fun stringToList(text: String): ArrayList<String> = ArrayList(text.lines())

    /** Seconds as two digits at least: 5 gives "05". */
    fun timeFormats(seconds: Long): String = String.format(Locale.US, "%02d", seconds)

    fun getAppVersionCode(): Int = BuildConfig.VERSION_CODE

    /** The MD5 of the UTF-8 text, in lower-case hex. */
    fun toMD5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    fun setClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
    }

    /** The id of the app's mipmap of that name, 0 if there is none. */
    fun getResourceId(name: String): Int {
        val app = ShadowsocksApplication.apps
        return app.resources.getIdentifier(name, "mipmap", app.packageName)
    }
}
