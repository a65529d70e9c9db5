package com.app.vnews.objects;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one banner of banners.php. image is a file name under AppApi.BASE_BANNER_URL.
 */
public class Banner {

    @SerializedName("image")
    private String image;

    @SerializedName("url")
    private String bannerUrl;

    public String getImage() {
        return image;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }
}
