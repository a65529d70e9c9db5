/*
 * Holds one banner's id, image URL and link, filled from the "id", "bannerimage" and "bannerurl"
 * keys. The fields are public, so they can be read directly as well as through the getters and
 * setters.
 */
package com.app.vnews.response;

import com.google.gson.annotations.SerializedName;

public class CustomBanner {

    @SerializedName("id")
    public String bannerId;
    @SerializedName("bannerimage")
    public String bannerImageUrl;
    @SerializedName("bannerurl")
    public String adLink;

    /**
     * Assigns the three values as given, with no null or format checks.
     */
    public CustomBanner(String bannerId, String bannerImageUrl, String adLink){
        this.bannerId = bannerId;
        this.bannerImageUrl = bannerImageUrl;
        this.adLink = adLink;
    }

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public void setBannerImageUrl(String bannerImageUrl) {
        this.bannerImageUrl = bannerImageUrl;
    }

    public String getAdLink() {
        return adLink;
    }

    public void setAdLink(String adLink) {
        this.adLink = adLink;
    }
}
