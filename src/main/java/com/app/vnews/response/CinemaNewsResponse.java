/*
 * Carries a heading and a list of news items, filled from the "heading" and "news" keys by the
 * Gson annotations, with setters for building one by hand.
 */
package com.app.vnews.response;

import com.app.vnews.objects.NewsItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CinemaNewsResponse {

    @SerializedName("news")
    private List<NewsItem> news;

    /**
     * The annotation, not the field name, must match the server's "heading" key.
     */
    @SerializedName("heading")
    private String heading;

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public List<NewsItem> getNews() {
        return news;
    }
    /**
     * Returns the same list as getNews, since both getters read the one field.
     */
    public List<NewsItem> getCinemaNews() {
        return news;
    }

    public void setNews(List<NewsItem> news) {
        this.news = news;
    }



    @Override
    public String toString(){
        // The text has no separator between the heading value and "news=", so the two run
        // together.
        return "NewsResponse{heading=" + heading + "news=" + news + "}";
    }

}
