/*
 * A Gson-mapped record for one live channel, where @SerializedName maps the JSON keys name, id,
 * image and url to its four string fields. It has a constructor that sets all four fields and a
 * getter and setter for each. The constructor takes id first, then name, image and url, which is
 * not the order the fields are declared in.
 */
package com.app.vnews.objects;

import com.google.gson.annotations.SerializedName;

public class LiveChannelData {

    @SerializedName("name")
    private String channelName;

    @SerializedName("id")
    private String id;

    @SerializedName("image")
    private String channelImage;

    @SerializedName("url")
    private String channelUrl;

    public LiveChannelData(String id, String channelName, String channelImage, String channelUrl) {
        this.id = id;
        this.channelName = channelName;
        this.channelImage = channelImage;
        this.channelUrl = channelUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelImage() {
        return channelImage;
    }

    public void setChannelImage(String channelImage) {
        this.channelImage = channelImage;
    }

    public String getChannelUrl() {
        return channelUrl;
    }

    public void setChannelUrl(String channelUrl) {
        this.channelUrl = channelUrl;
    }
}
