package com.app.vnews;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.vnews.api.AppApi;
import com.app.vnews.api.AppService;
import com.app.vnews.response.CustomBanner;
import com.app.vnews.response.CustomBannersResponse;
import com.app.vnews.util.AppPreferences;
import com.app.vnews.util.TimeSheduler;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of the app's screens: the handler and preferences they use, the progress/form switch, the
 * back-end service, messages to the user, and the bottom banner pager.
 */
public class BaseActivity extends AppCompatActivity {
    private static final String TAG = "BaseActivity";

    protected Handler mHandler = new Handler();
    protected AppPreferences mAppPreferences;
    private AppService mAppService;
    private View mParentLayout;
    private View mFormView;
    private View mProgressView;
    private TimeSheduler mTimeSheduler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAppPreferences = new AppPreferences(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimeSheduler != null) {
            mTimeSheduler.stopTimer();
        }
    }

    protected void setParentLayout(View parentLayout) {
        mParentLayout = parentLayout;
    }

    protected void setProgressAndForm(int formId, int progressId) {
        mFormView = findViewById(formId);
        mProgressView = findViewById(progressId);
    }

    /**
     * Shows the progress view in place of the form, or the form again.
     */
    protected void showProgress(boolean show) {
        mFormView.setVisibility(show ? View.GONE : View.VISIBLE);
        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public AppService getAppService() {
        if (mAppService == null) {
            mAppService = AppApi.createAppService(this);
        }
        return mAppService;
    }

    public void notifyMessage(int resId) {
        notifyMessage(getString(resId));
    }

    public void notifyMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Shows the "adds" banners of adds.php in pager and turns them with a TimeSheduler, stopped
     * when the screen goes.
     */
    protected void showBottomBanners(final ViewPager pager) {
        getAppService().getCustomBanners().enqueue(new Callback<CustomBannersResponse>() {
            @Override
            public void onResponse(Call<CustomBannersResponse> call, Response<CustomBannersResponse> response) {
                if (response.code() == 200 && response.body().getBottomBanners() != null) {
                    List<CustomBanner> banners = response.body().getBottomBanners();
                    pager.setAdapter(bottomBannerAdapter(banners));
                    mTimeSheduler = new TimeSheduler(BaseActivity.this);
                    mTimeSheduler.scheduleSequenceForBottomBanners(pager, banners.size());
                }
            }

            @Override
            public void onFailure(Call<CustomBannersResponse> call, Throwable t) {
                Log.e(TAG, getClass().getSimpleName() + " onFailure: ", t);
            }
        });
    }

    /**
     * The BottomBannerAdapter of the screen that shows the bottom banners.
     */
    protected PagerAdapter bottomBannerAdapter(List<CustomBanner> banners) {
        return null;
    }
}
