package com.app.vnews.objects;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one entry of categories.php. type "1", "2" and "3" decide the menu row (see
 * AppPreferences.getCategories).
 */
public class Category {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("icon")
    private String iconPath;

    @SerializedName("type")
    private String type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getType() {
        return type;
    }
}
