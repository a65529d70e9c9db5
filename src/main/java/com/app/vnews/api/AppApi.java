/*
 * Holds the server's API and image base addresses and builds AppService instances through
 * Retrofit, with Gson conversion and a default OkHttp client. The API address can be replaced at
 * startup through a system property, while the image addresses stay fixed. Retrofit requires a
 * base address to end in a slash, as the default does.
 */
package com.app.vnews.api;

import android.content.Context;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppApi {

    // The setting vnews.api.url points the app at another server (a stand-in on this machine).
    public static final String BASE_URL = System.getProperty("vnews.api.url", "http://news-portal.example/app/API/");
    /**
     * The system property does not change these; callers append relative image names, as
     * CustomAdView does with banner names.
     */
    public static final String BASE_IMAGE_URL = "http://news-portal.example/app/img/";
    public static final String BASE_NEWS_URL = "http://news-portal.example/app/img/newsitem/";
    public static final String BASE_BANNER_URL = "http://news-portal.example/app/img/banners/";


    /**
     * Builds a fresh OkHttp client and Retrofit instance on every call; the context argument is
     * not read.
     */
    public static AppService createAppService(Context ctx) {

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();

        return retrofit.create(AppService.class);

    }
    /**
     * Built exactly like createAppService, so both return an AppService bound to BASE_URL.
     */
    public static AppService createHomeNews(Context ctx) {

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();

        return retrofit.create(AppService.class);

    }


}
