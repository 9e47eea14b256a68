/*
 * Fires one-off asynchronous GET and form POST requests with OkHttp. Each call builds its own
 * client, and the callback runs on an OkHttp background thread rather than the main thread.
 */
package com.mimevia.jiasu.http;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkHttpUtil {


    public static void getAsync(String url, Callback callback) {
        final OkHttpClient client = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(url)
                .build();
        // enqueue returns at once; success or failure arrives only through callback.
        client.newCall(request).enqueue(callback);
    }

    /**
     * Sends the form body as a POST.
     */
    public static void postAsync(String url, FormBody body, Callback callback) {
        final OkHttpClient client = new OkHttpClient();
        final Request request = new Request.Builder()
                .method("POST", body)
                .url(url)
                .build();
        client.newCall(request).enqueue(callback);
    }

}
