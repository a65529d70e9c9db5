/*
 * Loads the news for one subcategory id and shows it in a list that supports swipe-to-refresh.
 * getNews sends the request through a service built by AppApi, and newsCallback stores the result
 * in mNewsItems. Success and failure both end in setData, which rebuilds newsWithAds with one
 * NEWS_TYPE wrapper per item and refreshes the list. A tapped row opens the video player when the
 * item has a YouTube link, otherwise the detail screen with the full list. onActivityResult
 * handles a failed start of the standalone YouTube player.
 */
package com.app.vnews.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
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
import com.app.vnews.YouTubePlayerScreen;
import com.app.vnews.adapters.NewsAdapter;
import com.app.vnews.api.AppApi;
import com.app.vnews.custom.CustomAdView;
import com.app.vnews.custom.RecyclerItemClickListener;
import com.app.vnews.objects.NewsItem;
import com.app.vnews.objects.NewsWithAds;
import com.app.vnews.response.NewsResponse;
import com.app.vnews.util.AppUtil;
import com.app.vnews.util.NewsDetailActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsFragment extends BaseFragment {

    private static final String TAG = "NewsFragment";
    // YouTube Video
    public static final String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";

    /**
     * onActivityResult compares the incoming request code against this value.
     */
    public static final int REQ_START_STANDALONE_PLAYER = 1;
    public static final int REQ_RESOLVE_SERVICE_MISSING = 2;

    /**
     * The subcategory id comes from the arguments and is sent with every news request, including
     * refreshes.
     */
    private String constituencyId;
    private RecyclerView mNewsRecyclerView;
    private NewsAdapter mNewsAdapter;
    /**
     * Starts empty so setData can run safely even if the first request fails; a 200 response
     * replaces the whole list.
     */
    private List<NewsItem> mNewsItems = new ArrayList<>();
    /**
     * Holds the rows the adapter displays, rebuilt by setData from mNewsItems in the same order.
     */
    private List<NewsWithAds> newsWithAds = new ArrayList<>();

    private TextView mStatusTextView;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * The id goes into the arguments under "constituencyId", which is the key onCreate reads.
     */
    public static NewsFragment instance(String constituencyId) {
        NewsFragment fragment = new NewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("constituencyId", constituencyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            constituencyId = getArguments().getString("constituencyId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_news, container, false);

        // The base class receives the form and progress views here, before the first showProgress
        // call in getNews.
        setProgressAndForm(rootView.findViewById(R.id.news_form), rootView.findViewById(R.id.news_progress));
        mNewsRecyclerView = rootView.findViewById(R.id.news_recyclerview);
        mStatusTextView = rootView.findViewById(R.id.status_textview);
        AppUtil.customFont(getActivity().getAssets(), "fonts/MandaliRegular.ttf", mStatusTextView);

        mSwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);



        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mNewsRecyclerView.setLayoutManager(linearLayoutManager);

        mNewsRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(),
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        Log.i(TAG, "mNewsRecyclerView onItemClick " + position);
                        // The position indexes newsWithAds. setData builds it in the same order as
                        // mNewsItems, so the same position also identifies the item in the list
                        // sent to the detail screen.
                        NewsItem newsItem = newsWithAds.get(position).getNewsItem();
                        // An item with a non-empty YouTube link opens the player; a null or empty
                        // link opens the detail activity.
                        if (!TextUtils.isEmpty(newsItem.getYoutubeLink())) {
                            launchVideo(newsItem);
                        } else {
                            Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                            intent.putExtra("newsPosition", position);
                            // The detail screen receives the whole list plus the start position
                            // instead of a single item.
                            intent.putParcelableArrayListExtra("newsItems", (ArrayList<? extends Parcelable>) mNewsItems);

                            startActivity(intent);
                        }
                    }
                }));


        // A swipe repeats the same request; stopRefreshing in both callback methods ends the
        // spinner.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getNews();
            }
        });

        // Sets the color scheme
        mSwipeRefreshLayout.setColorSchemeColors(Color.RED, Color.MAGENTA, Color.BLUE);

        // The ad view helper uses the listener's app service and the adView placeholder from this
        // layout; mAdView is a field declared outside this class.
        mAdView = new CustomAdView(getActivity(), mAppFragmentListener.getAppService(), rootView.findViewById(R.id.adView));

        // The first load starts at view creation, so a recreated view fetches again.
        getNews();
        return rootView;
    }

    /**
     * Shows the status text when mNewsItems is empty. Rebuilds newsWithAds from scratch, then
     * installs a new adapter if there are rows, or else notifies the existing adapter. For
     * example, 3 items give 3 wrappers and a new adapter, while 0 items empty the list and notify
     * the old adapter so its rows disappear.
     */
    private void setData(){

        if (mNewsItems.size() == 0) {
            mStatusTextView.setVisibility(View.VISIBLE);
        } else {
            mStatusTextView.setVisibility(View.GONE);

        }
        // Clear previous items to avoid duplicates on screen
        if (newsWithAds != null && newsWithAds.size() > 0)
            newsWithAds.clear();

        for(int i = 0; i < mNewsItems.size() ; i++){
            // Every row is a NEWS_TYPE wrapper with null as its third argument; this loop inserts
            // no ad rows.
            newsWithAds.add(new NewsWithAds(NewsWithAds.NEWS_TYPE,mNewsItems.get(i),null));

        }
        if (newsWithAds != null && newsWithAds.size() > 0) {
            mNewsAdapter = new NewsAdapter(getActivity(), newsWithAds);
            mNewsRecyclerView.setAdapter(mNewsAdapter);
        } else if (mNewsAdapter != null) {
            mNewsAdapter.notifyDataSetChanged();
        }
    }

    private void launchVideo(NewsItem newsItem) {
        // The player screen receives only the video id taken from the link, plus the title and
        // description for display.
        String videoId = AppUtil.getVideoId(newsItem.getYoutubeLink());
        Intent intent = new Intent(getActivity().getApplicationContext(), YouTubePlayerScreen.class);
        intent.putExtra("YouTubeLink", videoId);
        intent.putExtra("YouTubeTitle", newsItem.getTitle());
        intent.putExtra("YouTubeTextualContent", newsItem.getDescription());
        startActivity(intent);
    }


    /**
     * The check skips the call on the first load, when no swipe is in progress.
     */
    private void stopRefreshing() {
        if(mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    private void getNews() {
        showProgress(true);

        Log.d(TAG, "Get News for Sub Category: " + constituencyId);
        // Unlike ConstituencyFragment, this request uses a service created from the activity by
        // AppApi instead of the listener's service.
        AppApi.createAppService(getActivity()).getNewsBySubCategory(constituencyId).enqueue(newsCallback);
    }


    Callback newsCallback = new Callback<NewsResponse>() {
        @Override
        public void onResponse(Call<NewsResponse> call, Response<NewsResponse> response) {
            stopRefreshing();
            showProgress(false);
            try {
                Log.i(TAG, getClass().getSimpleName() + " onResponse: code:" + response.code() + ", response:" + response.body());
                // Only exactly 200 replaces mNewsItems; on any other code or an exception the
                // previous list stays and is shown again by setData.
                if (response.code() == 200) {
                    mNewsItems = response.body().getNews();
                } else {
                    String errorBodyResponse = null;
                    if (null != response.errorBody()) {
                        errorBodyResponse = response.errorBody().string();
                    }
                    Log.i(TAG, getClass().getSimpleName() + " errorResponse:" + errorBodyResponse);
                    mAppFragmentListener.notifyMessage(R.string.error_data);
                }
            } catch (Exception e) {
                e.printStackTrace();
                mAppFragmentListener.notifyMessage(R.string.error_application);
            }
            // setData runs after the try/catch so the status text and list are updated even when
            // an error message was shown.
            setData();
        }

        @Override
        public void onFailure(Call<NewsResponse> call, Throwable t) {
            Log.e(TAG, getClass().getSimpleName() + " onFailure: ", t);
            stopRefreshing();
            showProgress(false);

            if (t instanceof IOException) {
                mAppFragmentListener.notifyMessage(R.string.error_no_network);
            } else {
                mAppFragmentListener.notifyMessage(R.string.error_data);
            }
            // After a failure the last loaded items are redrawn, or the empty-state text appears
            // if none were ever loaded.
            setData();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult requestCode:" + requestCode + ", resultCode:" + resultCode);

        if (requestCode == REQ_START_STANDALONE_PLAYER) {
            if (resultCode != Activity.RESULT_OK) {
                // The player reports why it failed to start inside the returned Intent.
                YouTubeInitializationResult errorReason =
                        YouTubeStandalonePlayer.getReturnedInitializationResult(data);
                // Recoverable errors get the player's own dialog (request code 0); all others get
                // a toast.
                if (errorReason.isUserRecoverableError()) {
                    errorReason.getErrorDialog(getActivity(), 0).show();
                } else {
                    // Notify the user that the video can't be played
                    Toast.makeText(getActivity(), "Unable to play video at this moment", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Returns true only when at least one activity can handle the intent; a null or empty query
     * result gives false.
     */
    private boolean canResolveIntent(Intent intent) {
        List<ResolveInfo> resolveInfo = getActivity().getPackageManager().queryIntentActivities(intent, 0);
        return resolveInfo != null && !resolveInfo.isEmpty();
    }

    /**
     * Returns defaultValue for null, empty or non-numeric input. For example "12" gives 12, while
     * "abc", " 12" and "3000000000" (out of int range) all throw NumberFormatException inside and
     * give defaultValue.
     */
    private int parseInt(String str, int defaultValue) {
        int num;
        if (!TextUtils.isEmpty(str)) {
            try {
                num = Integer.parseInt(str);
            } catch (NumberFormatException e) {
                num = defaultValue;
            }
        } else {
            num = defaultValue;
        }
        return num;
    }
}
