// Stand-in for the YouTube Android Player API, which no package registry serves: the base
// activity of a screen that holds a YouTubePlayerView. A plain Activity here.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
