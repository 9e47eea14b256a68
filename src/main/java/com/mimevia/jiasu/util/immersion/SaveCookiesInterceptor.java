package com.mimevia.jiasu.util.immersion;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mimevia.jiasu.util.PrefersUtil;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Keeps every cookie the server sets, as a name -> value map in the preference "cookie";
 * AddCookiesInterceptor sends them back.
 */
public class SaveCookiesInterceptor implements Interceptor {
    static final String KEY = "cookie";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        for (Cookie cookie : Cookie.parseAll(response.request().url(), response.headers())) {
            saveCookie(KEY, cookie.name(), cookie.value());
        }
        return response;
    }

    /**
     * Stores cookie name=value among those kept; a blank value given with the preference key
     * itself drops them all, which ends the session whatever the server named its cookie.
     */
    public void saveCookie(String key, String name, String value) {
        synchronized (SaveCookiesInterceptor.class) {
            if (key.equals(KEY) && value.trim().isEmpty()) {
                PrefersUtil.remove(KEY);
                return;
            }
            Map<String, String> cookies = getCookies(KEY);
            cookies.put(name, value);
            PrefersUtil.save(KEY, new Gson().toJson(cookies));
        }
    }

    public static Map<String, String> getCookies(String key) {
        Map<String, String> cookies = new Gson().fromJson(PrefersUtil.getString(key),
                new TypeToken<LinkedHashMap<String, String>>() {}.getType());
        return cookies == null ? new LinkedHashMap<>() : cookies;
    }
}
