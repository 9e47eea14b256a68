package com.mimevia.jiasu.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Base64Utils {

    /** UTF-8 text from standard or URL-safe base64; padding is optional, line breaks are skipped. */
    public static String decode(String text) {
        byte[] bytes = Base64.decode(text.replace('-', '+').replace('_', '/'), Base64.DEFAULT);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
