/*
 * Mutable holder for one channel video's id, name, description and time. Each field is null until
 * its setter runs, and its getter returns it unchanged.
 */
package com.app.vnews.objects;

/**
 * One video of the YouTube channel, as VideoDetailsParser reads it.
 */
public class VideoDetails {

    private String videoId;
    private String videoName;
    private String videoDesc;
    /**
     * The time is kept as the string it was given, with no parsing.
     */
    private String videoTime;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoDesc() {
        return videoDesc;
    }

    public void setVideoDesc(String videoDesc) {
        this.videoDesc = videoDesc;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }
}
