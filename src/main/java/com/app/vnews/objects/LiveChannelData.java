package com.app.vnews.objects;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model. The JSON keys name, id, image and url map onto these fields.
 */
public class LiveChannelData {

    @SerializedName("name")
    private String chnlName;

    @SerializedName("id")
    private String id;

    @SerializedName("image")
    private String chnlImage;

    @SerializedName("url")
    private String chnlUrl;

    /**
     * The argument order is id, name, image, url, which differs from the field order above.
     */
    public LiveChannelData(String id, String chnlName, String chnlImage, String chnlUrl) {
        this.id = id;
        this.chnlName = chnlName;
        this.chnlImage = chnlImage;
        this.chnlUrl = chnlUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChnlName() {
        return chnlName;
    }

    public void setChnlName(String chnlName) {
        this.chnlName = chnlName;
    }

    public String getChnlImage() {
        return chnlImage;
    }

    public void setChnlImage(String chnlImage) {
        this.chnlImage = chnlImage;
    }

    public String getChnlUrl() {
        return chnlUrl;
    }

    public void setChnlUrl(String chnlUrl) {
        this.chnlUrl = chnlUrl;
    }
}
