/*
 * Checks LineRepository and LineSelectAdapter directly under Robolectric, with no server. The
 * subscription text is built and Base64-encoded by hand and then passed to updateLines. Line
 * choice is driven by setting allLines and the stored user, then calling autoSelectLine and
 * checkLastLine. The adapter is bound to hand-made Profiles, and its view holders are inspected.
 * All the tests share LineRepository's static state, so each one sets the lines it reads.
 */
package com.galsatix.vpn.link

import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.galsatix.vpn.bean.TagsEntity
import com.galsatix.vpn.bean.UserInfoMo
import com.galsatix.vpn.repository.LineRepository
import com.galsatix.vpn.ui.lineselect.adapter.LineSelectAdapter
import com.mimevia.jiasu.R
import com.mimevia.jiasu.util.PrefersUtil
import com.mimevia.svpn.database.Profile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date

/** The rules the line jobs rest on: the subscription's parsing, the line choice and the latency shown. */
@RunWith(RobolectricTestRunner::class)
class LineRulesTest {
    /**
     * URL-safe Base64 without padding, the form each field takes inside a link.
     */
    private fun b64(s: String) = Base64.getUrlEncoder().withoutPadding().encodeToString(s.toByteArray())

    @Test
    fun subscriptionGivesItsLinesAfterTheTwoInfoLines() {
        fun link(name: String, password: String, encoder: Base64.Encoder) = "ssr://" + encoder.encodeToString(
            ("10.0.0.1:8388:auth_chain_a:aes-256-cfb:http_simple:${b64(password)}/?obfsparam=${b64("cdn.example.org")}" +
                "&protoparam=${b64("")}&remarks=${b64(name)}&group=${b64("g")}&node_id=7&node_class=3&ssr_country=${b64("日本")}" +
                "&node_heartbeat=1700000000&node_remark=${b64("流畅")}&node_remark_color=${b64("#5A5FC1")}&line_person_num=2").toByteArray())
        val url = Base64.getUrlEncoder().withoutPadding()
        // The first two links are the info lines the parser skips, and the fourth is not a line at
        // all. The fifth uses the standard alphabet. b64 of "p?>" ends in the character for 62 and
        // b64 of "p>?" in the one for 63, so the URL-safe '-' and '_' must both decode.
        val text = listOf(link("剩余流量：1 GB", "x", url), link("到期时间：…", "x", url), link("日本 01", "p?>ss", url),
            "ssr://" + b64("not a line"), link("日本 02", "p>?ss", Base64.getEncoder())).joinToString("\n")
        // The joined links are encoded once more with the standard alphabet, making one
        // subscription body.
        LineRepository.updateLines(Base64.getEncoder().encodeToString(text.toByteArray()))
        // Of the five links, only the two real lines come out, in their original order.
        assertEquals(listOf("日本 01", "日本 02"), LineRepository.allLines.map { it.name })
        with(LineRepository.allLines[0]) {
            // Field order follows the link: host, port, protocol, method, obfs and password, then
            // the obfsparam and protoparam query values. An empty protoparam stays an empty
            // string.
            assertEquals(listOf("10.0.0.1", "8388", "auth_chain_a", "aes-256-cfb", "http_simple", "p?>ss", "cdn.example.org", ""),
                listOf(host, "$remotePort", protocol, method, obfs, password, obfs_param, protocol_param))
            assertEquals(listOf("日本 01", "日本", "流畅", "#5A5FC1"), listOf(ssr_name, ssr_country, node_remark, node_remark_color))
            // Each number is turned into a Long, so fields of different types compare as one list.
            assertEquals(listOf(7L, 3L, 1700000000L, 2L), listOf(node_id.toLong(), node_class.toLong(), node_heartbeat, line_person_num.toLong()))
        }
        // The line whose link used the standard alphabet keeps its password intact.
        assertEquals("p>?ss", LineRepository.allLines[1].password)
    }

    @Test
    fun choiceKeepsToTheLevelAndFastLinesThenGoesByHeartbeat() {
        // The registration time in seconds. Each line's heartbeat below is an offset from it.
        val reg = 1_700_000_000L
        // A level-2 user registered at reg. The date is formatted in the default zone, the same
        // zone it is parsed back in.
        PrefersUtil.saveUserInfo(UserInfoMo(vip_level = 2, reg_date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(reg * 1000))))
        fun line(name: String, level: Int, beat: Long, ms: Long) =
            Profile().apply { this.name = name; node_class = level; node_heartbeat = reg + beat; elapsed = ms }
        // At level 2: fast (level 1, +10, 50 ms), slow (level 2, +20, 10000 ms), old (level 1,
        // -100, 80 ms), older (level 2, -200, 0 ms). above is level 3, outside the level.
        val fast = line("fast", 1, 10, 50)
        val slow = line("slow", 2, 20, 10000)
        val above = line("above", 3, 30, 30)
        val old = line("old", 1, -100, 80)
        val older = line("older", 2, -200, 0)
        LineRepository.allLines = arrayListOf(fast, slow, above, old, older)
        // the newest heartbeat since registration among the fast lines of the level
        LineRepository.autoSelectLine(2)
        assertSame(fast, LineRepository.curLine)
        // The return value is 3 for this choice and 2 for the one below.
        assertEquals(3, LineRepository.autoSelectLine(2))
        // none since registration: the oldest before it
        fast.node_heartbeat = reg - 1
        // With no fast line after reg, older at -200 beats old at -100, and its 0 ms still counts
        // as fast.
        assertEquals(2, LineRepository.autoSelectLine(2))
        assertSame(older, LineRepository.curLine)
        // no fast line: all the lines of the level
        listOf(fast, old, older).forEach { it.elapsed = 300 }
        LineRepository.autoSelectLine(2)
        assertSame(slow, LineRepository.curLine)
        // the last line is kept while the level allows it
        PrefersUtil.save("Last_Line", "above")
        LineRepository.checkLastLine(3)
        assertSame(above, LineRepository.curLine)
        // The name is saved again so the second check starts from the same stored name.
        PrefersUtil.save("Last_Line", "above")
        // At level 2 the stored line is above the level, so the choice falls back to the automatic
        // one, which is slow.
        LineRepository.checkLastLine(2)
        assertSame(slow, LineRepository.curLine)
        LineRepository.allLines = arrayListOf()
        // An empty list gives 1.
        assertEquals(1, LineRepository.autoSelectLine(2))
        // lines, but none at the level
        LineRepository.allLines = arrayListOf(above)
        // A list with no line at the level also gives 1, so both cases report the same way.
        assertEquals(1, LineRepository.autoSelectLine(2))
    }

    @Test
    fun latencyShowsInItsTierAndUnmeasuredAsDashes() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        // One line per boundary: 50, 250 and 4999 ms are shown as measured, while 5000 ms and 0 ms
        // (never measured) are shown as dashes.
        val lines = listOf(50L, 250L, 4999L, 5000L, 0L).map { ms -> Profile().apply { ssr_name = "$ms"; elapsed = ms } }
        // lines[1] is made current, so only its row should get the selected background.
        LineRepository.setCurLine(lines[1])
        val adapter = LineSelectAdapter(context)
        adapter.setData(arrayListOf(TagsEntity("日本", ArrayList(lines))))
        // One fresh holder per line, each bound to row i of section 0.
        val rows = lines.indices.map { adapter.onCreateItemViewHolder(FrameLayout(context), 0).apply { adapter.onBindItemViewHolder(this, 0, it) } }
        assertEquals(listOf("50ms", "250ms", "4999ms", "----", "----"), rows.map { it.tvRtts.text.toString() })
        val tiers = listOf(R.color.color_rtts_1, R.color.color_rtts_2, R.color.color_rtts_3, R.color.color_rtts_4, R.color.color_rtts_4)
        // Tiers by row: 50 ms in tier 1, 250 ms in tier 2, 4999 ms in tier 3, and both 5000 ms and
        // the unmeasured 0 in tier 4.
        assertEquals(tiers.map { ContextCompat.getColor(context, it) }, rows.map { it.tvRtts.currentTextColor })
        assertEquals(listOf(false, true, false, false, false),
            rows.map { shadowOf(it.ivRo.background).createdFromResId == R.mipmap.ic_line_select_pre })
    }

    @Test
    fun headerHiddenForUnknownCountriesShowsAgainForAnother() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val adapter = LineSelectAdapter(context)
        // Two sections: the first uses the name the test name calls unknown, and the second is
        // Japan.
        adapter.setData(arrayListOf(TagsEntity("未知国家", arrayListOf(Profile())), TagsEntity("日本", arrayListOf(Profile()))))
        val header = adapter.onCreateSectionHeaderViewHolder(FrameLayout(context), 0)
        adapter.onBindSectionHeaderViewHolder(header, 0)
        assertEquals(View.GONE, header.lineAllC.visibility)
        // the same holder, recycled for Japan while scrolling
        adapter.onBindSectionHeaderViewHolder(header, 1)
        assertEquals(View.VISIBLE, header.lineAllC.visibility)
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, header.lineAllC.layoutParams.height)
    }
}
