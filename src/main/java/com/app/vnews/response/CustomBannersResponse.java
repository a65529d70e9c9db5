package com.app.vnews.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomBannersResponse {

    /**
     * One response carries two independent lists: "arrayadds" fills multiBanner and "adds" fills
     * bottomBanners. A list stays null when its key is absent.
     */
    @SerializedName("arrayadds")
    public List<CustomBanner> multiBanner;
    @SerializedName("adds")
    public List<CustomBanner> bottomBanners;

    /**
     * The multi-banner list comes first and the bottom list second.
     */
    public CustomBannersResponse(List<CustomBanner> multiBanner, List<CustomBanner> bottomBanners) {
        this.multiBanner = multiBanner;
        this.bottomBanners = bottomBanners;
    }

    public List<CustomBanner> getBottomBanners() {
        return bottomBanners;
    }

    public void setBottomBanners(List<CustomBanner> bottomBanners) {
        this.bottomBanners = bottomBanners;
    }

    public List<CustomBanner> getMultiBanner() {
        return multiBanner;
    }

    public void setMultiBanner(List<CustomBanner> multiBanner) {
        this.multiBanner = multiBanner;
    }
}
