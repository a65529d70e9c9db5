/*
 * A row model that can carry either a news item or an ad banner. VIEW_TYPE holds a type code, and
 * NEWS_TYPE (1) and AD_TYPE (2) are the two codes defined here. The constructor takes the code, a
 * NewsItem and a CustomBanner together. The fields are public and also have getters and setters,
 * and two static getters return the type codes.
 */
package com.app.vnews.objects;

import com.app.vnews.response.CustomBanner;

public class NewsWithAds {

    public static final int NEWS_TYPE = 1;
    public static final int AD_TYPE = 2;

    public int VIEW_TYPE;
    public NewsItem newsItem;
    public CustomBanner customBanner;

    public NewsWithAds(int VIEW_TYPE, NewsItem newsItem, CustomBanner customBanner) {
        this.VIEW_TYPE = VIEW_TYPE;
        this.newsItem = newsItem;
        this.customBanner = customBanner;
    }

    public int getVIEW_TYPE() {
        return VIEW_TYPE;
    }

    public void setVIEW_TYPE(int VIEW_TYPE) {
        this.VIEW_TYPE = VIEW_TYPE;
    }

    public NewsItem getNewsItem() {
        return newsItem;
    }

    public void setNewsItem(NewsItem newsItem) {
        this.newsItem = newsItem;
    }

    public CustomBanner getCustomBanner() {
        return customBanner;
    }

    public void setCustomBanner(CustomBanner customBanner) {
        this.customBanner = customBanner;
    }

    public static int getAdType() {
        return AD_TYPE;
    }

    public static int getNewsType() {
        return NEWS_TYPE;
    }

}
