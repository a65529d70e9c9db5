/*
 * Builds the home news screen: a swipeable strip of the first headlines, a feed of the remaining
 * stories mixed with tappable banners, and a line of flash news that cycles title by title.
 * Loading runs as a chain of asynchronous calls. Headlines come first, then regular news is
 * appended to the same list, then custom banners are fetched, and only then does setData lay out
 * the pager and the feed. Flash news is fetched alongside and drives a Handler loop that
 * reschedules itself per item. A broadcast, a pull to refresh or a new view restarts these
 * fetches, while a Timer advances the pager and a version check may open an update dialog that
 * cannot be dismissed.
 */
package com.app.vnews.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.vnews.R;
import com.app.vnews.adapters.FlashNewsAdapter;
import com.app.vnews.adapters.NewsAdapter;
import com.app.vnews.api.ApiClient;
import com.app.vnews.api.AppApi;
import com.app.vnews.api.AppService;
import com.app.vnews.custom.CustomAdView;
import com.app.vnews.custom.RecyclerItemClickListener;
import com.app.vnews.objects.Banner;
import com.app.vnews.objects.FlashNews;
import com.app.vnews.objects.NewsItem;
import com.app.vnews.objects.NewsWithAds;
import com.app.vnews.response.BannersResponse;
import com.app.vnews.response.CustomBanner;
import com.app.vnews.response.CustomBannersResponse;
import com.app.vnews.response.FlashNewsResponse;
import com.app.vnews.response.NewsResponse;
import com.app.vnews.response.VersionUpdatePojo;
import com.app.vnews.util.AppUtil;
import com.app.vnews.util.MarqueeView;
import com.app.vnews.util.NewsDetailActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint("ValidFragment")
public class HomeFragment extends BaseFragment
						  implements ViewPager.OnPageChangeListener {

	private static final String TAG = "HomeFragment";

	private AppService mAppService;
	private Context context;
	/**
	 * Number of leading items that go to the pager; setData uses the pager only when the list
	 * holds more than this many, so with exactly 5 items everything goes to the feed.
	 */
	private static int TOP_NEWS = 5;
	private ViewPager viewPager;

	/**
	 * Shared list that holds the headlines after the first answer and then grows with regular
	 * news. The feed rows, the pager and the detail screen all read from it, and it is replaced,
	 * not cleared, on each headline fetch.
	 */
	private List<NewsItem> mNewsItems = new ArrayList<>();
	private LinearLayout dotsLayout;
	private TopNewsAdapter mTopNewsAdapter;
	private ImageView[] mPageIndicators;

	private SwipeRefreshLayout mSwipeRefreshLayout;

	/**
	 * Created on the thread that builds the fragment and used to post scrollTextRunnable, so every
	 * flash text update runs on that thread.
	 */
	private Handler mHandler = new Handler();
	private ArrayList<String> offerList;

	private NewsAdapter mNewsAdapter;
	private RecyclerView mNewsRecyclerView,mFlashNewsRecycler;
	private TextView flash_text,scroll_text;
	private FlashNewsAdapter flashAdapter;
	private MarqueeView marqueeView;

	private TextView mStatusTextView;
	private RelativeLayout pagerLayout,scrollLayout;
	private BroadcastReceiver fcmReceiver;
	private int mTopNewsCount;
	/**
	 * Replaced wholesale by each successful flash answer; scrollTextRunnable reads it by pos, so a
	 * shorter new list is handled by the pos check there.
	 */
	private List<FlashNews> mFlashList=new ArrayList<>();

	/**
	 * True when the latest setData built the pager and the trimmed feed, false when the full list
	 * went to the feed.
	 */
	boolean isTopNewsEnabled=false;

	/**
	 * Host activity set in onAttach; used as the context for views, intents and adapters, and for
	 * the timer's hop to the UI thread.
	 */
	private Activity homeActivityRef ;
	/**
	 * Rows shown in the feed, built by setData. The click listener indexes it with the adapter
	 * position, so it must stay the same list the current NewsAdapter was given.
	 */
	private List<NewsWithAds> newsWithAds;private String[] districts = {"karimnagar","jagtial", "warangal",
			"Siddipet", "sircilla" , "nizambad", "peddapalli", "hyd", "mhbbnr", "khammam", "nlg", "bpl", "medak", "adilabad", "ygt"};
	private List<Banner> mfullAdList =new ArrayList<>();

	/**
	 * Banners from the last successful fetchCustomBanners answer; null or empty means setData
	 * builds the feed from news only.
	 */
	private List<CustomBanner> customBanners;

	/**
	 * Page index for the pager timer, kept across setData calls, so a new Timer continues from its
	 * current value.
	 */
	private int count = 0;private Timer timer;

	/**
	 * Lets the host pass a context before attach, which onAttach then overwrites; the empty
	 * constructor below is the one the framework calls when it recreates the fragment.
	 */
	@SuppressLint("ValidFragment")
	public HomeFragment(Context context) {
		this.context = context;
	}

	public HomeFragment() {
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getArguments();

		// Built and registered here, so broadcasts are received from creation until onDestroy; a
		// matching action reloads both news chains.
		fcmReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The intent filter admits only this action, so the else branch shows a toast only
                // if some other action reaches the receiver.
                if(intent !=null && intent.getAction().contentEquals(getString(R.string.news_added_scm_msg))){
                    reloadHomeFragment();

                }
                else{
                    Toast.makeText(context,"action else",Toast.LENGTH_SHORT).show();
                }
            }
        };
        registerNewsReceiver();
	}


	/**
	 * Restarts both loading chains: the headline chain ends in setData, and the flash chain
	 * restarts the text cycle.
	 */
	private void reloadHomeFragment(){
        getHeadlineNews();
        getFlashNews();
    }

    private void registerNewsReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(getString(R.string.news_added_scm_msg));
        // Registered on the host's context in onCreate and unregistered on the same context in
        // onDestroy; the two must stay paired.
        context.registerReceiver(fcmReceiver, intentFilter);
    }

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater,
			final ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_home, container, false);
		setProgressAndForm(v.findViewById(R.id.home_form),
						   v.findViewById(R.id.home_progress));

		viewPager = v.findViewById(R.id.view_pager_home);
		dotsLayout = v.findViewById(R.id.layoutDots_home);
		pagerLayout = v.findViewById(R.id.layout_viewPager);
		mNewsRecyclerView = v.findViewById(R.id.home_news_recyclerview);
		mStatusTextView = v.findViewById(R.id.status_textview);
		AppUtil.customFont(context.getAssets(),"fonts/MandaliRegular.ttf", mStatusTextView);
		flash_text=v.findViewById(R.id.flash_text);
		AppUtil.customFont(context.getAssets(),"fonts/MandaliRegular.ttf", flash_text);
		marqueeView=v.findViewById(R.id.marqueeView);
		scroll_text=v.findViewById(R.id.scroll_text);
		AppUtil.customFont(context.getAssets(),"fonts/MandaliRegular.ttf", scroll_text);
		// A TextView set to marquee scrolls only while it is selected.
		scroll_text.setSelected(true);
		scrollLayout=v.findViewById(R.id.scrollLayout);
		mSwipeRefreshLayout=v.findViewById(R.id.swipeRefreshLayout);
		// Uses homeActivityRef, which onAttach has already set.
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(homeActivityRef);
		mNewsRecyclerView.setLayoutManager(mLayoutManager);

		// Touches are resolved by adapter position into newsWithAds: news rows open the detail
		// screen, and banner rows open their link.
		mNewsRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(homeActivityRef, new RecyclerItemClickListener.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {

				Log.i(TAG, "mNewsRecyclerView onItemClick " + position);
				NewsWithAds row = newsWithAds.get(position);


				if(row.getVIEW_TYPE() == NewsWithAds.NEWS_TYPE) {

					Intent intent = new Intent(homeActivityRef,NewsDetailActivity.class);
					// The detail screen gets the whole combined list, so the tapped row is located
					// there by id; if no id matches, position 0 is sent.
					int newsPosition = 0;

					for (int i = 0 ; i < mNewsItems.size();i++ ) {
						if (row.getNewsItem().getId().contentEquals(mNewsItems.get(i).getId())) {
							newsPosition = i;
							break;
						}
					}
					if(isTopNewsEnabled){
						intent.putExtra("newsPosition", newsPosition);

					}else {
						intent.putExtra("newsPosition", newsPosition);
					}
					// The cast requires mNewsItems to be an ArrayList at run time.
					intent.putParcelableArrayListExtra("newsItems", (ArrayList<NewsItem>)mNewsItems);
					startActivity(intent);
			}
			else if(row.getVIEW_TYPE() == NewsWithAds.AD_TYPE){
					redirectToUrl(row.getCustomBanner());
				}
			}
		}));

		// The version check runs on every new view and again on each pull to refresh.
		checkVersion();
		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				checkVersion();
				getHeadlineNews();
				getFlashNews();
			}
		});

		mSwipeRefreshLayout.setColorSchemeColors(Color.RED, Color.MAGENTA, Color.BLUE);

		// mAdView belongs to the base class; it gets the listener's service and the ad container
		// from this layout.
		mAdView = new CustomAdView(homeActivityRef,
								    mAppFragmentListener.getAppService(),
								    v.findViewById(R.id.adView));
		// Both chains start together, and each hides the progress view on its own, whichever
		// finishes first.
		getHeadlineNews();
		getFlashNews();
		return v;
	}

	/**
	 * First step of the news chain: the answer replaces mNewsItems with the headlines, and getNews
	 * then appends regular news. On a non-200 answer or an exception, only a message is shown and
	 * the chain stops here; a failed call continues it instead.
	 */
	private void getHeadlineNews(){
		showProgress(true);
		mAppFragmentListener.getAppService().getHeadlineNews().enqueue(new Callback<NewsResponse>() {
			@Override
			public void onResponse(Call<NewsResponse> call, Response<NewsResponse> response) {
				showProgress(false);
				try {
					Log.i(TAG, getClass().getSimpleName() + " onResponse: code:" + response.code() + ", response" +
							":" + String.valueOf(response.body()));
					// Only an exact 200 counts; other success codes such as 204 take the error
					// branch.
					if (response.code() == 200) {
						mNewsItems =  response.body().getNews();
						Log.d("news_highlight_",""+mNewsItems.size());

						getNews();
					}else {
						String errorResponse=null;
						if (response.errorBody() != null) {
							errorResponse = response.errorBody().string();
						}
						Log.i(TAG, getClass().getSimpleName() + " errorResponse:" + errorResponse);
						mAppFragmentListener.notifyMessage(R.string.error_data);
					}
				} catch (Exception e) {
					e.printStackTrace();
					mAppFragmentListener.notifyMessage(R.string.error_application);
				}
			}

			@Override
			public void onFailure(Call<NewsResponse> call, Throwable t) {
				showProgress(false);

				// IOException covers connection and timeout failures and is reported as no
				// network; anything else, such as a parsing error, is reported as bad data.
				if (t instanceof IOException) {
					mAppFragmentListener.notifyMessage(R.string.error_no_network);
				} else {
					mAppFragmentListener.notifyMessage(R.string.error_data);
				}
				// Without headlines the feed holds the regular news alone.
				mNewsItems = new ArrayList<>();
				getNews();
			}
		});
	}

	/**
	 * Moves mFlashNewsRecycler one item every 5000 ms and wraps to 0 after the last item. With an
	 * empty adapter the run does not repost, so the loop ends. Its counter lives in the Runnable,
	 * separate from the fragment's count field, and flashAdapter and mFlashNewsRecycler must be
	 * set before the first run.
	 */
	public void autoScroll(){
		final Handler handler = new Handler();
		final int delay = 5000; //milliseconds

		handler.postDelayed(new Runnable(){
			int count = 0;
			public void run(){
				// Example with 3 items: runs scroll to 0, 1 and 2, then count equals 3, resets to
				// 0, and the next run scrolls to 0 again.
				if (count == flashAdapter.getItemCount()) count = 0;
				if (count < flashAdapter.getItemCount()) {
					mFlashNewsRecycler.smoothScrollToPosition(count++);
					handler.postDelayed(this, delay);
				}
			}
		}, delay);
	}
	/**
	 * One shared callback object serves every flash fetch, so overlapping refreshes all feed the
	 * same mFlashList and text cycle.
	 */
	private void getFlashNews() {

		//Show progress bar
		showProgress(true);

		//Web call to fetch news
		Log.d(TAG, "Get Flash News for Home: ");
		mAppFragmentListener.getAppService()
				.getFlashNews()
				.enqueue(flashNewsCallback);
	}
	private void redirectToUrl(CustomBanner banner) {

		if(banner!=null && banner.getAdLink()!=null){
			Intent intent = new Intent(Intent.ACTION_VIEW);
			if(!banner.getAdLink().trim().startsWith("https://") && !banner.getAdLink().trim().startsWith("http://")){
				intent.setData(Uri.parse("https://"+banner.getAdLink().trim()));
			}
			else{
				intent.setData(Uri.parse(banner.getAdLink().trim()));
			}
			startActivity(intent);
		}

	}
	/**
	 * Every onResponse, whatever the code, ends by restarting the text cycle at once; onFailure
	 * leaves any running cycle as it is.
	 */
	Callback flashNewsCallback = new Callback<FlashNewsResponse>() {
		@Override
		public void onResponse(Call<FlashNewsResponse> call, Response<FlashNewsResponse> response) {
			stopRefreshing();
			showProgress(false);
			try {
				Log.i(TAG, getClass().getSimpleName() + " onResponse: code:" + response.code() + ", response:" +
						String.valueOf(response.body()));
				// On 200 the list is replaced even if it is empty. The runnable then finds pos not
				// below the size; if pos was above 0, it resets pos and stops after one more pass.
				if (response.code() == 200) {
					mFlashList = response.body().getFlashNews();} else{
					String errorResponse = null;
					if (response.errorBody() != null) {
						errorResponse = response.errorBody().string();
					}
					Log.i(TAG, getClass().getSimpleName() + " errorResponse:" + errorResponse);
					mAppFragmentListener.notifyMessage(R.string.error_data);
					// Without flash news the flash strip layout is hidden.
					scrollLayout.setVisibility(View.GONE);
				}

			} catch (Exception e) {
				e.printStackTrace();
				mAppFragmentListener.notifyMessage(R.string.error_application);
			}
			// Restarting with no delay drops any pending run and shows the next item now. pos is
			// not reset, so the cycle continues from where it was in the new list.
			setScrollText(0);

		}

		@Override
		public void onFailure(Call<FlashNewsResponse> call, Throwable t) {
			Log.e(TAG, getClass().getSimpleName() + " onFailure: ", t);
			stopRefreshing();
			showProgress(false);
			if (t instanceof IOException) {
				mAppFragmentListener.notifyMessage(R.string.error_no_network);
			} else {
				mAppFragmentListener.notifyMessage(R.string.error_data);
			}

		}
	};
	/**
	 * Fills mfullAdList on a 200 answer; errors are only logged, and no message is shown and no
	 * progress state is changed.
	 */
	Callback adsCallback = new Callback<BannersResponse>() {
		@Override
		public void onResponse(Call<BannersResponse> call, Response<BannersResponse> response) {
			try {
				Log.i(TAG, getClass().getSimpleName() + " onResponse: code:" + response.code() + ", response:" +
						String.valueOf(response.body()));
				if (response.code() == 200) {
					mfullAdList = response.body().getBanners();
				} else {
					String errorResponse = null;
					if (response.errorBody() != null) {
						errorResponse = response.errorBody().string();
					}
					Log.i(TAG, getClass().getSimpleName() + " errorResponse:" + errorResponse);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onFailure(Call<BannersResponse> call, Throwable t) {
			Log.e(TAG, getClass().getSimpleName() + " onFailure: ", t);
		}
	};
	/**
	 * Estimates how long the marquee needs: the rendered text width in pixels times 6.5,
	 * truncated, plus 2000 ms. For a title 400 px wide, 400 * 6.5 = 2600, so 4600 ms is returned.
	 */
	private long measureLength(TextView view) {
		Paint paint = new Paint();
		paint.setTextSize(view.getTextSize());
		paint.setTypeface(view.getTypeface());

		float length = paint.measureText(view.getText().toString());
		int duration = (int) (length * 6.5);
		Log.e("duration home",String.valueOf(duration));

		return duration+2000;
	}
	/**
	 * Index of the next flash item to show; only scrollTextRunnable advances and resets it.
	 */
	int pos=0;
	/**
	 * Shows one flash item per run and reschedules itself after that item's measured duration.
	 * After the last item, pos returns to 0 and the next run follows with no delay; with no items
	 * the cycle stops until the next flash answer.
	 */
	private Runnable scrollTextRunnable = new Runnable() {
		@Override
		public void run() {
			try {
				if (pos < mFlashList.size()) {
					// The spaces around the title widen the measured text, so measureLength
					// returns a longer duration than for the bare title.
					String str = "           " + mFlashList.get(pos).getTitle() + "                                                                                   ";
					scroll_text.setText(str);
					Log.e("news scroll", str);

					scroll_text.setSelected(true);
					long duration = measureLength(scroll_text);
					Log.e("duration txt", String.valueOf(duration));
					flash_text.setVisibility(View.VISIBLE);
					// The district label fades in again for each new item.
					flash_text.startAnimation(AnimationUtils.loadAnimation(homeActivityRef, R.anim.fade_in));
					flash_text.setText(mFlashList.get(pos).getDistrict());
					pos++;
					// The next item is scheduled after this item's measured time, so longer titles
					// stay on screen longer.
					setScrollText(duration);

				} else if (pos > 0) {
					pos = 0;
					setScrollText(0);
				}
			}catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	};
	/**
	 * Removing first keeps at most one pending run of the cycle, however many callers restart it.
	 */
	private void setScrollText(long duration) {
		mHandler.removeCallbacks(scrollTextRunnable);
		mHandler.postDelayed(scrollTextRunnable, duration);
	}
	/**
	 * Lays out the loaded list. With more than TOP_NEWS items, the first TOP_NEWS go to the pager
	 * and the rest to the feed; otherwise everything goes to the feed and the pager is hidden. It
	 * is reached at the end of the banner fetch in every outcome and after a failed regular-news
	 * call.
	 */
	private void setData() {

		// An empty list shows the status text and also hides the flash strip.
		if(mNewsItems.size()==0 ){

			scrollLayout.setVisibility(View.GONE);
			mStatusTextView.setVisibility(View.VISIBLE);
		}else{
			mStatusTextView.setVisibility(View.GONE);
		}
		// Example with 12 items: items 0 to 4 fill the pager, and items 5 to 11 become the feed.
		if(mNewsItems.size() > TOP_NEWS) {
			pagerLayout.setVisibility(View.VISIBLE);
			mTopNewsAdapter = new TopNewsAdapter(homeActivityRef, mNewsItems.subList(0, TOP_NEWS),mNewsItems);
			viewPager.setAdapter(mTopNewsAdapter);
			viewPager.setCurrentItem(0);
			// Page changes redraw the dots through onPageSelected.
			viewPager.addOnPageChangeListener(this);
			addBottomDots(0);

			// Only one Timer runs at a time, because the previous one is cancelled before a new
			// one starts.
			if (timer != null) {
				timer.cancel();
			}
			timer = new Timer(); //At this line a new Thread will be created
			// The first tick comes after 500 ms and then one every 3500 ms, each hopping to the UI
			// thread to change the pager. count sets pages 0 up to TOP_NEWS. The next tick sets
			// page 0 and leaves count at 0, so page 0 is set on two ticks in a row.
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					homeActivityRef.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (count <= TOP_NEWS) {
								viewPager.setCurrentItem(count);
								count++;
							} else {
								count = 0;
								viewPager.setCurrentItem(count);
							}
						}
					});

				}
			}, 500, 3500);

			// subList is a view of mNewsItems, so these rows hold the same NewsItem objects as the
			// list sent to the detail screen.
			List<NewsItem> remainingNews = mNewsItems.subList(TOP_NEWS,mNewsItems.size());
			newsWithAds=new ArrayList<>();
			int groupSize=3;
			int adNo=0;
			int start=0;
			int newsIndex=0;
			if(customBanners!=null && customBanners.size()>0) {
				// one banner after every group of three news items
				for (int i = 0; i < remainingNews.size() + remainingNews.size() / 3; i++) {
					// Example with 7 remaining items: the loop runs 7 + 7/3 = 9 times and yields
					// news, news, news, banner, news, news, news, banner, news. Each news item is
					// used once, and newsIndex never passes the end.
					if (start < groupSize ) {
						newsWithAds.add(new NewsWithAds(NewsWithAds.NEWS_TYPE, remainingNews.get(newsIndex), null));
						newsIndex = newsIndex + 1;
						start = start + 1;
					} else {
						// Banners are reused in order: once adNo reaches the banner count it goes
						// back to 0, so with two banners the feed shows the first, the second, the
						// first, and so on.
						if (adNo < customBanners.size()) {
							newsWithAds.add(new NewsWithAds(NewsWithAds.AD_TYPE, null, customBanners.get(adNo)));

						} else {
							adNo = 0;
							newsWithAds.add(new NewsWithAds(NewsWithAds.AD_TYPE, null, customBanners.get(adNo)));
						}
						adNo = adNo + 1;
						start = 0;
					}
				}
				Log.d("rec_","yes_ads");
				Log.d("rec_","tot_lst_siz_"+(remainingNews.size() + remainingNews.size() / 3));
			} else
	 {
		 Log.d("rec_","no_ads");
		 Log.d("rec_","tot_lst_siz_"+(remainingNews.size()));
		 if(newsWithAds!=null && newsWithAds.size()>0){
			 newsWithAds.clear();
		 }
		 for (int i = 0; i < remainingNews.size() ; i++) {
			 newsWithAds.add(new NewsWithAds(NewsWithAds.NEWS_TYPE, remainingNews.get(i), null));

		 }
	 }
			    // A fresh NewsAdapter is made from the new rows each time, which keeps click
			    // positions and rows in step.
			    if(newsWithAds !=null && newsWithAds.size()>0) {
					if(homeActivityRef!=null) {
                        mNewsAdapter = new NewsAdapter(homeActivityRef, newsWithAds);
                        Log.d("tst_n_d_gr_",""+mNewsItems.size());
                        mNewsRecyclerView.setAdapter(mNewsAdapter);

						isTopNewsEnabled=true;
                    }
				}
		} else {
			// With TOP_NEWS items or fewer there is no pager and no banners, and every item
			// becomes a news row.
			newsWithAds=new ArrayList<>();
			for (int i = 0; i < mNewsItems.size(); i++) {
				newsWithAds.add(new NewsWithAds(NewsWithAds.NEWS_TYPE, mNewsItems.get(i), null));
			}

			if(newsWithAds !=null && newsWithAds.size()>0) {
				if(homeActivityRef!=null) {
					mNewsAdapter = new NewsAdapter(homeActivityRef, newsWithAds);
					Log.d("tst_n_d_lr_",""+mNewsItems.size());
					mNewsRecyclerView.setAdapter(mNewsAdapter);
					pagerLayout.setVisibility(View.GONE);
					isTopNewsEnabled=false;
				}
			} else {
				// With no items, the feed is emptied by removing its adapter.
				mNewsRecyclerView.setAdapter(null);
				pagerLayout.setVisibility(View.GONE);
			}
			}

	}

	private void setIndicators() {
	}

	private void setNewsAlongWithAds(List<CustomBanner> banners) {
	}

	/**
	 * Rebuilds all dots from scratch on each call and marks currentPage, which must be below the
	 * adapter count.
	 */
	private void addBottomDots(int currentPage) {
		// Sized from the adapter, which holds TOP_NEWS pages when setData builds it.
		ImageView[] pageIndicators = new ImageView[mTopNewsAdapter.getCount()];
		dotsLayout.removeAllViews();
		for (int i = 0; i < mTopNewsAdapter.getCount(); i++) {
			pageIndicators[i] = new ImageView(homeActivityRef);
			pageIndicators[i].setImageDrawable(homeActivityRef.getResources().getDrawable(R.drawable.dot_unselected));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			params.setMargins(4, 0, 4, 0);
			dotsLayout.addView(pageIndicators[i], params);
		}

		// The length check skips the highlight for an empty adapter.
		if (pageIndicators.length > 0)
			pageIndicators[currentPage].setImageDrawable(homeActivityRef.getResources().getDrawable(R.drawable.dot_selected));
	}

    @Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Keeps the highlighted dot in step with both swipes and timer-driven page changes.
		addBottomDots(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	/**
	 * Ends the pull-to-refresh spinner; both the flash callback and the regular news callback call
	 * it, so whichever answers first stops it.
	 */
	private void stopRefreshing() {
		if(mSwipeRefreshLayout.isRefreshing())
			mSwipeRefreshLayout.setRefreshing(false);

	}

	/**
	 * Second step of the chain: appends regular news to the headlines in mNewsItems and, on
	 * success, asks for banners before anything is laid out.
	 */
	private void getNews() {

		//Show progress bar
		showProgress(true);

		//Web call to fetch news
		Log.d(TAG, "Get News for Home: ");
		mAppFragmentListener.getAppService()
							.getNews()
							.enqueue(newsCallback);
	}

	/**
	 * On a non-200 answer or an exception, only a message is shown and setData is not called from
	 * here; a failed call still lays out whatever mNewsItems holds.
	 */
	Callback newsCallback = new Callback<NewsResponse>() {
		@Override
		public void onResponse(Call<NewsResponse> call, Response<NewsResponse> response) {
			stopRefreshing();
			showProgress(false);

			try {
				Log.i(TAG, getClass().getSimpleName() + " onResponse: code:" + response.code() + ", response:" +
											   String.valueOf(response.body()));
				if (response.code() == 200) {
					List<NewsItem> addNewsItems =  response.body().getNews();
					// Appends in answer order after the headlines; an item present in both answers
					// appears twice.
					for (NewsItem item : addNewsItems) {
							mNewsItems.add(item);
					}
					Log.d("news_main_",""+addNewsItems.size());
					Log.d("news_total_",""+mNewsItems.size());
					fetchCustomBanners();

				} else {
					String errorResponse = null;
					if (response.errorBody() != null) {
						errorResponse = response.errorBody().string();
					}
					Log.i(TAG, getClass().getSimpleName() + " errorResponse:" + errorResponse);
					mAppFragmentListener.notifyMessage(R.string.error_data);
				}

			} catch (Exception e) {
				e.printStackTrace();
				mAppFragmentListener.notifyMessage(R.string.error_application);
			}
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
			setData();
		}
	};


	/**
	 * Last step before layout: every outcome ends in setData, and customBanners keeps its previous
	 * value when the answer is not 200 or the call fails.
	 */
	private void fetchCustomBanners() {

			// Uses the lazily created service from getAppService, not the listener's service.
			getAppService().getCustomBanners()
					.enqueue(new Callback<CustomBannersResponse>() {
						@Override
						public void onResponse(Call<CustomBannersResponse> call, Response<CustomBannersResponse> response) {
							if (response.code() == 200) {
								customBanners = response.body().getMultiBanner();
								setData();
							} else {
								try {
									String errorResponse = null;
									if (response.errorBody() != null) {
										errorResponse = response.errorBody().string();
									}
									Log.i(TAG, getClass().getSimpleName() + " errorResponse:" + errorResponse);

								} catch (IOException e) {
									e.printStackTrace();
								}

								setData();
							}
						}

						@Override
						public void onFailure(Call<CustomBannersResponse> call, Throwable t) {
							setData();
						}
					});

	}
	/**
	 * Created on first use from the stored context and reused afterwards.
	 */
	private AppService getAppService() {
		if (mAppService == null) {
			mAppService = AppApi.createAppService(context);
		}
		return mAppService;
	}

	/**
	 * Starts a banner fetch whose result lands in mfullAdList through adsCallback.
	 */
	private void getFullAds() {

		//Show progress bar
		showProgress(true);

		//Web call to fetch banners
		Log.d(TAG, "Get News for Home: ");
		mAppFragmentListener.getAppService()
							.getBanners()
							.enqueue(adsCallback);
	}


	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the flash cycle so it does not touch views after the fragment is gone.
		mHandler.removeCallbacks(scrollTextRunnable);
		if (fcmReceiver != null) {
			context.unregisterReceiver(fcmReceiver);
		}
	}
	@Override
	public void onDetach() {
		super.onDetach();
		// The timer's task calls homeActivityRef, so the timer is stopped once the fragment is
		// detached.
		if(timer!=null){
			timer.cancel();
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// onAttach runs before onCreate and onCreateView, so homeActivityRef and context are
		// already set when the receiver, the layout managers and click listener are built.
		homeActivityRef = (Activity) context;
		this.context = context;
	}

	/**
	 * Pager adapter for the top items: each page shows a thumbnail and a title, and a tap opens
	 * the detail screen.
	 */
	private class TopNewsAdapter extends PagerAdapter {

		private Context mContext;
		private List<NewsItem> mTopNewsItems;
		private List<NewsItem> mNewsItems;

		public TopNewsAdapter(Context context, List<NewsItem> items,List<NewsItem> newsItems) {
			mContext = context;
			mTopNewsItems = items;
			// The full list is kept so a tap can send every story to the detail screen.
			this.mNewsItems=newsItems;
		}

		@Override
		public int getCount() {
			return mTopNewsItems.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object o) {
			// The page View itself is the key object that instantiateItem returns.
			return view == o;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			View itemView = LayoutInflater.from(mContext).inflate(R.layout.top_news_item, container, false);
			final NewsItem item = mTopNewsItems.get(position);

			ImageView thumbnailImageView = itemView.findViewById(R.id.imageview_top_news_item);
			ImageView videoIcon = itemView.findViewById(R.id.imageview_news_video_icon);

			// Items with a video link show the play icon and the video's thumbnail; if no video id
			// can be taken from the link, the image view stays empty.
			if(!TextUtils.isEmpty(item.getYoutubeLink())) {
				videoIcon.setVisibility(View.VISIBLE);

				String videoId  = AppUtil.getVideoId(item.getYoutubeLink());
				if(videoId != null) {
					String url = String.format("http://img.youtube.com/vi/%s/hqdefault.jpg", videoId);
					AppUtil.loadVideoImage(mContext, url, thumbnailImageView);
				}
			} else {
				videoIcon.setVisibility(View.GONE);
				// Other items load their own image, with the app logo resource passed as the
				// placeholder.
				AppUtil.loadNewsImage(mContext, item.getImageUrl(), R.mipmap.naa_varthalu_logo_2,
									  thumbnailImageView);
			}

			TextView titleTextView = itemView.findViewById(R.id.textview_top_news_title);
			AppUtil.setHtmlText(item.getTitle(), titleTextView);
			// Uses the fragment's context field, not mContext.
			AppUtil.customFont(context.getAssets(),"fonts/MandaliRegular.ttf", titleTextView);


			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					Log.i(TAG, "mTopNewsViewPager onItemClick " + position);

					Intent intent = new Intent(homeActivityRef,NewsDetailActivity.class);
					// The page position also indexes the full list, because the top items are its
					// first TOP_NEWS entries in order.
					intent.putExtra("newsPosition", position);
					intent.putParcelableArrayListExtra("newsItems", (ArrayList<NewsItem>)mNewsItems);
					startActivity(intent);

				}
			});

			// PagerAdapter requires the page to be added to the container here; destroyItem
			// removes the same View.
			container.addView(itemView);
			return itemView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object  o) {
			container.removeView((View) o);
		}
	}

	/**
	 * Skipped without a network. Otherwise it asks the version endpoint through its own client
	 * and, if the fragment still has an activity, compares the reported version with the literal
	 * "1.8", showing the update dialog for any other value, higher or lower.
	 */
	private void checkVersion() {
		if (AppUtil.isNetworkAvailable(getActivity())){
			ApiClient.getClient().create(AppService.class).getVersionUpdate().enqueue(new Callback<VersionUpdatePojo>() {
				@Override
				public void onResponse(Call<VersionUpdatePojo> call, Response<VersionUpdatePojo> response) {
					if (response.isSuccessful() && getActivity() != null)
					{
						versionUpdate = response.body().getApkVersion();
						if (!versionUpdate.equals("1.8")){

							showUpdateDialog();

						}
					}
				}

				@Override
				public void onFailure(Call<VersionUpdatePojo> call, Throwable t) {

				}
			});
		}

	}
	String versionUpdate;
	private void showUpdateDialog()
	{
		// The dialog cannot be dismissed with back or by tapping outside; its single button opens
		// the store page for this package through a market URI.
		AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
		builder.setTitle("Our App Update");
		builder.setIcon(R.mipmap.app_icon);
		builder.setCancelable(false);
		builder.setMessage("New version avilable,select update our app will be updated");
		builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				// getActivity() must still be non-null when the button is tapped.
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getActivity().getPackageName()));
				startActivity(i);
			}
		});
		builder.create().show();
	}

}
