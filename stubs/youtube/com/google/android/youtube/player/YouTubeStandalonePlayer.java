// Stand-in for the YouTube Android Player API, which no package registry serves: the intent that
// asks a player app to play a video, and the result that app returns.
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;

public class YouTubeStandalonePlayer {

    public static final String ACTION_PLAY = "com.google.android.youtube.player.PLAY";
    private static final String EXTRA_RESULT = "initialization_result";

    public static Intent createVideoIntent(Activity activity, String developerKey, String videoId,
                                           int timeMillis, boolean autoplay, boolean lightboxMode) {
        return new Intent(ACTION_PLAY)
                .putExtra("developer_key", developerKey)
                .putExtra("video_id", videoId)
                .putExtra("start_time_millis", timeMillis)
                .putExtra("autoplay", autoplay)
                .putExtra("lightbox_mode", lightboxMode);
    }

    public static YouTubeInitializationResult getReturnedInitializationResult(Intent data) {
        String result = data == null ? null : data.getStringExtra(EXTRA_RESULT);
        return result == null ? YouTubeInitializationResult.UNKNOWN_ERROR : YouTubeInitializationResult.valueOf(result);
    }
}
