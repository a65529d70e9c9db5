/*
 * Holds one video entry that Gson fills from the keys name, youtube_url and created_date; it is
 * read only through its getters.
 */
package com.app.vnews.objects;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one entry of the videos list.
 */
public class Video {

    @SerializedName("name")
    private String name;

    @SerializedName("youtube_url")
    private String youtubeUrl;

    @SerializedName("created_date")
    private String createdDate;

    public String getName() {
        return name;
    }

    public String getYoutubeUrl() {
        return youtubeUrl;
    }

    public String getCreatedDate() {
        return createdDate;
    }
}
