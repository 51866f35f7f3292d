/*
 * Builds a Retrofit client for JSON calls. Each call to create assembles a new OkHttp client whose
 * interceptors run ServerUrls first and then BASIC logging. It points a Retrofit at the fixed base
 * URL and registers Gson to convert request and response bodies.
 */
package com.garvovex.edit.music.base;

import androidx.compose.runtime.internal.StabilityInferred;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import com.garvovex.edit.music.repository.api.ServerUrls;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@StabilityInferred(parameters = 0)
public final class BaseRetrofit {

    public static final int $stable = 0;

    private final static String BASE_URL = "https://order.example/";

    public static final BaseRetrofit INSTANCE = new BaseRetrofit();

    private BaseRetrofit() {
    }

    public final Retrofit create() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.level(HttpLoggingInterceptor.Level.BASIC);
        // Application interceptors run in the order added, so the logger sees each request only
        // after ServerUrls has handled it.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(ServerUrls.INSTANCE).addInterceptor(interceptor).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(HttpUrl.Companion.parse(BASE_URL))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create()).build();
        return retrofit;
    }

}
