/*
 * Opens a district category and taps its second subcategory, then checks the requests, what a tap
 * on a video row or a plain row starts, and how pull-to-refresh replaces the rows. A district
 * without subcategories shows the status text instead. NEWS holds one video item with an escaped
 * HTML title and one plain item.
 */
package com.app.vnews;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.vnews.util.NewsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A district category's subcategories, and a subcategory's news. */
@RunWith(RobolectricTestRunner.class)
public class DistrictsTest extends AppTest {

    static final String NEWS = "{\"news\":[{\"id\":\"1\",\"title\":\"&lt;b&gt;Clip&lt;/b&gt;\",\"description\":\"About\","
            + "\"youtube_link\":\"https://youtu.be/a_b-cdEFgh1\"},{\"id\":\"2\",\"title\":\"Story\"}]}";

    /** Opens the district news of the second subcategory. */
    static RecyclerView openDistrictNews(HomeActivity home) throws Exception {
        // Waits for both subcategory rows and taps the second, whose id (12 in the first test) the
        // news request carries, then waits for its two news rows.
        tap(listOnceFilled(home, R.id.const_recyclerview, 2), 1);
        return listOnceFilled(home, R.id.news_recyclerview, 2);
    }

    @Test
    public void districtListsSubcategoriesWhoseNewsOpenAndRefresh() throws Exception {
        route("/api/subcategories.php", 200, "{\"subcategories\":[{\"id\":\"11\",\"name\":\"Town\"},{\"id\":\"12\",\"name\":\" Rural \"}]}");
        route("/api/news_details.php", 200, NEWS);
        HomeActivity home = openCategory("2", "2");
        RecyclerView news = openDistrictNews(home);
        assertEquals("/api/subcategories.php?categoryid=2", requested("/api/subcategories.php"));
        assertEquals("/api/news_details.php?subcategoryid=12", requested("/api/news_details.php"));

        // The video row starts YouTubePlayerScreen with only the eleven-character id taken from
        // its link; the plain row starts the detail screen at its own position, passing the whole
        // list.
        tap(news, 0);
        Intent video = shadowOf(home).getNextStartedActivity();
        assertEquals(YouTubePlayerScreen.class.getName(), video.getComponent().getClassName());
        assertEquals("a_b-cdEFgh1", video.getStringExtra("YouTubeLink"));
        tap(news, 1);
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("newsPosition", -1));
        assertEquals(2, detail.getParcelableArrayListExtra("newsItems").size());
        assertEquals(View.GONE, rebound(news, 0, 1).findViewById(R.id.videoPlayIcon).getVisibility());

        // A refresh with three items fills the same RecyclerView instance, so the rows are
        // replaced while the view stays.
        route("/api/news_details.php", 200, "{\"news\":[{\"id\":\"3\",\"title\":\"A\"},{\"id\":\"4\",\"title\":\"B\"},{\"id\":\"5\",\"title\":\"C\"}]}");
        pull(home);
        listOnceFilled(home, R.id.news_recyclerview, 3);
        idleUntil(() -> news.getChildCount() == 3);

        // a refresh without news takes the rows away
        route("/api/news_details.php", 200, "{\"news\":[]}");
        pull(home);
        idleUntil(() -> home.findViewById(R.id.status_textview).getVisibility() == View.VISIBLE);
        assertEquals(0, news.getChildCount());
    }

    @Test
    public void districtWithoutSubcategoriesShowsTheStatusText() throws Exception {
        route("/api/subcategories.php", 200, "{\"subcategories\":[]}");
        HomeActivity home = openCategory("1", "2");
        // With no subcategories the status text shows and the district heading is gone.
        idleUntil(() -> requested("/api/subcategories.php") != null
                && home.findViewById(R.id.status_textview).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.tlnga_hdng_txt).getVisibility());
    }
}
