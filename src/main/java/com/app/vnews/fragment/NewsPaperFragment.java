/*
 * Shows a two-column grid whose content depends on the category id passed in through the
 * arguments, which onCreate stores before any view callback reads it. In newspaper mode,
 * onViewCreated builds the adapter at once over the still-empty channel list, and a tap opens the
 * site fixed for that position in WebViewActivity. In live TV mode, getLiveNewsChannelData fetches
 * the channels, and its callback replaces liveChannels and calls setData, which puts in a new
 * adapter. A tap in that mode hands the tapped channel's URL to YouTubePlayerScreen. The click
 * listener reads categoryId and liveChannels at tap time, so it always sees the latest list
 * reference.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.vnews.R;
import com.app.vnews.WebViewActivity;
import com.app.vnews.YouTubePlayerScreen;
import com.app.vnews.adapters.NewsPaperAdapter;
import com.app.vnews.api.AppApi;
import com.app.vnews.custom.CustomAdView;
import com.app.vnews.custom.RecyclerItemClickListener;
import com.app.vnews.objects.LiveChannelData;
import com.app.vnews.objects.LiveChannelRes;
import com.app.vnews.util.AppUtil;
import com.app.vnews.util.Constants;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows one of two lists, chosen by categoryId: "5" gives a two-column grid of newspaper
 * e-paper sites, and "6" gives live TV channels fetched from the server. Any other id loads
 * nothing, and taps do nothing.
 */
public class NewsPaperFragment extends BaseFragment {

    private static final String TAG = "NewsFragment";
    private RecyclerView mNewsRecyclerView;
    private NewsPaperAdapter mNewsAdapter;
    /**
     * url is written by the newspaper branch of the click listener and read right after to build
     * the WebViewActivity intent.
     */
    private String categoryId, videoUrl, url;
    private TextView mStatusTextView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Starts as an empty list so the newspaper adapter and the click listener's size check have a
     * list before any fetch. The live TV response replaces this reference.
     */
    private ArrayList<LiveChannelData> liveChannels = new ArrayList<>();
    public static final String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";
    /**
     * Request code that onActivityResult matches to recognise a result coming back from the
     * standalone player.
     */
    public static final int REQ_START_STANDALONE_PLAYER = 1;
    public static final int REQ_RESOLVE_SERVICE_MISSING = 2;
    private TextView mHeadingTextView;

    /**
     * Fragments are recreated by the framework through a public no-argument constructor, so the
     * category id travels in the arguments bundle instead.
     */
    public NewsPaperFragment() {

    }

