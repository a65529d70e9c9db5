/*
 * Gson reads the videos array into Video objects; the list is null when the key is absent.
 */
package com.app.vnews.response;

import com.app.vnews.objects.Video;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideosResponse {

    @SerializedName("videos")
    private List<Video> videos;

    public List<Video> getVideos() {
        return videos;
    }
}
