/*
 * Before each request, joins the kept cookies into one Cookie header in the stored map's order.
 */
package com.mimevia.jiasu.util.immersion;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Sends the cookies SaveCookiesInterceptor kept, as one Cookie header. */
public class AddCookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        StringBuilder header = new StringBuilder();
        for (Map.Entry<String, String> cookie : SaveCookiesInterceptor.getCookies(SaveCookiesInterceptor.KEY).entrySet()) {
            // The separator goes only between pairs: cookies a=1 and b=2 give "a=1; b=2".
            if (header.length() > 0) header.append("; ");
            header.append(cookie.getKey()).append('=').append(cookie.getValue());
        }
        Request.Builder request = chain.request().newBuilder();
        // With no cookies kept, the request goes on unchanged. header() replaces any Cookie header
        // already set.
        if (header.length() > 0) request.header("Cookie", header.toString());
        return chain.proceed(request.build());
    }
}