    /**
     * The id is stored under the key "constituencyId", and onCreate reads it back under that same
     * key, so both places must change together.
     */
    public static NewsPaperFragment instance(String categoryId) {
        NewsPaperFragment fragment = new NewsPaperFragment();
        Bundle args = new Bundle();
        args.putString("constituencyId", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the constructor instead of
        // instance(); categoryId then stays null.
        if (getArguments() != null) {
            categoryId = getArguments().getString("constituencyId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_papers, container, false);
        // Hands the form and progress views to the base class, which the showProgress calls around
        // the live TV fetch rely on.
        setProgressAndForm(view.findViewById(R.id.news_form), view.findViewById(R.id.news_progress));
        mNewsRecyclerView = view.findViewById(R.id.news_paper_recyclerView);
        mStatusTextView = view.findViewById(R.id.status_textview);
        AppUtil.customFont(getActivity().getAssets(), "fonts/MandaliRegular.ttf", mStatusTextView);
        mHeadingTextView = view.findViewById(R.id.news_hdng_txt);
        AppUtil.customBoldFont(getActivity().getAssets(), "fonts/MandaliRegular.ttf", mHeadingTextView);


        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        // Pull-to-refresh is switched off, and this class sets no refresh listener, so a swipe
        // never starts a reload here.
        mSwipeRefreshLayout.setEnabled(false);

        // Define 2 column grid
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        mNewsRecyclerView.setLayoutManager(layoutManager);

        // The category is checked on every tap, not when the listener is attached, so the listener
        // works for both modes.
        mNewsRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (categoryId.equals(Constants.NEWS_PAPERS)) {
                    // Each position from 0 to 8 maps to one site. For any other position no case
                    // matches, and url keeps whatever it held before.
                    switch (position) {
                        case 0:
                            url = "http://epaper.sakshi.com/";
                            break;
                        case 1:
                            url = "http://epaper.andhrajyothy.com/";
                            break;
                        case 2:
                            url = "http://epaper.vaartha.com/";
                            break;
                        case 3:
                            url = "http://epaper.ntnews.com/";
                            break;
                        case 4:
                            url = "http://epaper.manatelangana.news/";
                            break;
                        case 5:
                            url = "http://epaper.navatelangana.com/";
                            break;
                        case 6:
                            url = "http://epaper.andhrabhoomi.net/";
                            break;
                        case 7:
                            url = "http://epaper.prajasakti.com/";
                            break;
                       case 8:
                              url = "http://epaper.suryaa.com/";
                              break;

                    }
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("WEBVIEW_URL", url);
                    // The tapped index also goes to WebViewActivity under NEWS_PAPER_FLAG,
                    // alongside the URL.
                    intent.putExtra("NEWS_PAPER_FLAG", position);
                    startActivity(intent);
                } else if (categoryId.equals(Constants.LIVE_TV_CHANNELS)) {
                    // Before the live TV response arrives the list is empty, so taps are ignored
                    // until data is loaded.
                    if (liveChannels != null && liveChannels.size() > 0) {
                        // A channel with an empty URL gets a message through the fragment listener
                        // instead of opening the player.
                        if (!(TextUtils.isEmpty(liveChannels.get(position).getChannelUrl()))) {
                            Intent youtubeIntent = new Intent(getActivity(), YouTubePlayerScreen.class);
                            youtubeIntent.putExtra("YouTubeLink", liveChannels.get(position).getChannelUrl());
                            startActivity(youtubeIntent);
                        } else {
                            mAppFragmentListener.notifyMessage("Not a valid youtube video. Cannot open the video");
                        }
                    }
                }

            }
        }));

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The mode is decided once here. Only the newspaper branch builds the adapter and the ad
        // view directly; the live TV branch waits for the network response.
        if (categoryId.equals(Constants.NEWS_PAPERS)) {
            mHeadingTextView.setText("వార్తా పత్రాలు");
            mSwipeRefreshLayout.setColorSchemeColors(Color.RED,
                    Color.MAGENTA,
                    Color.BLUE);

            mNewsAdapter = new NewsPaperAdapter(getActivity(), liveChannels, categoryId);
            mNewsRecyclerView.setAdapter(mNewsAdapter);
            mAdView = new CustomAdView(getActivity(), mAppFragmentListener.getAppService(), view.findViewById(R.id.adView));
        } else if (categoryId.equals(Constants.LIVE_TV_CHANNELS)) {
            getLiveNewsChannelData();
        }

    }

    /**
     * Uses the field rather than the argument for every read.
     */
    private void setData(ArrayList<LiveChannelData> liveChannelData) {
        // The only caller passes liveChannels itself, so the field and the argument are the same
        // list.
        if (liveChannels.size() == 0) {
            // For an empty result the status text is shown and the adapter that was already
            // attached stays in place.
            mStatusTextView.setVisibility(View.VISIBLE);
        } else {
            mStatusTextView.setVisibility(View.GONE);
            mHeadingTextView.setText("లైవ్ టీవీ చానల్స్\n");
            // A new adapter is needed because onResponse replaced the liveChannels reference. An
            // older adapter would still hold the previous list.
            mNewsAdapter = new NewsPaperAdapter(getActivity(), liveChannels, categoryId);
            mNewsRecyclerView.setAdapter(mNewsAdapter);
            mNewsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears the refresh spinner only if it is showing, so calling it when no swipe is active has
     * no effect.
     */
    private void stopRefreshing() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Shows progress, builds a service from AppApi for this activity, and enqueues the
     * live-channel request. Retrofit on Android delivers the callbacks on the main thread, so they
     * can touch views directly.
     */
    private void getLiveNewsChannelData() {
        showProgress(true);
        Log.d(TAG, "Get News for Sub Category: " + categoryId);
        Call<LiveChannelRes> liveChannelResCall = AppApi.createAppService(getActivity()).getLiveChannelData();
        liveChannelResCall.enqueue(new Callback<LiveChannelRes>() {
            @Override
            public void onResponse(Call<LiveChannelRes> call, Response<LiveChannelRes> response) {
                // Progress is hidden before the success check, so both successful and error
                // responses clear it.
                showProgress(false);
                if (response.isSuccessful()) {
                    LiveChannelRes liveChannelRes = response.body();
                    // Replacing the reference here is what the click listener and the new adapter
                    // in setData both read.
                    liveChannels = liveChannelRes.getLiveChannelData();
                    setData(liveChannels);
                } else {
                    try {
                        // An error body can be read only once, so it is turned into a string a
                        // single time for the log. An IOException while reading it is only
                        // printed, and the user gets no message.
                        String errorResponse = response.errorBody() != null ? response.errorBody().string() : null;
                        Log.i(TAG, getClass().getSimpleName() + " errorResponse:" + errorResponse);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<LiveChannelRes> call, Throwable t) {
                // A network failure only hides progress. The status text is not shown, and the
                // list stays as it was.
                showProgress(false);
            }
        });
    }

    /**
     * For the standalone-player request code and a result other than OK, the library's returned
     * initialization result is checked. A user-recoverable error shows the library's own dialog;
     * any other error shows a toast. Other request codes are only logged.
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
     * Returns true when at least one installed activity matches the intent; an empty or null list
     * means nothing can handle it.
     */
    private boolean canResolveIntent(Intent intent) {
        List<ResolveInfo> resolveInfo = getActivity().getPackageManager().queryIntentActivities(intent, 0);
        return resolveInfo != null && !resolveInfo.isEmpty();
    }

    /**
     * Returns the parsed number, or defaultValue for a null, empty or non-numeric string. For
     * example, "12" gives 12, while "" and "abc" both give defaultValue.
     */
    private int parseInt(String str, int defaultValue) {
        try {
            if(!TextUtils.isEmpty(str)) {
                return Integer.parseInt(str);
            }
        } catch (NumberFormatException e) {

        }
        return defaultValue;
    }

}
