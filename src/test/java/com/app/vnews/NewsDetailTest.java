/*
 * Opens the detail screen by tapping a row of the home feed built with HomeFeedTest's helpers. It
 * then drives the screen's paged RecyclerView with synthetic touch drags and reads the fully
 * visible page after each snap. swipe and shown are the two helpers the test alternates, and the
 * bottom banner pager is checked once its adapter arrives.
 */
package com.app.vnews;

import static com.app.vnews.HomeFeedTest.feed;
import static com.app.vnews.HomeFeedTest.routeFeed;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The detail screen a tapped news row opens. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest extends AppTest {

    /** A finger's drag of dx across the pages, then the snap. */
    private static void swipe(RecyclerView pages, int dx) {
        long t = SystemClock.uptimeMillis();
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 100, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves of a tenth of dx each, 10 ms apart; for dx -200, x runs 140, 120, … down
            // to -40, and the UP event lands there too.
            pages.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 160 + dx * i / 10, 100, 0));
        }
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 160 + dx, 100, 0));
        // Idling a second of looper time lets the snap settle before shown reads the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Title, description and time of the page in full view. */
    private static String shown(RecyclerView pages) {
        View page = pages.getLayoutManager().findViewByPosition(
                ((LinearLayoutManager) pages.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
        return ((TextView) page.findViewById(R.id.textview_news_title)).getText() + " "
                + ((TextView) page.findViewById(R.id.textview_news_desc)).getText() + " "
                + ((TextView) page.findViewById(R.id.textview_news_time)).getText();
    }

    @Test
    public void showsTheTappedItemSwipesToItsNeighboursAndShowsTheBottomBanners() throws Exception {
        routeFeed(8);
        HomeActivity home = launchHome();
        // Tapping row 1 of this feed opens item 7 of the eight routed, as the first assertion
        // shows.
        tap(feed(home, "6 7 8 A"), 1);
        Activity detail = start(shadowOf(home).getNextStartedActivity());
        RecyclerView pages = detail.findViewById(R.id.news_detail_recyclerview);

        assertEquals("7 D7 Jan 02, 2020 03:04", shown(pages));
        swipe(pages, -200);
        assertEquals("8 D8 Jan 02, 2020 03:04", shown(pages));
        // Two swipes back are needed: the first returns from 8 to 7, the second reaches 6.
        swipe(pages, 200);
        swipe(pages, 200);
        assertEquals("6 D6 Jan 02, 2020 03:04", shown(pages));

        ViewPager bottom = detail.findViewById(R.id.bottom_pager);
        idleUntil(() -> bottom.getAdapter() != null);
        assertEquals(2, bottom.getAdapter().getCount());
    }
}
