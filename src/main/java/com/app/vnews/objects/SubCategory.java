package com.app.vnews.objects;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one subcategory (district) of subcategories.php.
 */
public class SubCategory {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
