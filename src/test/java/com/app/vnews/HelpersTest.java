/*
 * Checks that StartActivity shows its layout, and three helper rules: how AppUtil pulls a video id
 * from a link, how it formats timestamps for lists, and which items of a search answer
 * VideoDetailsParser keeps.
 */
package com.app.vnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.app.vnews.objects.VideoDetails;
import com.app.vnews.response.VideoDetailsParser;
import com.app.vnews.util.AppUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** StartActivity, and the helper rules the video and news screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest extends AppTest {

    @Test
    public void startActivityShowsItsLayout() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The first child of the content frame is a TextView holding the app name.
        TextView content = (TextView) start.<android.view.ViewGroup>findViewById(android.R.id.content).getChildAt(0);
        assertEquals(start.getString(R.string.app_name), content.getText().toString());
    }

    @Test
    public void videoIdIsTakenFromYoutubeLinksOnly() {
        // An id is taken from the watch, short-link and embed forms, and any query parameters
        // after it are dropped; an id shorter than eleven characters, a link without a scheme or
        // null each give an empty string.
        assertEquals("AAAAAAAAAAA", AppUtil.getVideoId("https://www.youtube.com/watch?v=AAAAAAAAAAA&t=5"));
        assertEquals("a_b-cdEFgh1", AppUtil.getVideoId("https://youtu.be/a_b-cdEFgh1?t=3"));
        assertEquals("BBBBBBBBBBB", AppUtil.getVideoId("http://www.youtube.com/embed/BBBBBBBBBBB"));
        assertEquals("", AppUtil.getVideoId("https://youtu.be/short"));
        assertEquals("", AppUtil.getVideoId("youtu.be/AAAAAAAAAAA"));
        assertEquals("", AppUtil.getVideoId(null));
    }

    @Test
    public void datesAreShownInTheListsFormat() {
        // Seconds are dropped and the hour is on a 24-hour clock; null, or text that is not a
        // date, gives an empty string.
        assertEquals("May 01, 2020 12:30", AppUtil.getDisplayTime("2020-05-01 12:30:00"));
        assertEquals("May 01, 2020 18:05", AppUtil.getDisplayTime("2020-05-01 18:05:09"));
        assertEquals("", AppUtil.getDisplayTime(null));
        assertEquals("May 01, 2020", AppUtil.getCreatedDate("2020-05-01"));
        assertEquals("", AppUtil.getCreatedDate("soon"));
    }

    @Test
    public void parserReadsTheVideosOfASearchAnswer() {
        // Of the two items only the one with a videoId becomes a video; a body that is not JSON
        // yields an empty list, not an exception.
        List<VideoDetails> videos = new VideoDetailsParser("{\"items\":[" + YoutubeTest.item("\"channelId\":\"UC1\"", "Channel")
                + "," + YoutubeTest.item("\"videoId\":\"AAAAAAAAAAA\"", "One") + "]}").getVideos();
        assertEquals(1, videos.size());
        VideoDetails video = videos.get(0);
        assertEquals("AAAAAAAAAAA|One|d|2020-05-01T10:00:00Z",
                video.getVideoId() + "|" + video.getVideoName() + "|" + video.getVideoDesc() + "|" + video.getVideoTime());
        assertTrue(new VideoDetailsParser("<html>quota</html>").getVideos().isEmpty());
    }
}
