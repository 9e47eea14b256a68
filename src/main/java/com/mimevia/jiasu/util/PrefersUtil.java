package com.mimevia.jiasu.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.galsatix.vpn.bean.ConfigMo;
import com.galsatix.vpn.bean.NoticeMo;
import com.galsatix.vpn.bean.ShopDeail;
import com.galsatix.vpn.bean.UserInfoMo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mimevia.svpn.database.Profile;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's stored values, in one SharedPreferences file; objects and lists are kept as Gson JSON.
 */
public class PrefersUtil {
    private static final Gson gson = new Gson();
    private static SharedPreferences sp;

    /** The Application calls this first thing; calling it again keeps the same store. */
    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("prefers", Context.MODE_PRIVATE);
    }

    /** "" when unset. */
    public static String getString(String key) {
        return sp.getString(key, "");
    }

    public static int getInt(String key, int def) {
        return sp.getInt(key, def);
    }

    public static long getLong(String key, long def) {
        return sp.getLong(key, def);
    }

    public static void save(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public static void save(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public static void save(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public static void remove(String key) {
        sp.edit().remove(key).apply();
    }

    /** The object stored as JSON under key, null when unset. */
    private static <T> T get(String key, Type type) {
        return gson.fromJson(getString(key), type);
    }

    private static void put(String key, Object value) {
        save(key, gson.toJson(value));
    }

    /** Empty when unset. */
    public static List<String> getList(String key) {
        List<String> list = get(key, new TypeToken<List<String>>() {}.getType());
        return list == null ? new ArrayList<>() : list;
    }

    public static void saveList(String key, List<String> list) {
        put(key, list);
    }

    public static void clearList(String key) {
        remove(key);
    }

    /** Empty when unset. */
    public static List<ShopDeail> getShopList(String key) {
        List<ShopDeail> list = get(key, new TypeToken<List<ShopDeail>>() {}.getType());
        return list == null ? new ArrayList<>() : list;
    }

    public static void saveShopList(String key, List<ShopDeail> list) {
        put(key, list);
    }

    /** The account last fetched from app/userInfo, null when none is stored. */
    public static UserInfoMo getUserInfo() {
        return get("user_info", UserInfoMo.class);
    }

    public static void saveUserInfo(UserInfoMo userInfo) {
        put("user_info", userInfo);
    }

    public static ConfigMo getConfig() {
        return get("config", ConfigMo.class);
    }

    public static void saveConfig(ConfigMo config) {
        put("config", config);
    }

    public static NoticeMo getNotice() {
        return get("notice", NoticeMo.class);
    }

    public static void saveNotice(NoticeMo notice) {
        put("notice", notice);
    }

    /** The current line, as LineRepository.setCurLine saved it. */
    public static Profile getProfile() {
        return get("profile", Profile.class);
    }

    public static void saveProfile(Profile profile) {
        put("profile", profile);
    }

    /** The name of the current line, saved by LineRepository.setCurLine. */
    public static String getLastLine() {
        return getString("Last_Line");
    }

    /** 0 global, otherwise smart (routes around LAN and China). */
    public static int getAutoMode() {
        return getInt("auto_mode", 0);
    }

    public static void setAutoMode(int mode) {
        save("auto_mode", mode);
    }
}
