/*
 * Wraps each received NewsItem in a NewsWithAds of NEWS_TYPE with null as the third argument. It
 * shows them in a horizontal RecyclerView that a PagerSnapHelper turns into one page per item. It
 * then jumps to the tapped item and starts the bottom banners through BaseActivity.
 */
package com.app.vnews.util;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.app.vnews.BaseActivity;
import com.app.vnews.R;
import com.app.vnews.adapters.BottomBannerAdapter;
import com.app.vnews.adapters.NewsAdapter;
import com.app.vnews.objects.NewsItem;
import com.app.vnews.objects.NewsWithAds;
import com.app.vnews.response.CustomBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the item at "newsPosition" of "newsItems" one page at a time, as the news lists show it;
 * a swipe goes to its neighbours. The bottom banners run below.
 */
public class NewsDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);

        // Needs the "newsItems" extra that CinemaNewsFragment sends.
        List<NewsItem> newsItems = getIntent().getParcelableArrayListExtra("newsItems");
        List<NewsWithAds> pages = new ArrayList<>();
        for (NewsItem item : newsItems) {
            pages.add(new NewsWithAds(NewsWithAds.NEWS_TYPE, item, null));
        }
        RecyclerView pager = findViewById(R.id.news_detail_recyclerview);
        pager.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Snapping stops each swipe on a whole item, so the list moves page by page.
        new PagerSnapHelper().attachToRecyclerView(pager);
        pager.setAdapter(new NewsAdapter(this, pages));
        // A missing position extra means the first item, and the jump is immediate, with no scroll
        // animation.
        pager.scrollToPosition(getIntent().getIntExtra("newsPosition", 0));

        showBottomBanners(findViewById(R.id.bottom_pager));
    }

    @Override
    protected PagerAdapter bottomBannerAdapter(List<CustomBanner> banners) {
        // Passing this, typed as NewsDetailActivity, picks the adapter's second constructor.
        return new BottomBannerAdapter(this, this, banners);
    }
}
