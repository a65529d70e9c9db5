/*
 * Exercises NewsPaperFragment's two modes through categories 5 and 6. In category 5, nine
 * newspaper tiles open WebViewActivity on each paper's e-paper page, with the matching logo. In
 * category 6, channels from live_channels.php open YouTubePlayerScreen, or a toast shows when the
 * link is empty. The last test binds NewsPaperAdapter directly to see which drawable each mode
 * shows, and that another category id gives no rows.
 */
package com.app.vnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.TypedArray;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.vnews.adapters.NewsPaperAdapter;
import com.app.vnews.objects.LiveChannelData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** The newspaper tiles and the live TV channels of NewsPaperFragment. */
@RunWith(RobolectricTestRunner.class)
public class NewsPapersTest extends AppTest {

    /**
     * Hosts in tile order; index i must match both tile i and logo i of R.array.news_paper_icons.
     */
    private static final String[] PAPERS = {"sakshi.com", "andhrajyothy.com", "vaartha.com", "ntnews.com",
            "manatelangana.news", "navatelangana.com", "andhrabhoomi.net", "prajasakti.com", "suryaa.com"};

    @Test
    public void eachNewspaperTileOpensItsPageWithItsLogo() throws Exception {
        HomeActivity home = openCategory("5", "1");
        RecyclerView tiles = listOnceFilled(home, R.id.news_paper_recyclerView, 9);
        TypedArray logos = home.getResources().obtainTypedArray(R.array.news_paper_icons);
        for (int i = 0; i < 9; i++) {
            tap(tiles, i);
            WebViewActivity page = (WebViewActivity) start(shadowOf(home).getNextStartedActivity());
            WebView web = page.findViewById(R.id.webview);
            // Every page address wraps the host in the same epaper prefix and trailing slash.
            assertEquals("http://epaper." + PAPERS[i] + "/", shadowOf(web).getLastLoadedUrl());
            ImageView logo = page.findViewById(R.id.ttl_logo_img);
            // The logo is compared by the resource id Robolectric records for its drawable.
            assertEquals(logos.getResourceId(i, 0), shadowOf(logo.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void liveChannelsOpenThePlayerOrSayTheLinkIsMissing() throws Exception {
        route("/api/live_channels.php", 200, "{\"data\":[{\"id\":\"1\",\"name\":\"One\",\"url\":\"https://youtu.be/a_b-cdEFgh1\"},"
                + "{\"id\":\"2\",\"name\":\"Two\",\"url\":\"\"}]}");
        HomeActivity home = openCategory("6", "1");
        RecyclerView channels = listOnceFilled(home, R.id.news_paper_recyclerView, 2);
        tap(channels, 0);
        Intent player = shadowOf(home).getNextStartedActivity();
        assertEquals(YouTubePlayerScreen.class.getName(), player.getComponent().getClassName());
        assertEquals("https://youtu.be/a_b-cdEFgh1", player.getStringExtra("YouTubeLink"));
        tap(channels, 1);
        // The second channel's url is empty, so no activity starts and only the toast shows.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(ShadowToast.showedToast("Not a valid youtube video. Cannot open the video"));
    }

    @Test
    public void adapterShowsThePaperLogosOrTheChannelsImages() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        ArrayList<LiveChannelData> channels = new ArrayList<>(Arrays.asList(
                new LiveChannelData("1", "One", null, "u"), new LiveChannelData("2", "Two", "", "u")));
        // The third argument picks the mode: "6" gives one row per channel, "5" the paper tiles,
        // and "7" no rows at all.
        NewsPaperAdapter live = new NewsPaperAdapter(context, channels, "6");
        assertEquals(2, live.getItemCount());
        NewsPaperAdapter.ViewHolder row = live.createViewHolder(new android.widget.FrameLayout(context), 0);
        live.bindViewHolder(row, 1);
        // Row 1, whose channel has an empty third field, shows youtube_play.
        assertEquals(R.drawable.youtube_play, shadowOf(row.mNewsPaperIcon.getDrawable()).getCreatedFromResId());
        NewsPaperAdapter papers = new NewsPaperAdapter(context, channels, "5");
        // Position 8 is bound although only two channels are passed, and it shows the ninth paper
        // logo, so the icon in paper mode comes from the logos, not from the channels.
        papers.bindViewHolder(row, 8);
        assertEquals(R.drawable.paper_9, shadowOf(row.mNewsPaperIcon.getDrawable()).getCreatedFromResId());
        assertEquals(0, new NewsPaperAdapter(context, channels, "7").getItemCount());
    }
}
