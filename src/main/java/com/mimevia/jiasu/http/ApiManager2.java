package com.mimevia.jiasu.http;

/** A second client, as ApiManager, for the calls made in a session. */
public class ApiManager2 extends ApiManager {
    private static final ApiManager2 instance = new ApiManager2();

    public static ApiManager2 getInstance() {
        return instance;
    }
}
