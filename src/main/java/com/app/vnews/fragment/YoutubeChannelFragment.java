/*
 * Fetches one YouTube channel's video list over HTTP and shows it in a RecyclerView, with a status
 * text when nothing was loaded. onCreateView wires the views, the row click listener and the ad
 * view, then starts FetchFromServerTask. That task shows progress, downloads the response on a
 * background thread, then on the main thread parses it with VideoDetailsParser and copies each
 * video into results. It then binds a new YoutubeNewsAdapter and calls setData. The results list
 * is shared: the task rebuilds it and the click listener reads from it by row position.
 */
package com.app.vnews.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.vnews.R;
import com.app.vnews.YouTubePlayerScreen;
import com.app.vnews.adapters.YoutubeNewsAdapter;
import com.app.vnews.custom.CustomAdView;
import com.app.vnews.custom.RecyclerItemClickListener;
import com.app.vnews.objects.VideoDetails;
import com.app.vnews.response.VideoDetailsParser;
import com.app.vnews.util.AppUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class YoutubeChannelFragment extends BaseFragment {

    public static final String CHANNEL_ID = "UCql-R7w8rr-o4xfPuHcKOKw";

    private static final String TAG = "YoutubeChannelFragment";

    public static final String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";
    public static final int REQ_START_STANDALONE_PLAYER = 1;
    public static final int REQ_RESOLVE_SERVICE_MISSING = 2;
    /**
     * Sent as the maxResults query parameter, so one search request returns at most 50 items.
     */
    public static final int MAX_RESULTS = 50;

    // Keep track of the results returned by the API call
    private ArrayList<VideoDetails> results = new ArrayList<VideoDetails>();
    /**
     * Receives the parser's list on each response; its items are copied into results rather than
     * shown directly.
     */
    private ArrayList<VideoDetails> videoList = new ArrayList<VideoDetails>();
    private RecyclerView mChannelRecyclerView;
    private TextView mStatusTextView;
    private YoutubeNewsAdapter mNewsAdapter;
    private RelativeLayout news_layout;
    private TextView mHeadingTextView;
    /**
     * Built once when the field is initialised from CHANNEL_ID and DEVELOPER_KEY, under the server
     * that the setting vnews.youtube.url names (the YouTube Data API by default).
     */
    private String searchUrl = System.getProperty("vnews.youtube.url", "https://www.googleapis.com/youtube/v3/") +
            "search?part=snippet&channelId="+CHANNEL_ID+"&maxResults=" + MAX_RESULTS +
            "&key=" + DEVELOPER_KEY;

    /**
     * Puts categoryId in the arguments bundle under the key "constituencyId".
     */
    public static YoutubeChannelFragment instance(String categoryId){
        YoutubeChannelFragment fragment = new YoutubeChannelFragment();
        Bundle args = new Bundle();
        args.putString("constituencyId",categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_youtube_videos, container, false);
        // Gives the form and progress views to the base class before FetchFromServerTask calls
        // showProgress on them.
        setProgressAndForm(rootView.findViewById(R.id.news_form), rootView.findViewById(R.id.news_progress));
        mChannelRecyclerView = rootView.findViewById(R.id.news_recyclerview);
        mStatusTextView = rootView.findViewById(R.id.status_textview);
        mHeadingTextView = rootView.findViewById(R.id.newz_hdng_txt);
        AppUtil.customFont(getActivity().getAssets(),"fonts/MandaliRegular.ttf", mStatusTextView);

        news_layout = rootView.findViewById(R.id.news_layout);
        LinearLayoutManager linearLayout = new LinearLayoutManager(getActivity());
        mChannelRecyclerView.setLayoutManager(linearLayout);

        // The clicked position indexes results, which is the same list the adapter was built from,
        // so row and item match.
        mChannelRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i(TAG, "mChannelRecyclerView onItemClick "+position);
                VideoDetails video = results.get(position);
                // TextUtils.isEmpty is true for null as well as "", so rows without a video id do
                // nothing when tapped.
                if (!TextUtils.isEmpty(video.getVideoId())) {
                    String link = video.getVideoId();
                    if (link != null) {
                        // Opens the in-app player screen, passing the video id under the extra key
                        // "YouTubeLink".
                        Intent intent = new Intent(getActivity(), YouTubePlayerScreen.class);
                        intent.putExtra("YouTubeLink", link);
                        startActivity(intent);
                    } else {
                        mAppFragmentListener.notifyMessage("Not a valid youtube video. Cannot open the video");
                    }
                }
            }
        }));

        mAdView = new CustomAdView(getActivity(), mAppFragmentListener.getAppService(), rootView.findViewById(R.id.adView));
        // The fetch starts on every view creation, so each time the view is rebuilt the list is
        // downloaded again.
        getChannel();
        return rootView;
    }


    private void getChannel(){
        // A new task is created per call because an AsyncTask instance can be executed only once.
        new FetchFromServerTask().execute(searchUrl);
    }

    /**
     * Chooses the view state from results alone: an empty list hides the heading and list and
     * shows the status text; any items reverse that. Because results keeps its old content when a
     * fetch fails, an earlier successful list stays visible.
     */
    private void setData(){
        if(results.size() == 0) {
            news_layout.setVisibility(View.GONE);
            mHeadingTextView.setVisibility(View.GONE);
            mStatusTextView.setVisibility(View.VISIBLE);
        }else {
            mStatusTextView.setVisibility(View.GONE);
            mHeadingTextView.setVisibility(View.VISIBLE);
            news_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int result, Intent data) {
        super.onActivityResult(requestCode, result, data);
        Log.i(TAG, "onActivityResult requestCode:"+requestCode+", resultCode:"+result);
        // Only a non-OK result for the standalone player request is handled; every other result is
        // just logged.
        if (requestCode == REQ_START_STANDALONE_PLAYER && result != Activity.RESULT_OK) {
            YouTubeInitializationResult errorReason =
                    YouTubeStandalonePlayer.getReturnedInitializationResult(data);
            // Recoverable errors get the player library's own dialog (request code 0); any other
            // error becomes a toast.
            if (errorReason.isUserRecoverableError()) {
                errorReason.getErrorDialog(getActivity(), 0).show();
            } else {
                Toast.makeText(getActivity(), "Unable to play video at this moment", Toast.LENGTH_LONG).show();
            }
        }
    }

    private boolean canResolveIntent(Intent intent) {
        List<ResolveInfo> resolveInfo = getActivity().getPackageManager().queryIntentActivities(intent, 0);
        // True when at least one installed activity can handle the intent.
        return resolveInfo != null && !resolveInfo.isEmpty();
    }

    /**
     * Returns defaultVal for null, empty or non-numeric text, e.g. "12" gives 12 and "abc" gives
     * defaultVal.
     */
    private int parseInt(String intString, int defaultVal) {
        if (!TextUtils.isEmpty(intString)) {
            try {
                return Integer.parseInt(intString);
            } catch (NumberFormatException nfe) {}
        }
        return defaultVal;
    }


    /**
     * Takes the URL as params[0] and returns the joined response body, or null when the request
     * throws an IOException.
     */
    public class FetchFromServerTask extends AsyncTask<String, Void, String> {
        protected void onPreExecute() {
            showProgress(true);
            super.onPreExecute();
        }


        protected String doInBackground(String... params) {
            StringBuilder sb = new StringBuilder();

            try {
                URL url = new URL(params[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                // Connecting and reading each time out after 30 seconds; a timeout is an
                // IOException and so yields null.
                urlConnection.setConnectTimeout(30000);
                urlConnection.setReadTimeout(30000);
                urlConnection.setRequestMethod("GET");
                urlConnection.connect();
                InputStream instream = urlConnection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(instream));

                String line;
                // readLine drops line breaks, so the lines are joined into one string, which a
                // JSON body tolerates.
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                    Log.e("Line", line);
                }
                reader.close();
                urlConnection.disconnect();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("Utils", "HTTP failed to fetch data");
                return null;
            }
            return sb.toString();
        }

        /**
         * Runs on the main thread, so it can touch the views and the shared lists directly.
         */
        protected void onPostExecute(String responseString) {
            showProgress(false);
            int i = 0;
            // On a null or empty response, parsing is skipped and the previous results and adapter
            // stay in place.
            if(responseString != null && !responseString.equals("")) {
                videoList.clear();
                VideoDetailsParser parser = new VideoDetailsParser(responseString);
                // The field is replaced with the parser's list; the clear above only empties the
                // previous list object.
                videoList = parser.getVideos();


                results.clear();
                Log.e("Videola list size", String.valueOf(videoList.size()));
                // Copies id, description, name and time into new VideoDetails objects, so results
                // shares no objects with the parser's list.
                for(i = 0; i < videoList.size(); i++) {
                    VideoDetails videoDetails = new VideoDetails();
                    videoDetails.setVideoId(videoList.get(i).getVideoId());
                    videoDetails.setVideoDesc(videoList.get(i).getVideoDesc());
                    videoDetails.setVideoName(videoList.get(i).getVideoName());
                    videoDetails.setVideoTime(videoList.get(i).getVideoTime());
                    results.add(videoDetails);
                }
                // A new adapter is bound on each successful response, wrapping the same results
                // list the click listener reads.
                mNewsAdapter = new YoutubeNewsAdapter(getActivity(), results);
                mChannelRecyclerView.setAdapter(mNewsAdapter);
                mNewsAdapter.notifyDataSetChanged();
            }
            // Runs whether or not a response was parsed, so the status text appears whenever
            // results is empty.
            setData();
        }
    }

}
