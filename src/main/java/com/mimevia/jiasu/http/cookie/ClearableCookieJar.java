package com.mimevia.jiasu.http.cookie;

import okhttp3.CookieJar;

/**
 * Adds clearing to OkHttp's CookieJar, for session-only or full resets.
 */
public interface ClearableCookieJar extends CookieJar {

    /**
     * Clears session cookies
     */
    void clearSession();

    /**
     * Clears all the cookies from the jar
     */
    void clear();
}
