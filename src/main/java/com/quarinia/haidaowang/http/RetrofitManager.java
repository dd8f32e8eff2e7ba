package com.quarinia.haidaowang.http;

import com.quarinia.haidaowang.utils.GCTools;
import com.tordenix.rum.android.sdk.track.TrackInstrument;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The shared Retrofit instance for the presenters: the API host, Gson, RxJava 2 and an OkHttp
 * client that sends the stored token. setInstanceNull drops it, so the next request builds it
 * again.
 */
public class RetrofitManager {

    private static RetrofitManager instance;

    private final Retrofit retrofit;

    private RetrofitManager() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new AddCookiesInterceptor());
        retrofit = new Retrofit.Builder()
                .baseUrl(GCTools.getHost())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(TrackInstrument.trackOkHttpBuilder(builder))
                .build();
    }

    public static synchronized RetrofitManager getInstance() {
        if (instance == null) {
            instance = new RetrofitManager();
        }
        return instance;
    }

    public static synchronized void setInstanceNull() {
        instance = null;
    }

    public <S> S create(Class<S> service) {
        return retrofit.create(service);
    }
}
