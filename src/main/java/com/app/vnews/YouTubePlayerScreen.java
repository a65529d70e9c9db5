/*
 * Plays one YouTube video with a title and description taken from the "YouTubeLink",
 * "YouTubeTitle" and "YouTubeTextualContent" extras. The player is initialized only when a link is
 * present; on success the link is cut to a video id by first stripping any protocol and
 * youtube.com or youtu.be prefix, then trying four patterns in order. The video is cued rather
 * than played, and an unparseable link shows a toast and closes the screen. The share button,
 * visible when a title or description exists, sends a text with a rebuilt watch link, the plain
 * title and an install link.
 */
package com.app.vnews;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.app.vnews.util.AppUtil;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YouTubePlayerScreen extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener, View.OnClickListener {
    private YouTubePlayerView youTubeView;
    /**
     * onActivityResult compares results against this code to decide whether to initialize the
     * player again.
     */
    private int REQ_YOUTUBE_CODE = 11;
    private String youTubeLink = null ;
    private TextView newsDescText,newsTitleText ;
    private String descText = null ;
    private String titleText = null ;
    private Button back_button;
    private ImageView backIcon;
    private Toolbar toolBar;
    private Button share_button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_you_tube_player_screen);
        initialiseViews();
    }

    private void initialiseViews() {
        newsTitleText = findViewById(R.id.news_titl_txt);
        AppUtil.customFont(getAssets(), "fonts/MandaliRegular.ttf", newsTitleText);
        newsDescText = findViewById(R.id.news_desc_txt);
        AppUtil.customFont(getAssets(), "fonts/MandaliRegular.ttf", newsDescText);
        youTubeView = findViewById(R.id.youtube_view);
        youTubeLink = getIntent().getStringExtra("YouTubeLink");
        titleText = getIntent().getStringExtra("YouTubeTitle");
        descText = getIntent().getStringExtra("YouTubeTextualContent");

        share_button = findViewById(R.id.share_button);
        // Without a link the player is never initialized, so onInitializationSuccess never runs;
        // title and description are still shown.
        if(youTubeLink != null) {
            youTubeView.initialize(getString(R.string.youtube_api_key), this);
        }
        if(titleText != null) {
            AppUtil.setHtmlText(titleText, newsTitleText);
            share_button.setVisibility(View.VISIBLE);
        }
        if(descText != null) {
            AppUtil.setHtmlText(descText, newsDescText);
            share_button.setVisibility(View.VISIBLE);
        }

        back_button = findViewById(R.id.back_button);
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        share_button.setOnClickListener(this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {

        String videoId = getVideoId(youTubeLink);

        if (videoId != null) {
            // When the player state was restored it already holds the video, so it is cued only on
            // a fresh start.
            if (!wasRestored) {
                player.cueVideo(videoId);
            }
        } else {
            Toast.makeText(this, "Invalid url", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {

    }

    private String getVideoId(String videoUrl) {
        String pattern1 = "\\?vi?=([^&]*)";
        String pattern2 = "watch\\?.*v=([^&]*)";
        String pattern3 = "(?:embed|vi?)/([^/?]*)";
        String pattern4 = "^([A-Za-z0-9_\\-]+)";

        String[] patterns = new String[] {pattern1, pattern2, pattern3, pattern4};

        videoUrl = youTubeLinkWithoutProtocolAndDomain(videoUrl);

        for (String pattern: patterns) {
            Pattern compiledPattern = Pattern.compile(pattern);
            Matcher matcher = compiledPattern.matcher(videoUrl);

            if(matcher.find()){
                return matcher.group(1);
            }
        }

        return null;
    }

    private String youTubeLinkWithoutProtocolAndDomain(String url) {
        String protocolAndDomainRE = "^(https?)?(://)?(www.)?(m.)?((youtube.com)|(youtu.be))/";
        Pattern compiledPattern = Pattern.compile(protocolAndDomainRE);
        Matcher matcher = compiledPattern.matcher(url);

        if(matcher.find()){
            // String.replace removes every occurrence of the matched prefix text in the link, not
            // only the leading one.
            return url.replace(matcher.group(), "");
        }

        return url;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result for this request code initializes the player again, whatever the resultCode
        // is.
        if (requestCode == REQ_YOUTUBE_CODE) {
            getYouTubePlayerProvider().initialize(getString(R.string.youtube_api_key), this);
        }
    }

    /**
     * The YouTubePlayerView itself serves as the provider used for that re-initialization.
     */
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return youTubeView;
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.share_button) {
            String title = "";
            // The HTML title is converted to plain text for sharing; without a title the second
            // line of the message is empty.
            if(titleText != null){
                title = AppUtil.getHtmlText(titleText);
            }
            String videoLink = youTubeLink;
            if(youTubeLink != null){
                videoLink = "https://www.youtube.com/watch?v="+getVideoId(youTubeLink);
            }
            // The shared text has four lines: video link, title, install link and a call to
            // install.
            String shareBody = videoLink+ "\n" + title + "\n" +"http://link.example/app"+"\n"+"Click to install";
            Intent sharingIntent = new Intent();

            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, "Send your Status"));
        }
    }

    private String getMinifiedDes(String str) {
        // Keeps the first 25 characters and appends " ..."; substring throws
        // StringIndexOutOfBoundsException for a string shorter than 25 characters.
        return str.substring(0, 25) + " ...";
    }
}
