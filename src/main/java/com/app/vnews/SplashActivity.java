/*
 * Shows a splash layout with a progress indicator while it requests the category list from the app
 * service, and stores a successful result in the app preferences. Each completed request, whether
 * it got status 200, another status code, threw while being handled or failed outright, schedules
 * the same HomeActivity launch one second later through the shared handler. So reaching the home
 * screen does not depend on the fetch succeeding; only the message shown to the user differs.
 */
package com.app.vnews;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.app.vnews.objects.Category;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends BaseActivity {
    private static final String TAG = "SplashActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        setParentLayout(findViewById(R.id.activity_splash));
        setProgressAndForm(R.id.splash_form, R.id.splash_progress);

        // Runs after setProgressAndForm because getCategories immediately toggles that progress
        // view through showProgress.
        getCategories();
    }

    private void openHomeAfter(long intervalMillis) {
        mHandler.postDelayed(launchRunnable, intervalMillis);
    }

    /**
     * Calling finish() after starting HomeActivity removes the splash from the back stack, so
     * pressing back on the home screen does not return here.
     */
    Runnable launchRunnable = new Runnable() {
        @Override
        public void run() {
            startActivity(new Intent(SplashActivity.this, HomeActivity.class));
            finish();
        }
    };

    private void getCategories() {
        showProgress(true);
        Call<List<Category>> call = getAppService().getCategoriesApi();

        try {
            call.enqueue(new Callback<List<Category>>() {
                @Override
                public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
                    showProgress(false);
                    try {
                        Log.i(TAG, getClass().getSimpleName() + " onResponse: code:" + response.code() + ", response:" + response.body());

                        // Only status 200 stores categories; any other code, including another 2xx
                        // such as 204, goes to the error branch.
                        if (response.code() == 200) {
                            List<Category> categories = response.body();
                            mAppPreferences.setCategories(categories);
                        } else {
                            // Reading the error body with string() can throw IOException; the
                            // surrounding catch turns that into the application error message.
                            String errorBody = response.errorBody() == null ? null : response.errorBody().string();

                            Log.i(TAG, getClass().getSimpleName() + " errorResponse:" + errorBody);

                            notifyMessage(R.string.error_data);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                        notifyMessage(R.string.error_application);
                    }
                    openHomeAfter(1000L);
                }

                @Override
                public void onFailure(Call<List<Category>> call, Throwable t) {
                    Log.e(TAG, getClass().getSimpleName() + " onFailure: ", t);

                    showProgress(false);
                    openHomeAfter(1000L);
                    // Retrofit reports network problems such as no connection or a timeout as
                    // IOException; any other throwable, for example a failure to convert the body,
                    // is reported as a data error.
                    if (t instanceof IOException) {
                        notifyMessage(R.string.error_no_network);
                    } else {
                        notifyMessage(R.string.error_data);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
