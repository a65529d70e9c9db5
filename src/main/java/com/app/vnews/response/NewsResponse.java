/*
 * Gson reads the news array into NewsItem objects; the list is null when the key is absent.
 */
package com.app.vnews.response;

import com.app.vnews.objects.NewsItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsResponse {

    @SerializedName("news")
    private List<NewsItem> news;

    public List<NewsItem> getNews() {
        return news;
    }
}
