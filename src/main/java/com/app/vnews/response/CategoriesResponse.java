/*
 * Holds a list of categories that starts empty rather than null and has no setter.
 */
package com.app.vnews.response;

import com.app.vnews.objects.Category;

import java.util.ArrayList;
import java.util.List;

public class CategoriesResponse {

    private List<Category> categories = new ArrayList<>();

    public List<Category> getCategories() { return categories; }
}
