/*
 * Gson reads the subcategories array into SubCategory objects; the list is null when the key is
 * absent.
 */
package com.app.vnews.response;

import com.app.vnews.objects.SubCategory;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubCategoriesResponse {

    @SerializedName("subcategories")
    private List<SubCategory> subCategories;

    public List<SubCategory> getSubCategories() {
        return subCategories;
    }
}
