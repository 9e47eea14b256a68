package com.mimevia.svpn.database

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The stored profiles: held in memory and kept as a Gson list in SharedPreferences, so that the
 * VPN service finds a profile by id.
 */
class ProfileManager(context: Context) {
    private val prefs = context.getSharedPreferences("profiles", Context.MODE_PRIVATE)
    private val gson = Gson()
    private var profiles = load()

    private fun load(): MutableList<Profile> =
        gson.fromJson(prefs.getString("list", "[]"), object : TypeToken<ArrayList<Profile>>() {}.type)

    private fun save(editor: android.content.SharedPreferences.Editor = prefs.edit()) =
        editor.putString("list", gson.toJson(profiles)).apply()

    /** Re-reads the stored profiles. */
    @Synchronized
    fun reload() {
        profiles = load()
    }

    /** Gives the profile a new id and stores it. */
    @Synchronized
    fun createProfile(profile: Profile): Profile {
        profile.id = prefs.getInt("next_id", 1)
        profiles.add(profile)
        save(prefs.edit().putInt("next_id", profile.id + 1))
        return profile
    }

    @Synchronized
    fun getProfile(id: Int): Profile? = profiles.firstOrNull { it.id == id }

    @Synchronized
    fun deleteAllProfiles() {
        profiles.clear()
        save()
    }

    /** Sets the String field named key (e.g. "route") of every profile to value. */
    @Synchronized
    fun updateAllProfileByString(key: String, value: String) {
        val field = Profile::class.java.getDeclaredField(key).apply { isAccessible = true }
        profiles.forEach { field.set(it, value) }
        save()
    }
}
