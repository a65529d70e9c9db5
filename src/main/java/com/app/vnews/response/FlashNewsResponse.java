/*
 * Holds two lists of FlashNews read from one response: the "scroll" key fills flashAds and the
 * "flash" key fills news.
 */
package com.app.vnews.response;

import com.app.vnews.objects.FlashNews;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FlashNewsResponse {

    @SerializedName("scroll")
    private List<FlashNews> flashAds;

    @SerializedName("flash")
    private List<FlashNews> news;

    public List<FlashNews> getFlashAds() {
        return flashAds;
    }
    public List<FlashNews> getFlashNews() {
        return news;
    }

    public void setFlashAds(List<FlashNews> flashAds) {
        this.flashAds = flashAds;
    }

    public void setNews(List<FlashNews> news) {
        this.news = news;
    }

    @Override
    public String toString(){
        // Only the "flash" list appears in the text, and flashAds is left out.
        return "NewsResponse{news=" + news + "}";
    }

}
