package com.mimevia.svpn;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.mimevia.jiasu.util.PrefersUtil;
import com.mimevia.svpn.database.ProfileManager;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * The Application: reached anywhere as apps (Kotlin) or getApps() (Java). It holds the stored
 * profiles and the id of the current one, the name of the screen last shown, and a scope for
 * background work.
 */
public class ShadowsocksApplication extends Application {
    public static ShadowsocksApplication apps;

    /** Work that outlives a screen (e.g. the update download), on the IO threads. */
    public final CoroutineScope backgroundScope =
            CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
    public ProfileManager profileManager;
    private String screenTracer = "";
    private SharedPreferences prefs;

    public static ShadowsocksApplication getApps() {
        return apps;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PrefersUtil.init(this);
        apps = this;
        prefs = getSharedPreferences("svpn", Context.MODE_PRIVATE);
        profileManager = new ProfileManager(this);
    }

    /** The screen last shown, set by each screen as it opens. */
    public String getScreenTracer() {
        return screenTracer;
    }

    public void setScreenTracer(String screenTracer) {
        this.screenTracer = screenTracer;
    }

    /** Makes the stored profile of that id the one the VPN service is given. */
    public void switchProfile(int id) {
        prefs.edit().putInt("profileId", id).apply();
    }

    public int profileId() {
        return prefs.getInt("profileId", 0);
    }

    /**
     * Called when the VPN service's binder is lost, before binding again: stops what the native
     * engine may have left running, so the next connect starts clean.
     */
    public void crashRecovery() {
        SsrEngine.INSTANCE.stop();
    }

    /** Re-reads the stored profiles, so the service and the screen use the same current line. */
    public void reloadProfiles() {
        profileManager.reload();
    }
}
