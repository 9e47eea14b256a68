/*
 * Keeps the subscription's parsed lines in memory and chooses which one is current. updateLines
 * decodes a Base64 link list, parses each entry into a profile and posts LINK_UPDATE.
 * checkLastLine restores the saved line name among the lines allowed at a level; if that fails it
 * falls back to autoSelectLine, which ranks lines by latency and node_heartbeat against the user's
 * registration time. Every selection goes through setCurLine, which caches the profile, posts it
 * on LINK and persists it, while getCurLine lazily restores it from preferences.
 */
package com.galsatix.vpn.repository

import android.util.Log
import com.lu.lulib.liveeventbus.LiveEventBus
import com.mimevia.jiasu.util.Base64Utils
import com.mimevia.jiasu.util.PrefersUtil
import com.mimevia.svpn.database.Profile
import com.mimevia.svpn.utils.Parser
import com.galsatix.vpn.eventBus.LEventBus
import com.galsatix.vpn.ui.util.Utils
import java.text.ParsePosition
import java.text.SimpleDateFormat

object LineRepository {
    /**
     * Backing cache for curLine; null until setCurLine runs or getCurLine fills it from
     * preferences.
     */
    private var curProfile: Profile? = null
    // the lines of the subscription
    var allLines: ArrayList<Profile>  =  ArrayList()
    /**
     * Alias for allLines, so clearing and refilling it in updateLines changes the very list
     * callers of allLines hold.
     */
    private val profiles get() = allLines
    var curLine: Profile
        @JvmName("curLine") get() = getCurLine()
        @JvmName("curLine") set(value) = setCurLine(value)
    /**
     * Normal and senior lines are split at node_class 4; each read builds a fresh list from the
     * current lines.
     */
    val normalLines @JvmName("normalLines") get() = getNormalLines()
    val seniorLines @JvmName("seniorLines") get() = getSeniorLines()
    fun updateLines(links: String){
        val linkArray = Utils.stringToList(Base64Utils.decode(links))
        // the first two entries are not lines
        if(linkArray.size >= 2){
            repeat(2) {
                linkArray.removeAt(0)
            }
        }
        profiles.clear()
        linkArray.forEach {
            // Entries that parse to no profile are skipped, and only the first profile of an entry
            // is kept.
            if(Parser.findAllSsr(it).count() > 0){
                profiles.add(Parser.findAllSsr(it)[0])
            }
        }


        LiveEventBus.get().with(LEventBus.LINK_UPDATE).post(true)
    }
    fun checkLastLine(level: Int){
        val lastLine = PrefersUtil.getLastLine()
        if(lastLine.isEmpty()){
            autoSelectLine(level)
        }else{
            // If a saved name exists but no lines are loaded, nothing is selected and the current
            // line stays as it was.
            if(profiles.size == 0) return
            val profilesTmp = getLinesByLevel(level)

            for(profile in profilesTmp){
                if(profile.name == lastLine){
                    setCurLine(profile)
                    return
                }
            }

            // Reached when the saved name is not among the lines allowed at this level.
            autoSelectLine(level)

        }
        return
    }
    // returns 1 when there are no lines at this level, 3 when the selected line is the current one,
    // otherwise 2
    fun autoSelectLine(level: Int): Int{
        // Lines are filtered by getLinesByLevel, so a level also admits every lower node_class.
        if(profiles.size == 0) return AutoSelectResult.None
        //collect the lines with a latency below 200
        val profilesTmp = getLinesByLevel(level)
        if(profilesTmp.size == 0) return AutoSelectResult.None
        val profilesTmp200: ArrayList<Profile> = ArrayList()
        profilesTmp.forEach {
            if(it.elapsed < 200){
                profilesTmp200.add(it)
            }
        }

        val linesHeartBeatBefore: ArrayList<Profile> = ArrayList()
        val linesHeartBeatAfter: ArrayList<Profile> = ArrayList()
        val userInfo = PrefersUtil.getUserInfo()
        if(userInfo != null){
            val reg_date = userInfo.reg_date
            if(reg_date.length>0){

                // reg_date is read as local time and turned into epoch seconds so it can be
                // compared with node_heartbeat.
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                val date = sdf.parse(reg_date, ParsePosition(0));
                val reg_time = date.time / 1000
                Log.d("LineRepository", "reg_time:${reg_time}")
                // The heartbeat split uses only the low-latency lines when there are any,
                // otherwise every line at the level.
                if(profilesTmp200.size > 0){
                    profilesTmp200.forEach{
                        if(it.node_heartbeat < reg_time){
                            linesHeartBeatBefore.add(it)
                        }else{
                            linesHeartBeatAfter.add(it)
                        }
                    }
                }else{
                    profilesTmp.forEach{
                        if(it.node_heartbeat < reg_time){
                            linesHeartBeatBefore.add(it)
                        }else{
                            linesHeartBeatAfter.add(it)
                        }
                    }
                }

            }
        }
        profilesTmp.forEach {
            Log.d("LineRepository", "line id " + it.node_id + " node_heartbeat:" + it.node_heartbeat)
        }
        profilesTmp200.forEach {
            Log.d("LineRepository", "line200 id " + it.node_id + " node_heartbeat:" + it.node_heartbeat)
        }


        // Preference order: the newest heartbeat at or after reg_time (last after an ascending
        // sort), else the oldest heartbeat before it, else the oldest among low-latency lines,
        // else the oldest overall. With reg_time 1000 and heartbeats 900, 1200 and 1500 it picks
        // 1500. Without user info or reg_date both split lists stay empty, so only the fallbacks
        // apply.
        val curLine = if(linesHeartBeatAfter.size > 0){
            if(linesHeartBeatAfter.size > 1){
                linesHeartBeatAfter.sortBy { it.node_heartbeat }
            }
            val tmpLine =  linesHeartBeatAfter[linesHeartBeatAfter.size - 1]
            Log.d("LineRepository", "linesHeatBeatAfter tmpLine id " + tmpLine.node_id + " node_heartbeat:" + tmpLine.node_heartbeat)
            tmpLine
        }else{
             if(linesHeartBeatBefore.size > 0){
                 if(linesHeartBeatBefore.size > 1){
                     linesHeartBeatBefore.sortBy { it.node_heartbeat }
                 }
                 val tmpLine =  linesHeartBeatBefore[0]
                 Log.d("LineRepository", "linesHeatBeatBefore tmpLine id " + tmpLine.node_id + " node_heartbeat:" + tmpLine.node_heartbeat)
                 tmpLine
             }else{
                 val tmpLine = if(profilesTmp200.size > 0){
                     if(profilesTmp200.size > 1){
                         profilesTmp200.sortBy { it.node_heartbeat }
                     }
                     profilesTmp200[0]
                 }else{
                     if( profilesTmp.size > 1){
                         profilesTmp.sortBy { it.node_heartbeat }
                     }
                     profilesTmp[0]
                 }
                 Log.d("LineRepository", "curLine id " + tmpLine.node_id + " node_heartbeat:" + tmpLine.node_heartbeat)
                 tmpLine
             }
        }


        linesHeartBeatAfter.forEach {
            Log.d("LineRepository", "linesHeatBeatAfter line id " + it.node_id + " node_heartbeat:" + it.node_heartbeat)
        }
        linesHeartBeatBefore.forEach {
            Log.d("LineRepository", "linesHeatBeatBefore line id " + it.node_id + " node_heartbeat:" + it.node_heartbeat)
        }


        // Lines are matched by name. setCurLine still runs, so the LINK event and persistence
        // repeat even when the line is unchanged.
        if(curLine.name == curProfile?.name){
            setCurLine(curLine)
            return AutoSelectResult.Similar
        }

        setCurLine(curLine)
        return AutoSelectResult.Success

    }
    /**
     * The cache is set before posting, so observers that read curLine see the new profile.
     */
    fun setCurLine(profile: Profile) {
        curProfile = profile
        LiveEventBus.get().with(LEventBus.LINK, Profile::class.java).post(curProfile)
        PrefersUtil.save("Last_Line", profile.name)
        PrefersUtil.saveProfile(profile)
    }
    fun getCurLine(): Profile {
        // Falls back first to the persisted profile, then to a blank Profile, so callers never get
        // null.
        if(curProfile == null)curProfile = PrefersUtil.getProfile()
        if(curProfile == null)curProfile = Profile()
        return curProfile!!
    }

    fun getLinesByLevel(level: Int) :ArrayList<Profile>{
        val profilesTmp :ArrayList<Profile>  =  ArrayList()
        profiles.forEach {
            // Uses an inclusive bound: level 2 admits node_class 0, 1 and 2.
            if(it.node_class <= level){
                profilesTmp.add(it)
            }
        }
        return profilesTmp
    }
    fun getSeniorLines() :ArrayList<Profile>{
        val profilesTmp :ArrayList<Profile>  =  ArrayList()
        profiles.forEach {
            if(it.node_class >= 4){
                profilesTmp.add(it)
            }
        }
        return profilesTmp
    }
    fun getNormalLines() :ArrayList<Profile>{
        val profilesTmp :ArrayList<Profile>  =  ArrayList()
        profiles.forEach {
            if(it.node_class < 4){
                profilesTmp.add(it)
            }
        }
        return profilesTmp
    }
}
