/*
 * Gson reads the banners array into Banner objects; the list is null when the key is absent.
 */
package com.app.vnews.response;

import com.app.vnews.objects.Banner;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BannersResponse {

    @SerializedName("banners")
    private List<Banner> banners;

    public List<Banner> getBanners() {
        return banners;
    }
}
