package com.mimevia.jiasu.http;

import com.galsatix.vpn.repository.AppRepository;
import com.mimevia.jiasu.util.immersion.AddCookiesInterceptor;
import com.mimevia.jiasu.util.immersion.SaveCookiesInterceptor;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit on AppRepository's current URL. The session cookies are kept in the preferences by the
 * two interceptors, so every client made here shares the login.
 */
public class ApiManager {
    private static final ApiManager instance = new ApiManager();
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new AddCookiesInterceptor())
            .addInterceptor(new SaveCookiesInterceptor())
            .build();
    private Retrofit retrofit;
    private String url;

    protected ApiManager() {
    }

    public static ApiManager getInstance() {
        return instance;
    }

    /** Rebuilds the client on AppRepository's current URL. */
    public synchronized void init() {
        url = AppRepository.INSTANCE.geturl();
        retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /** The service on the current URL; the client is rebuilt when the URL has changed. */
    public synchronized <T> T getService(Class<T> service) {
        if (retrofit == null || !url.equals(AppRepository.INSTANCE.geturl())) init();
        return retrofit.create(service);
    }
}
