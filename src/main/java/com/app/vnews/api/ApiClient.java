/*
 * Builds a Retrofit client for AppApi.BASE_URL that uses Gson conversion and an OkHttp client with
 * a 300-second connect timeout and 60-second read and write timeouts.
 */
package com.app.vnews.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {


    private static Retrofit retrofit = null;

    public static Retrofit getClient() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        // Each call builds a new client and overwrites the static field, so the field only ever
        // holds the latest instance.
        retrofit = new Retrofit.Builder()
               .baseUrl(AppApi.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit;
    }
}
