/*
 * Rotates banner images from the server through one ImageView, and a tap on the image opens the
 * current banner's link in WebViewActivity. The constructor starts the banners request right away.
 * When a 200 answer arrives, the list is stored and a runnable posted on a Handler shows one
 * banner every 4 seconds. The host calls pause and resume along with its own lifecycle, and calls
 * destroy to cancel the request and stop the cycle.
 */
package com.app.vnews.custom;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.app.vnews.WebViewActivity;
import com.app.vnews.api.AppApi;
import com.app.vnews.api.AppService;
import com.app.vnews.objects.Banner;
import com.app.vnews.response.BannersResponse;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomAdView {

    private static final String TAG = "CustomAdView";
    private Context mContext;
    private AppService appService;
    private ImageView imageView;
    private Handler mHandler;
    /**
     * Starts empty so the runnable shows nothing before the answer arrives.
     */
    private List<Banner> banners=new ArrayList<>();
    private Call<BannersResponse> bannersCall;
    /**
     * Index of the next banner to show; pause leaves it as it is, so resume continues from the
     * same banner.
     */
    int count=0;

    public CustomAdView(Context context, AppService appService, ImageView imageView) {
        mContext=context;
        this.appService=appService;
        this.imageView=imageView;
        // A Handler built with no arguments binds to the constructing thread's Looper, so the
        // runnable runs on that thread.
        mHandler=new Handler();
        bannersCall=appService.getBanners();
        bannersCall.enqueue(bannersCallback);
    }

    public void pause(){
        mHandler.removeCallbacks(bannerRunnable);
    }

    /**
     * Posts the runnable with no delay, so the current banner shows at once instead of after the
     * rest of its 4 seconds.
     */
    public void resume(){
        setImage(0);
    }

    /**
     * After cancel, Retrofit reports the call through onFailure, so a late answer cannot start the
     * cycle. Clearing the listener drops the click handler that holds the context.
     */
    public void destroy(){
        bannersCall.cancel();
        mHandler.removeCallbacks(bannerRunnable);
        imageView.setOnClickListener(null);
    }

    /**
     * Only schedules the runnable after timer milliseconds; the runnable itself loads the image.
     */
    private void setImage(long timer){
        mHandler.postDelayed(bannerRunnable,timer);
    }

    // Shows the banners one after another, restarting from the first after the last; with no
    // banners it stops until the next resume or answer
    private Runnable bannerRunnable=new Runnable() {
        @Override
        public void run() {
            if(count<banners.size()){
                // Appending the current milliseconds makes every URL unique, so Picasso and HTTP
                // caches fetch the image again each time.
                Picasso.with(mContext).load(AppApi.BASE_BANNER_URL + banners.get(count).getImage()+"?" + System.currentTimeMillis()).into(imageView);
                // Captured in a local so the click listener opens this banner's link even after
                // count moves on.
                String url = banners.get(count).getBannerUrl();
                Log.e("Banner url", url);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("WEBVIEW_URL", url);
                        mContext.startActivity(intent);
                    }
                });
                // With three banners, indexes 0, 1 and 2 show 4 s apart; at count 3 the else
                // branch resets to 0 and reposts at once, so banner 0 follows banner 2 after 4 s.
                count++;
                setImage(4000);
            }else if(count>0){
                count=0;
                setImage(0);
            }
        }
    };

    Callback<BannersResponse> bannersCallback= new Callback<BannersResponse>() {
        @Override
        public void onResponse(Call<BannersResponse> call, Response<BannersResponse> response) {
            // Also covers reading the error body, which can throw an IOException.
            try{
                Log.i(TAG, getClass().getSimpleName() + " onResponse: code:"+ response.code() + ", response:"+ response.body());

                // Only 200 is handled as success; any other code just logs the error body.
                if(response.code()==200){
                    // Replaces the list without resetting count: if count is 5 and the new list
                    // has 2 banners, the next run takes the else branch and wraps to 0.
                    banners=response.body().getBanners();
                    setImage(0);
                }else {
                    String errorResponse=null;
                    if(response.errorBody()!=null)
                        errorResponse=response.errorBody().string();
                    Log.i(TAG, getClass().getSimpleName() + " errorResponse:"+errorResponse);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Call<BannersResponse> call, Throwable t) {
            // Failures are only logged and the request is not sent again, so the view keeps
            // whatever it showed before.
            Log.e(TAG, getClass().getSimpleName() + " onFailure: ", t);
        }
    };
}
