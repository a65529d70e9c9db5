/*
 * Loads and lists the news of one category. instance stores the category id in the arguments and
 * onCreate reads it back. onCreateView builds the views and sets mAdView so BaseFragment pauses,
 * resumes and destroys it, then calls getCinemaNews, which shows the progress bar and enqueues
 * newsCallback. Both callback methods hide the progress, report any error through the host's
 * notifyMessage and end in setData, which binds mNewsItems to a new CinemaNewsAdapter. setData and
 * the tap listener share the list field, so a tapped position indexes the list the adapter shows.
 */
package com.app.vnews.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.vnews.R;
import com.app.vnews.YouTubePlayerScreen;
import com.app.vnews.adapters.CinemaNewsAdapter;
import com.app.vnews.custom.CustomAdView;
import com.app.vnews.custom.RecyclerItemClickListener;
import com.app.vnews.objects.NewsItem;
import com.app.vnews.response.CinemaNewsResponse;
import com.app.vnews.util.AppUtil;
import com.app.vnews.util.Constants;
import com.app.vnews.util.NewsDetailActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The news of one category (cinema, sports, ...) of cinema_news.php, under the heading the server
 * gives. Items with a YouTube link open the player screen, the others the detail screen.
 */
public class CinemaNewsFragment extends BaseFragment {

    private static final String TAG = "CinemaNewsFragment";

    private String categoryId;
    private RecyclerView mNewsRecyclerView;
    /**
     * Starts empty, so a failed first load shows the status text over an empty list.
     */
    private List<NewsItem> mNewsItems = new ArrayList<>();
    private TextView mStatusTextView;
    private TextView mHeadingTextView;

    /**
     * The id travels in the arguments bundle, which the fragment keeps when the system re-creates
     * it.
     */
    public static CinemaNewsFragment instance(String categoryId) {
        CinemaNewsFragment fragment = new CinemaNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, categoryId stays null.
        if (getArguments() != null) {
            categoryId = getArguments().getString("categoryId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must hold news_form, news_progress, news_recyclerview, status_textview,
        // newz_hdng_txt and adView, all looked up here.
        View rootView = inflater.inflate(R.layout.frag_youtube_videos, container, false);
        setProgressAndForm(rootView.findViewById(R.id.news_form), rootView.findViewById(R.id.news_progress));
        mNewsRecyclerView = rootView.findViewById(R.id.news_recyclerview);
        mStatusTextView = rootView.findViewById(R.id.status_textview);
        AppUtil.customFont(getActivity().getAssets(), "fonts/MandaliRegular.ttf", mStatusTextView);
        mHeadingTextView = rootView.findViewById(R.id.newz_hdng_txt);
        AppUtil.customBoldFont(getActivity().getAssets(), "fonts/MandaliRegular.ttf", mHeadingTextView);
        mNewsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mNewsRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(),
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Log.i(TAG, "mNewsRecyclerView onItemClick " + position);
                        NewsItem newsItem = mNewsItems.get(position);
                        Intent intent;
                        // A non-empty YouTube link opens the player with the video id that
                        // AppUtil.getVideoId takes from the link. Anything else opens
                        // NewsDetailActivity with the whole list and the tapped position, so that
                        // screen can page to the neighbours.
                        if (!TextUtils.isEmpty(newsItem.getYoutubeLink())) {
                            intent = new Intent(getActivity(), YouTubePlayerScreen.class);
                            intent.putExtra(Constants.YOUTUBE_URL_LINK_INTENT, AppUtil.getVideoId(newsItem.getYoutubeLink()));
                            intent.putExtra(Constants.YOUTUBE_TITLE_TEXT, newsItem.getTitle());
                            intent.putExtra(Constants.YOUTUBE_TEXT_CONTENT, newsItem.getDescription());
                        } else {
                            intent = new Intent(getActivity(), NewsDetailActivity.class);
                            intent.putExtra("newsPosition", position);
                            // The cast holds for the initial ArrayList and for the list Gson
                            // builds for a List field.
                            intent.putParcelableArrayListExtra("newsItems", (ArrayList<NewsItem>) mNewsItems);
                        }
                        startActivity(intent);
                    }
                }));

        // mAppFragmentListener is set in onAttach, which runs before onCreateView.
        mAdView = new CustomAdView(getActivity(), mAppFragmentListener.getAppService(), rootView.findViewById(R.id.adView));
        // Runs each time the view is created, so a re-created view loads again.
        getCinemaNews();
        return rootView;
    }

    private void getCinemaNews() {
        showProgress(true);
        Log.d(TAG, "Get News for Category: " + categoryId);
        mAppFragmentListener.getAppService().getCinemaNews(categoryId).enqueue(newsCallback);
    }

    Callback<CinemaNewsResponse> newsCallback = new Callback<CinemaNewsResponse>() {
        @Override
        public void onResponse(Call<CinemaNewsResponse> call, Response<CinemaNewsResponse> response) {
            // The progress bar is hidden before anything else, so the form comes back whatever the
            // outcome.
            showProgress(false);
            try {
                Log.i(TAG, getClass().getSimpleName() + " onResponse: code:" + response.code() + ", response:" + response.body());
                // Only 200 counts as success. Another 2xx code such as 204 takes the error branch,
                // where errorBody() is null and null is logged.
                if (response.code() == 200) {
                    mHeadingTextView.setText(response.body().getHeading());
                    mNewsItems = response.body().getCinemaNews();
                } else {
                    String errorBodyResponse = null;
                    if (null != response.errorBody()) {
                        // string() reads the error body; an IOException there also goes to the
                        // catch.
                        errorBodyResponse = response.errorBody().string();
                    }
                    Log.i(TAG, getClass().getSimpleName() + " errorResponse:" + errorBodyResponse);
                    mAppFragmentListener.notifyMessage(R.string.error_data);
                }
            } catch (Exception e) {
                e.printStackTrace();
                mAppFragmentListener.notifyMessage(R.string.error_application);
            }
            // Runs on every outcome. After an error, mNewsItems keeps its earlier items, which are
            // empty on the first load.
            setData();
        }

        @Override
        public void onFailure(Call<CinemaNewsResponse> call, Throwable t) {
            Log.e(TAG, getClass().getSimpleName() + " onFailure: ", t);
            showProgress(false);
            // IOException covers network trouble such as no connection or a timeout; any other
            // throwable is reported as a data error.
            if (t instanceof IOException) {
                mAppFragmentListener.notifyMessage(R.string.error_no_network);
            } else {
                mAppFragmentListener.notifyMessage(R.string.error_data);
            }
            setData();
        }
    };

    private void setData() {
        // A new adapter each time binds the list again to whatever mNewsItems now holds.
        mStatusTextView.setVisibility(mNewsItems.size() == 0 ? View.VISIBLE : View.GONE);
        mNewsRecyclerView.setAdapter(new CinemaNewsAdapter(getActivity(), mNewsItems));
    }
}
