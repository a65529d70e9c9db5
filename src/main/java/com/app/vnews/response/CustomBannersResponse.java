package com.app.vnews.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomBannersResponse {

    /**
     * One response carries two independent lists: "arrayadds" fills multiBanner and "adds" fills
     * botmBner. A list stays null when its key is absent.
     */
    @SerializedName("arrayadds")
    public List<CustomBanner> multiBanner;
    @SerializedName("adds")
    public List<CustomBanner> botmBner;

    /**
     * The multi-banner list comes first and the bottom list second.
     */
    public CustomBannersResponse(List<CustomBanner> multiBanner, List<CustomBanner> botBner) {
        this.multiBanner = multiBanner;
        this.botmBner = botBner;
    }

    public List<CustomBanner> getBotmBner() {
        return botmBner;
    }

    public void setBotmBner(List<CustomBanner> botmBner) {
        this.botmBner = botmBner;
    }

    public List<CustomBanner> getMultiBanner() {
        return multiBanner;
    }

    public void setMultiBanner(List<CustomBanner> multiBanner) {
        this.multiBanner = multiBanner;
    }
}
