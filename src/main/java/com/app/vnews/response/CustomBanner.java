package com.app.vnews.response;

import com.google.gson.annotations.SerializedName;

/**
 * One banner ad. Gson fills the fields from the JSON keys "id", "bannerimage" and "bannerurl".
 * Renaming a field is fine, but changing an annotation value is not.
 */
public class CustomBanner {

    @SerializedName("id")
    public String bannerId;
    @SerializedName("bannerimage")
    public String bnrImgUrl;
    @SerializedName("bannerurl")
    public String adLink;

    /**
     * Arguments are taken in the field order id, image URL, link.
     */
    public CustomBanner(String bannerId, String bnrImgUrl, String adLink){
        this.bannerId = bannerId;
        this.bnrImgUrl = bnrImgUrl;
        this.adLink = adLink;
    }

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public String getBnrImgUrl() {
        return bnrImgUrl;
    }

    public void setBnrImgUrl(String bnrImgUrl) {
        this.bnrImgUrl = bnrImgUrl;
    }

    public String getAdLink() {
        return adLink;
    }

    public void setAdLink(String adLink) {
        this.adLink = adLink;
    }
}
