/*
 * Holds shared string keys and category ids, plus two helpers that write and read string values in
 * the "MY_PREF" preferences file. A value stored with setPreference is read back with
 * getPreference under the same key. This file is separate from the "NVPrefs" file used by
 * AppPreferences.
 */
package com.app.vnews.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Constants {

    /**
     * Category ids are kept as strings, like the ids returned by Category.getId.
     */
    public static final String CONTACT_US = "12";
    public static final String SPORTS = "11";
    public static final String NEWS_PAPERS = "5";
    public static final String CINEMA_NEWS = "7";
    public static final String YOUTUBE_CHANNEL = "4";
    public static final String LIVE_TV_CHANNELS = "6";

    public static final String WEBVIEW_URL="WEBVIEW_URL";
    public static final String NEWS_PAPER_FLAG="NEWS_PAPER_FLAG";

    public static final String IMEI = "IMEI";
    public static final String NOTI_TOKEN = "TOKEN_NOTI";

    public static final String NEWS_ADDED_INTENT_FLAG = "NewsAdded";
    public static final String MYPREFERENCES = "MY_PREF";

    public static final String YOUTUBE_TEXT_CONTENT = "YouTubeTextualContent";
    public static final String YOUTUBE_TITLE_TEXT = "YouTubeTitle";
    public static final String YOUTUBE_URL_LINK_INTENT = "YouTubeLink";

    /**
     * apply() writes to disk asynchronously, but getPreference in the same process sees the new
     * value immediately.
     */
    public static void setPreference(Context context, String key, String value) {
        System.out.println("ContextSet=" + context);
        // Going through the application context opens the same preferences file whichever
        // component passes its Context.
        SharedPreferences pref = context.getApplicationContext().getSharedPreferences(MYPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putString(key, value);
        edit.apply();
    }

    public static String getPreference(Context context, String key) {
        System.out.println("Contextget=" + context);
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(MYPREFERENCES, Context.MODE_PRIVATE);
        // A missing key returns "" rather than null, so callers cannot tell an unset key from one
        // stored as an empty value.
        return preferences.getString(key, "");
    }
}
