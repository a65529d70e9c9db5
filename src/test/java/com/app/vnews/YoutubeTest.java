/*
 * Covers the YouTube channel list (category 4), the videos list (category 9) and
 * YouTubePlayerScreen, against routed replies and the stub player, whose view shows the cued id as
 * text. item builds one search result whose id object holds either a videoId or a channelId. The
 * player tests check which id the screen takes from each link form, the share intent and the back
 * button. They also check the toast and the finish when the screen gets text it can't read.
 */
package com.app.vnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubeStandalonePlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The YouTube channel, the videos list and the player screen. */
@RunWith(RobolectricTestRunner.class)
public class YoutubeTest extends AppTest {

    static String item(String id, String title) {
        // The id argument is the inside of the id object, so item("\"videoId\":\"X\"", t) gives
        // {"id":{"videoId":"X"},...}; publishedAt and the thumbnail are fixed.
        return "{\"id\":{" + id + "},\"snippet\":{\"publishedAt\":\"2020-05-01T10:00:00Z\",\"title\":\"" + title
                + "\",\"description\":\"d\",\"thumbnails\":{\"medium\":{\"url\":\"u\"}}}}";
    }

    @Test
    public void channelListsItsVideosAndPlaysTheTappedOne() throws Exception {
        route("/youtube/search", 200, "{\"items\":[" + item("\"videoId\":\"AAAAAAAAAAA\"", "One") + ","
                + item("\"channelId\":\"UC1\"", "Channel") + "," + item("\"videoId\":\"a_b-cdEFgh1\"", "Two") + "]}");
        HomeActivity home = openCategory("4", "3");
        // Of the three routed items, only the two with a videoId become rows, so row 1 is the
        // video "Two" and the channel entry is left out.
        tap(listOnceFilled(home, R.id.news_recyclerview, 2), 1);
        // The search request must name this channel id.
        assertTrue(requested("/youtube/search").contains("channelId=UCql-R7w8rr-o4xfPuHcKOKw"));
        Intent player = shadowOf(home).getNextStartedActivity();
        assertEquals(YouTubePlayerScreen.class.getName(), player.getComponent().getClassName());
        assertEquals("a_b-cdEFgh1", player.getStringExtra("YouTubeLink"));
    }

    @Test
    public void channelWithoutVideosShowsTheStatusText() throws Exception {
        route("/youtube/search", 200, "{\"items\":[]}");
        HomeActivity home = openCategory("4", "3");
        // Passes once the heading exists and the status text is shown for the empty items list.
        idleUntil(() -> home.findViewById(R.id.newz_hdng_txt) != null
                && home.findViewById(R.id.status_textview).getVisibility() == View.VISIBLE);
    }

    @Test
    public void videoPlaysInTheStandalonePlayerOrTellsItIsMissing() throws Exception {
        route("/api/videos", 200, "{\"videos\":[{\"name\":\"One\",\"youtube_url\":\"https://youtu.be/a_b-cdEFgh1\","
                + "\"created_date\":\"2020-05-01\"},{\"name\":\"No link\"}]}");
        HomeActivity home = openCategory("9", "3");
        RecyclerView videos = listOnceFilled(home, R.id.videos_recyclerview, 2);
        tap(videos, 0);
        // With no player app resolvable, tapping a video shows the stub's initialization-failure
        // dialog naming SERVICE_MISSING.
        assertEquals("YouTube player: SERVICE_MISSING",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        ResolveInfo player = new ResolveInfo();
        player.activityInfo = new ActivityInfo();
        player.activityInfo.packageName = "com.google.android.youtube";
        player.activityInfo.name = "Player";
        // Registering an activity for ACTION_PLAY makes the standalone player resolvable, so the
        // next tap starts its intent with the bare id taken from the youtu.be link.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(YouTubeStandalonePlayer.ACTION_PLAY), player);
        tap(videos, 0);
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(YouTubeStandalonePlayer.ACTION_PLAY, play.getAction());
        assertEquals("a_b-cdEFgh1", play.getStringExtra("video_id"));

        // Row 1 has no youtube_url, so no activity starts and the toast shows instead.
        tap(videos, 1);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(ShadowToast.showedToast("Not a valid youtube video. Cannot open the video"));

        route("/api/videos", 200, "{\"videos\":[{\"name\":\"A\"},{\"name\":\"B\"},{\"name\":\"C\"}]}");
        // After a new reply of three videos and a pull, the list must hold three rows in place of
        // two.
        pull(home);
        listOnceFilled(home, R.id.videos_recyclerview, 3);
    }

    @Test
    public void playerCuesTheNewsVideoShowsItsTextSharesAndGoesBack() throws Exception {
        route("/api/subcategories.php", 200, "{\"subcategories\":[{\"id\":\"11\",\"name\":\"A\"},{\"id\":\"12\",\"name\":\"B\"}]}");
        route("/api/news_details.php", 200, DistrictsTest.NEWS);
        HomeActivity home = openCategory("1", "2");
        // Category 1 of type 2 goes through DistrictsTest's district news; its first row is the
        // video item titled Clip.
        tap(DistrictsTest.openDistrictNews(home), 0);
        Activity screen = start(shadowOf(home).getNextStartedActivity());

        assertEquals("a_b-cdEFgh1", ((TextView) screen.findViewById(R.id.youtube_view)).getText().toString());
        assertEquals("Clip", ((TextView) screen.findViewById(R.id.news_titl_txt)).getText().toString());
        assertEquals("About", ((TextView) screen.findViewById(R.id.news_desc_txt)).getText().toString());
        screen.findViewById(R.id.share_button).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared text starts with the watch link for the id, then the title, each on its own
        // line.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://www.youtube.com/watch?v=a_b-cdEFgh1\nClip\n"));
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.back_button).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void playerTakesTheIdFromLinksAndBareIdsAndRejectsOtherText() throws Exception {
        // Watch links with extra parameters, short links, embed links with a query and a bare
        // 11-character id all yield the id; "!!" yields none.
        String[][] cases = {{"https://www.youtube.com/watch?v=AAAAAAAAAAA&t=5", "AAAAAAAAAAA"},
                {"https://youtu.be/a_b-cdEFgh1", "a_b-cdEFgh1"}, {"www.youtube.com/embed/BBBBBBBBBBB?rel=0", "BBBBBBBBBBB"},
                {"a_b-cdEFgh1", "a_b-cdEFgh1"}, {"!!", null}};
        for (String[] c : cases) {
            Activity screen = start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), YouTubePlayerScreen.class)
                    .putExtra("YouTubeLink", c[0]));
            if (c[1] != null) {
                assertEquals(c[0], c[1], ((TextView) screen.findViewById(R.id.youtube_view)).getText().toString());
                screen.findViewById(R.id.share_button).performClick();
                Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
                assertTrue(c[0], send.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://www.youtube.com/watch?v=" + c[1] + "\n"));
            } else {
                // Text with no readable id gets the toast, and the screen finishes at once.
                assertEquals("Invalid url", ShadowToast.getTextOfLatestToast());
                assertTrue(screen.isFinishing());
            }
        }
    }
}
