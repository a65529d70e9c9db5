/*
 * Checks the home feed. highlighted_news.php and news.php answers are split between a top pager
 * and a list, with banner rows from adds.php spaced into the list. Flash news cycles in a strip,
 * taps open items or links, pulls and broadcasts reload, and an apk_version answer can ask for an
 * update. routeFeed routes a whole feed built by news, and feed waits, reading the list through
 * rows, until the expected row string appears. BannersTest reuses these helpers and selectedDot.
 */
package com.app.vnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.vnews.objects.NewsItem;
import com.app.vnews.util.NewsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

/** The home feed, its taps and reloads, the update check; then setData's rules. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest extends AppTest {

    /**
     * arrayadds feeds the list's banner rows and adds the bottom pager; the first arrayadds entry
     * has a link without a scheme and the second none.
     */
    static final String ADDS = "{\"arrayadds\":[{\"id\":\"1\",\"bannerurl\":\"a.example/x\"},{\"id\":\"2\"}],"
            + "\"adds\":[{\"id\":\"3\",\"bannerurl\":\"c.example\"},{\"id\":\"4\",\"bannerurl\":\"http://d.example\"}]}";

    /** news.php's answer: items titled by their ids 'from'..'to'. */
    static String news(int from, int to) {
        // When from is greater than to the loop never runs and the answer is an empty news array,
        // as for news(3, 0); every item shares one created timestamp.
        StringBuilder b = new StringBuilder("{\"news\":[");
        for (int i = from; i <= to; i++) {
            b.append(i > from ? "," : "").append("{\"id\":\"").append(i).append("\",\"title\":\"").append(i)
                    .append("\",\"description\":\"D").append(i).append("\",\"created\":\"2020-01-02 03:04:05\"}");
        }
        return b.append("]}").toString();
    }

    /** A feed of count items (two highlighted), banners, flash news and the ad view's banners. */
    static void routeFeed(int count) {
        // Items 1 and 2 come from highlighted_news.php and 3 up to count from news.php, so
        // routeFeed(1) leaves news.php empty and routeFeed(5) gives five items in all.
        route("/api/highlighted_news.php", 200, news(1, Math.min(2, count)));
        route("/api/news.php", 200, news(3, count));
        route("/api/adds.php", 200, ADDS);
        route("/api/flash_news.php", 200, "{\"flash\":[{\"title\":\"F1\",\"district\":\"D1\"},{\"title\":\"F2\",\"district\":\"D2\"}]}");
        route("/api/banners.php", 200, "{\"banners\":[{\"image\":\"b1.png\",\"url\":\"http://u1\"},{\"image\":\"b2.png\",\"url\":\"http://u2\"}]}");
    }

    /** The list's rows: a news row by its title, a banner row as A. */
    static String rows(RecyclerView list) {
        // Without an adapter the null keeps feed waiting rather than matching.
        if (list.getAdapter() == null) {
            return null;
        }
        // A tall exact measure and layout, with no window, make the list bind enough rows to cover
        // the whole feed.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 9000);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.textview_news_title);
            b.append(i > 0 ? " " : "").append(title == null ? "A" : title.getText());
        }
        return b.toString();
    }

    /** Waits until the feed's list shows these rows. */
    static RecyclerView feed(HomeActivity home, String rows) throws Exception {
        RecyclerView list = home.findViewById(R.id.home_news_recyclerview);
        idleUntil(() -> rows.equals(rows(list)));
        return list;
    }

    static int selectedDot(LinearLayout dots) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            // A dot counts as selected when its drawable was created from dot_selected; -1 means
            // none is.
            if (shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId() == R.drawable.dot_selected) {
                return i;
            }
        }
        return -1;
    }

    /** How often the flash strip changes its title in the next 20 s. */
    private static int flashChanges(TextView scroll) {
        int changes = 0;
        // Each of the 200 steps advances the looper 100 ms and counts one change when the text
        // after it differs from the text before.
        for (int i = 0; i < 200; i++) {
            String before = scroll.getText().toString();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            changes += before.equals(scroll.getText().toString()) ? 0 : 1;
        }
        return changes;
    }

    @Test
    public void moreThanFiveItemsFillTopPagerAndListWithBannersAndFlashNewsCycles() throws Exception {
        // Eleven items: 1 to 5 go to the top pager with a dot each, and 6 to 11 fill the list with
        // a banner row after every third news row.
        routeFeed(11);
        HomeActivity home = launchHome();
        feed(home, "6 7 8 A 9 10 11 A");

        ViewPager top = home.findViewById(R.id.view_pager_home);
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_viewPager).getVisibility());
        assertEquals(5, top.getAdapter().getCount());
        assertEquals("1", ((TextView) top.getChildAt(0).findViewById(R.id.textview_top_news_title)).getText().toString());
        LinearLayout dots = home.findViewById(R.id.layoutDots_home);
        assertEquals(5, dots.getChildCount());
        assertEquals(0, selectedDot(dots));
        top.setCurrentItem(3);
        assertEquals(3, selectedDot(dots));
        assertEquals(View.GONE, home.findViewById(R.id.status_textview).getVisibility());

        TextView scroll = home.findViewById(R.id.scroll_text);
        TextView district = home.findViewById(R.id.flash_text);
        // Each pass steps the looper 100 ms at a time until the strip shows the next title, F1,
        // then F2, then F1 again, and the district label shows that item's district.
        for (String flash : new String[] {"F1", "F2", "F1"}) {
            idleUntil(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return scroll.getText().toString().trim().equals(flash);
            });
            assertEquals("D" + flash.charAt(1), district.getText().toString());
            assertEquals(View.VISIBLE, district.getVisibility());
        }
    }

    @Test
    public void tapsOpenTheItemOrTheBannerLinkAndPullOrBroadcastReload() throws Exception {
        routeFeed(11);
        HomeActivity home = launchHome();
        RecyclerView list = feed(home, "6 7 8 A 9 10 11 A");

        // Row 4 is item 9 because row 3 is a banner; the detail screen gets all eleven items and
        // the index of item 9 among them, so the position counts the top pager's items too.
        tap(list, 4);
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        List<NewsItem> items = detail.getParcelableArrayListExtra("newsItems");
        assertEquals(11, items.size());
        assertEquals("9", items.get(detail.getIntExtra("newsPosition", -1)).getId());
        ViewPager top = home.findViewById(R.id.view_pager_home);
        // A top pager page opens the detail screen at its own index.
        top.getChildAt(1).performClick();
        assertEquals(1, shadowOf(home).getNextStartedActivity().getIntExtra("newsPosition", -1));
        // The first banner's link gains https; the second banner has no link, so its tap starts
        // nothing.
        tap(list, 3);
        Intent link = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://a.example/x", link.getDataString());
        tap(list, 7);
        assertNull(shadowOf(home).getNextStartedActivity());

        TextView scroll = home.findViewById(R.id.scroll_text);
        // Strip changes counted before reloading give the baseline for the check after the
        // reloads.
        int changes = flashChanges(scroll);
        // A pull and then a news-added broadcast each reload the feed; with three or four items
        // there is no top pager and no banner row.
        route("/api/news.php", 200, news(3, 3));
        pull(home);
        feed(home, "1 2 3");
        route("/api/news.php", 200, news(3, 4));
        home.sendBroadcast(new Intent(home.getString(R.string.news_added_scm_msg)));
        feed(home, "1 2 3 4");
        // each reload restarts the flash strip's cycle rather than adding one
        assertTrue(flashChanges(scroll) <= changes + 1);
    }

    @Test
    public void apkVersionOtherThanOneEightAsksForAnUpdateFromTheStore() throws Exception {
        routeFeed(3);
        // An answer of 1.8 shows no dialog; 1.9 after a pull shows a dialog that cannot be
        // cancelled, and its positive button opens the store page for this package.
        route("/api/apk_version.php", 200, "{\"apk_version\":\"1.8\"}");
        HomeActivity home = launchHome();
        feed(home, "1 2 3");
        assertNull(ShadowDialog.getLatestDialog());

        route("/api/apk_version.php", 200, "{\"apk_version\":\"1.9\"}");
        pull(home);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.app.vnews", store.getDataString());
    }

    @Test
    public void failedHeadlinesOrBannersLeaveTheOtherNewsShown() throws Exception {
        routeFeed(4);
        // The headline request is dropped at connect and adds.php fails with 404, yet items 3 and
        // 4 are shown and the latest toast is the no-network message.
        synchronized (ROUTES) {
            ROUTES.put("/api/highlighted_news.php", new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        }
        route("/api/adds.php", 404, "");
        HomeActivity home = launchHome();
        feed(home, "3 4");
        assertEquals(home.getString(R.string.error_no_network), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingHomeStopsItsFlashStripAdViewAndUpdateCheck() throws Exception {
        routeFeed(3);
        route("/api/apk_version.php", 200, "{\"apk_version\":\"1.9\"}");
        synchronized (ROUTES) { // both answer after the user has left
            ROUTES.get("/api/apk_version.php").setHeadersDelay(2, TimeUnit.SECONDS);
            ROUTES.get("/api/banners.php").setHeadersDelay(2, TimeUnit.SECONDS);
        }
        route("/api/categories.php", 200, "[{\"id\":\"5\",\"name\":\"P\",\"type\":\"1\"}]");
        HomeActivity home = launchHome();
        feed(home, "1 2 3");
        TextView scroll = home.findViewById(R.id.scroll_text);
        View ad = home.findViewById(R.id.adView);
        idleUntil(() -> scroll.getText().toString().contains("F1"));
        // Tapping the menu category leaves the home content, and the 2.5 s real sleep lets the
        // delayed answers arrive after that.
        tap((RecyclerView) home.findViewById(R.id.menu_recyclerview), 1);
        shadowOf(Looper.getMainLooper()).idle();

        Thread.sleep(2500);
        // The strip no longer changes, the late banners set no click listener, and the late
        // version answer shows no dialog.
        assertEquals(0, flashChanges(scroll));
        assertFalse(ad.hasOnClickListeners());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void homeScreenComesBackWhenTheSystemRecreatesIt() throws Exception {
        routeFeed(3);
        // recreate destroys the activity and builds a new one, which must load and show the same
        // rows again.
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        feed(screen.get(), "1 2 3");
        feed(screen.recreate().get(), "1 2 3");
    }

    @Test
    public void setDataSplitsTopAndListSpacesBannersAndTapsMatchTheItemById() throws Exception {
        // With zero items the status text shows, the list has no adapter and the top pager is
        // gone.
        routeFeed(0);
        HomeActivity home = launchHome();
        idleUntil(() -> home.findViewById(R.id.status_textview).getVisibility() == View.VISIBLE);
        RecyclerView list = home.findViewById(R.id.home_news_recyclerview);
        assertNull(list.getAdapter());
        View pager = home.findViewById(R.id.layout_viewPager);
        assertEquals(View.GONE, pager.getVisibility());

        Intent reload = new Intent(home.getString(R.string.news_added_scm_msg));
        // Five items all go to the list and the top pager stays gone; tapping row 3, item 4, opens
        // the detail screen at position 3.
        routeFeed(5);
        home.sendBroadcast(reload);
        feed(home, "1 2 3 4 5");
        assertEquals(View.GONE, pager.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.status_textview).getVisibility());
        tap(list, 3);
        assertEquals(3, shadowOf(home).getNextStartedActivity().getIntExtra("newsPosition", -1));

        // A sixth item is the first to split: 1 to 5 fill the top pager, which shows, and the list
        // holds 6 alone.
        routeFeed(6);
        home.sendBroadcast(reload);
        feed(home, "6");
        assertEquals(View.VISIBLE, pager.getVisibility());

        // banners run out after two: the first comes again
        routeFeed(14);
        home.sendBroadcast(reload);
        feed(home, "6 7 8 A 9 10 11 A 12 13 14 A");
        // Row 11 is the third banner row, which opens the first arrayadds entry's link again.
        tap(list, 11);
        assertEquals("https://a.example/x", shadowOf(home).getNextStartedActivity().getDataString());

        // An answer without arrayadds leaves the list with news rows only.
        route("/api/adds.php", 200, "{\"adds\":[]}");
        home.sendBroadcast(reload);
        feed(home, "6 7 8 9 10 11 12 13 14");

        // a reload without news takes the rows and the top pager away
        routeFeed(0);
        home.sendBroadcast(reload);
        idleUntil(() -> home.findViewById(R.id.status_textview).getVisibility() == View.VISIBLE);
        assertNull(list.getAdapter());
        assertEquals(View.GONE, pager.getVisibility());
    }
}
