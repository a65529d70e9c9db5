/*
 * A Gson-mapped wrapper whose one field reads the list of LiveChannelData found under the JSON key
 * "data". It exposes that list through a getter and setter and can be built directly from an
 * existing list.
 */
package com.app.vnews.objects;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LiveChannelRes {

    public LiveChannelRes(ArrayList<LiveChannelData> liveChannelData) {
        this.liveChannelData = liveChannelData;
    }
    @SerializedName("data")
    private ArrayList<LiveChannelData> liveChannelData;

    public ArrayList<LiveChannelData> getLiveChannelData() {
        return liveChannelData;
    }

    public void setLiveChannelData(ArrayList<LiveChannelData> liveChannelData) {
        this.liveChannelData = liveChannelData;
    }
}
