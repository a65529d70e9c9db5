/*
 * Checks, through routed JSON answers, three things: the ad view shows the banners.php entries in
 * turn and halts while its fragment is paused; timers turn the top pager and the bottom pagers of
 * the home and detail screens; and empty feeds leave the main looper with nothing queued. The
 * helpers observe by clicking. adUrl and links tap views and read the intent each tap starts, and
 * turns records page selections from its call on. idleFor and maxLifecycle move the looper clock
 * and the fragment's state. Feed routing and row checks come from HomeFeedTest.
 */
package com.app.vnews;

import static com.app.vnews.HomeFeedTest.feed;
import static com.app.vnews.HomeFeedTest.routeFeed;
import static com.app.vnews.HomeFeedTest.selectedDot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/** CustomAdView's banners, and the bottom banners TimeSheduler turns (with the top pager's timer). */
@RunWith(RobolectricTestRunner.class)
public class BannersTest extends AppTest {

    /** The URL a tap on the ad view opens in WebViewActivity. */
    private static String adUrl(Activity home) {
        home.findViewById(R.id.adView).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue of started activities,
        // so each call reads the intent of its own click rather than an earlier one.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("WEBVIEW_URL");
    }

    private static void idleFor(int seconds) {
        // Advances the main looper's clock by whole seconds and runs the tasks falling due, so the
        // banner timers are stepped without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void maxLifecycle(HomeActivity home, Lifecycle.State state) {
        FragmentManager fragments = home.getSupportFragmentManager();
        Fragment fragment = fragments.findFragmentById(R.id.content_frame);
        // commitNow applies the cap at once: STARTED pauses a resumed fragment and RESUMED resumes
        // it; idle then runs whatever the change posted.
        fragments.beginTransaction().setMaxLifecycle(fragment, state).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Where each page of a bottom pager takes a tap. */
    private static Set<String> links(Activity screen) {
        ViewPager pager = screen.findViewById(R.id.bottom_pager);
        Set<String> links = new HashSet<>();
        // Walks the pager's child views rather than its adapter's count, so only pages it has
        // already built get tapped; the set drops duplicate targets and ignores order.
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).findViewById(R.id.botm_bnr_ad_img).performClick();
            Intent intent = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            links.add(intent.getDataString());
        }
        return links;
    }

    /** The pages a pager turns to from now on. */
    private static Set<Integer> turns(ViewPager pager) {
        Set<Integer> pages = new HashSet<>();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pages.add(position);
            }
        });
        return pages;
    }

    @Test
    public void adViewShowsBannersInTurnAndStopsWhileItsFragmentIsPaused() throws Exception {
        routeFeed(3);
        synchronized (ROUTES) { // answers after the fragment's resume, as a network does
            ROUTES.get("/api/banners.php").setHeadersDelay(300, TimeUnit.MILLISECONDS);
        }
        HomeActivity home = launchHome();
        idleUntil(() -> home.findViewById(R.id.adView).hasOnClickListeners());
        assertEquals("http://u1", adUrl(home));
        // Four seconds of looper time move the ad view from the first banner's url to the second,
        // and four more wrap back to the first.
        idleFor(4);
        assertEquals("http://u2", adUrl(home));
        idleFor(4);
        assertEquals("http://u1", adUrl(home));

        // While the fragment is paused, eight seconds would be two turns, yet the first banner
        // stays; on resume the next banner shows without waiting for a tick.
        maxLifecycle(home, Lifecycle.State.STARTED);
        idleFor(8);
        assertEquals("http://u1", adUrl(home));
        maxLifecycle(home, Lifecycle.State.RESUMED);
        assertEquals("http://u2", adUrl(home));

        home.findViewById(R.id.adView).performClick();
        Activity web = start(shadowOf(home).getNextStartedActivity());
        assertEquals("http://u2", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void timersTurnTheTopPagerAndTheBottomBannersOfHomeAndDetail() throws Exception {
        routeFeed(8);
        HomeActivity home = launchHome();
        // Eight items put 1 to 5 in the top pager and 6 to 8 plus one banner row in the list;
        // tapping the first row opens the detail screen.
        RecyclerView list = feed(home, "6 7 8 A");
        tap(list, 0);
        Activity detail = start(shadowOf(home).getNextStartedActivity());
        Set<Integer> top = turns(home.findViewById(R.id.view_pager_home));
        Set<Integer> bottom = turns(home.findViewById(R.id.bottom_pager));
        Set<Integer> detailBottom = turns(detail.findViewById(R.id.bottom_pager));
        idleUntil(() -> ((ViewPager) detail.findViewById(R.id.bottom_pager)).getAdapter() != null);
        // The home bottom pager has one page per entry of the adds array, two here.
        assertEquals(2, ((ViewPager) home.findViewById(R.id.bottom_pager)).getAdapter().getCount());

        // the timers tick at 0.5 s (page 0) and 3.5 s later (page 1), in real time
        idleUntil(() -> detailBottom.contains(1));
        // Once the detail pager has reached page 1, the home bottom and top pagers have turned as
        // well, and the dot for the top pager's current page is the selected one.
        assertTrue(bottom.contains(1));
        assertTrue(top.contains(1));
        assertEquals(((ViewPager) home.findViewById(R.id.view_pager_home)).getCurrentItem(),
                selectedDot(home.findViewById(R.id.layoutDots_home)));

        // The adds entry without a scheme gains https, the one with http keeps it, and both
        // screens' bottom pagers open the same two links.
        Set<String> links = new HashSet<>(Arrays.asList("https://c.example", "http://d.example"));
        assertEquals(links, links(home));
        assertEquals(links, links(detail));
    }

    @Test
    public void noBannersAndNoFlashNewsLeaveTheMainLooperAtRest() throws Exception {
        route("/api/highlighted_news.php", 200, "{\"news\":[]}");
        route("/api/news.php", 200, "{\"news\":[]}");
        route("/api/adds.php", 200, "{\"arrayadds\":[]}");
        route("/api/flash_news.php", 200, "{\"flash\":[]}");
        route("/api/banners.php", 200, "{\"banners\":[]}");
        HomeActivity home = launchHome();
        idleUntil(() -> home.findViewById(R.id.status_textview).getVisibility() == View.VISIBLE
                && requested("/api/flash_news.php") != null && requested("/api/banners.php") != null);
        // The real sleep gives answers still in transit time to land, and idle then runs whatever
        // they posted to the main looper.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        // A next scheduled time of zero means no task is queued, so nothing reschedules itself
        // when there is no content; the ad view gets no click listener and the district label
        // stays invisible.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
        assertFalse(((ImageView) home.findViewById(R.id.adView)).hasOnClickListeners());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.flash_text).getVisibility());
    }
}
