/*
 * Fetches a list of videos from the app service and shows them in a vertical list, opening a
 * tapped video in the YouTube standalone player. onCreateView wires the tap and pull-to-refresh
 * listeners and the ad view, then starts the first load. The first load and each refresh both go
 * through getVideos and the shared videosCallback. That callback replaces mVideos on success and
 * always ends in setData, which rebuilds the adapter over the current list.
 */
package com.app.vnews.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.vnews.R;
import com.app.vnews.adapters.VideoAdapter;
import com.app.vnews.custom.CustomAdView;
import com.app.vnews.custom.RecyclerItemClickListener;
import com.app.vnews.objects.Video;
import com.app.vnews.response.VideosResponse;
import com.app.vnews.util.AppUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideosFragment extends BaseFragment {

    private static final String TAG = "VideosFragment";
    private RecyclerView mVideosRecyclerView;
    private VideoAdapter mVideoAdapter;
    /**
     * Starts empty so setData and the tap handler have a list before the first response. A
     * successful response replaces this reference.
     */
    private List<Video> mVideos = new ArrayList<>();
    private TextView mStatusTextView;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Passed as the developer key to YouTubeStandalonePlayer.createVideoIntent.
     */
    public static final String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";
    /**
     * Request code used when starting the player and matched again in onActivityResult.
     */
    public static final int REQ_START_STANDALONE_PLAYER = 1;
    /**
     * Request code given to the dialog shown when no app can handle the player intent.
     */
    public static final int REQ_RESOLVE_SERVICE_MISSING = 2;

    /**
     * The fragment needs no arguments, so a plain instance is enough.
     */
    public static VideosFragment instance() {
        return new VideosFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_videos, container, false);
        setProgressAndForm(view.findViewById(R.id.videos_form), view.findViewById(R.id.videos_progress));
        mVideosRecyclerView = view.findViewById(R.id.videos_recyclerview);
        mStatusTextView = view.findViewById(R.id.status_textview);

        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mVideosRecyclerView.setLayoutManager(linearLayoutManager);

        mVideosRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i(TAG, "mVideosRecyclerView onItemClick " + position);

                // An empty id means the URL gave no usable video id. The user gets a message instead
                // of the player.
                String videoId = AppUtil.getVideoId(mVideos.get(position).getYoutubeUrl());
                if(!TextUtils.isEmpty(videoId)) {
                    // Per the library's signature, the player starts at 0 ms, does not autoplay
                    // and opens in lightbox mode.
                    Intent intent = YouTubeStandalonePlayer.createVideoIntent(VideosFragment.this.getActivity(), DEVELOPER_KEY, videoId, 0, false, true);
                    // The intent is resolved first; when nothing can handle it, the library's
                    // SERVICE_MISSING dialog is shown instead of starting the player.
                    if (canResolveIntent(intent)) {
                        // Started with REQ_START_STANDALONE_PLAYER so that a failed start can be
                        // told apart by that code.
                        VideosFragment.this.getActivity().startActivityForResult(intent, REQ_START_STANDALONE_PLAYER);
                    } else {
                        YouTubeInitializationResult.SERVICE_MISSING
                                .getErrorDialog(VideosFragment.this.getActivity(), REQ_RESOLVE_SERVICE_MISSING).show();
                    }
                } else {
                    mAppFragmentListener.notifyMessage("Not a valid youtube video. Cannot open the video");
                }

            }
        }));

        // Setup refresh listener which triggers new data loading
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reuses the same request and callback as the first load; the callback
                // is what stops the spinner.
                getVideos();
            }
        });

        // Configure the refreshing colors
        mSwipeRefreshLayout.setColorSchemeColors(Color.RED,
                Color.MAGENTA,
                Color.BLUE);
        mAdView = new CustomAdView(getActivity(), mAppFragmentListener.getAppService(), view.findViewById(R.id.adView));

        // The fetch runs on every onCreateView, so recreating the view loads the list again.
        getVideos();

        return view;
    }

    /**
     * Always builds a new adapter because the callback may have replaced the mVideos reference,
     * which an older adapter would not see. Shows the status text when the list is empty.
     */
    private void setData() {


        if (mVideos.size() == 0) {
            mStatusTextView.setVisibility(View.VISIBLE);
        } else {
            mStatusTextView.setVisibility(View.GONE);
        }
        mVideoAdapter = new VideoAdapter(getActivity(), mVideos);
        mVideosRecyclerView.setAdapter(mVideoAdapter);
    }

    /**
     * Clears the spinner only if a swipe started it; on the first load it is not refreshing, so
     * this has no effect.
     */
    private void stopRefreshing() {

        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }


    /**
     * Each call enqueues a new request, and its result is delivered to videosCallback.
     */
    private void getVideos() {
        showProgress(true);
        mAppFragmentListener.getAppService().getVideos().enqueue(videosCallback);
    }

    Callback videosCallback = new Callback<VideosResponse>() {
        @Override
        public void onResponse(Call<VideosResponse> call, Response<VideosResponse> response) {
            // Both indicators are cleared before the response is inspected, so every outcome hides
            // them.
            stopRefreshing();
            showProgress(false);
            // Any exception here, including one from reading the error body, is caught below and
            // reported as an application error.
            try {
                Log.i(TAG, getClass().getSimpleName() + " onResponse: code:" + response.code() + ", response:" + response.body());
                // Only the exact code 200 counts as success. Any other code, for example 204,
                // takes the error branch and shows the data error message.
                if (response.code() == 200) {
                    mVideos = response.body().getVideos();
                } else {
                    String errorResponse = response.errorBody() != null ? response.errorBody().string() : null;
                    Log.i(TAG, getClass().getSimpleName() + " errorResponse:" + errorResponse);
                    // when status != 200
                    mAppFragmentListener.notifyMessage(R.string.error_data);
                }
            } catch (Exception e) {
                e.printStackTrace();
                mAppFragmentListener.notifyMessage(R.string.error_application);
            }
            // Runs after success, error and exception alike. On error, mVideos keeps its earlier
            // contents, so the previous list or the empty status is shown again.
            setData();
        }

        @Override
        public void onFailure(Call<VideosResponse> call, Throwable t) {
            // unable to connect to network or response body cannot be parsed
            Log.e(TAG, getClass().getSimpleName() + " onFailure: ", t);
            stopRefreshing();
            showProgress(false);
            // An IOException is reported as no network; any other throwable is reported as a data
            // error.
            if (t instanceof IOException) {
                mAppFragmentListener.notifyMessage(R.string.error_no_network);
            } else {
                mAppFragmentListener.notifyMessage(R.string.error_data);
            }
            // Like onResponse, a failure still rebuilds the list from whatever mVideos already
            // holds.
            setData();
        }
    };

    /**
     * For the standalone-player request code and a result other than OK, the library's returned
     * initialization result chooses between its recoverable-error dialog and a toast. Other
     * request codes are only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult requestCode:" + requestCode + ", resultCode:" + resultCode);
        if (requestCode == REQ_START_STANDALONE_PLAYER) {
            if (resultCode != Activity.RESULT_OK) {
                YouTubeInitializationResult errorReason = YouTubeStandalonePlayer.getReturnedInitializationResult(data);
                if (errorReason.isUserRecoverableError()) {
                    errorReason.getErrorDialog(getActivity(), 0).show();
                } else {
                    Toast.makeText(getActivity(), "Unable to play video at this moment", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Returns true when at least one installed activity can handle the intent.
     */
    private boolean canResolveIntent(Intent intent) {
        List<ResolveInfo> resolveInfo = getActivity().getPackageManager().queryIntentActivities(intent, 0);
        return resolveInfo != null && !resolveInfo.isEmpty();
    }

    /**
     * Returns the parsed number, or defaultValue when the string is null, empty or not a valid
     * int. For example, "7" gives 7 and "x7" gives defaultValue.
     */
    private int parseInt(String str, int defaultValue) {
        try {
            if (!TextUtils.isEmpty(str)) {
                return Integer.parseInt(str);
            }
        } catch (NumberFormatException e) {

        }
        return defaultValue;
    }

}
