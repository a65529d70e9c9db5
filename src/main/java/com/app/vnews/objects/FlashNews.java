package com.app.vnews.objects;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one flash headline and the district it comes from.
 */
public class FlashNews {

    @SerializedName("title")
    private String title;

    @SerializedName("district")
    private String district;

    public String getTitle() {
        return title;
    }

    public String getDistrict() {
        return district;
    }
}
