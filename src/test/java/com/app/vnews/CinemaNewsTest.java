/*
 * Routes one menu category and its cinema_news.php answer, opens the category from the menu, and
 * checks the request, the heading and the rows the adapter holds.
 */
package com.app.vnews;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.vnews.adapters.CinemaNewsAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A category of the menu shows the news of cinema_news.php for its id. */
@RunWith(RobolectricTestRunner.class)
public class CinemaNewsTest extends AppTest {

    @Test
    public void menuCategoryShowsItsHeadingAndNews() throws Exception {
        // One category and two items, one with a video link and one with an image; the category's
        // id, 7, reaches the request as category_id.
        route("/api/categories.php", 200, "[{\"id\":\"7\",\"name\":\"Cinema\",\"type\":\"1\"}]");
        route("/api/cinema_news.php", 200, "{\"heading\":\"Cinema today\",\"news\":["
                + "{\"id\":\"31\",\"title\":\"First film\",\"youtube_link\":\"https://youtu.be/a_b-cdEFgh1\"},"
                + "{\"id\":\"32\",\"title\":\"Second film\",\"image\":\"b.jpg\"}]}");
        final HomeActivity home = launchHome();

        // Menu position 1 is the routed category; the wait ends once the news list exists and has
        // an adapter.
        tap((RecyclerView) home.findViewById(R.id.menu_recyclerview), 1);
        idleUntil(() -> {
            RecyclerView list = home.findViewById(R.id.news_recyclerview);
            return list != null && list.getAdapter() != null;
        });

        assertEquals("/api/cinema_news.php?category_id=7", requested("/api/cinema_news.php"));
        assertEquals("Cinema today", ((TextView) home.findViewById(R.id.newz_hdng_txt)).getText().toString());
        CinemaNewsAdapter news = (CinemaNewsAdapter) ((RecyclerView) home.findViewById(R.id.news_recyclerview)).getAdapter();
        // Both items become rows, the video one included, and the second is read back by its
        // title.
        assertEquals(2, news.getItemCount());
        assertEquals("Second film", news.getItem(1).getTitle());
        // a holder that showed the video row shows the plain row without the play icon
        assertEquals(View.GONE, rebound((RecyclerView) home.findViewById(R.id.news_recyclerview), 0, 1)
                .findViewById(R.id.videoPlayIcon).getVisibility());
    }
}
