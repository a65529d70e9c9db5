package com.app.vnews.util;

import android.app.Activity;
import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import java.util.Timer;
import java.util.TimerTask;

public class TimeSheduler extends Timer {
    private Context context;
    private int bannerIndex = 0;
    private ViewPager bannerPager;

    public TimeSheduler(Context context) {
        this.context = context;

    }
    /**
     * The first tick comes after 500 ms, then one every 3500 ms. run() executes on the Timer's
     * background thread and turns the page on the activity's UI thread. Pages advance through 0 to
     * bannerCount-1, then reset to 0.
     */
    public void scheduleSequenceForBottomBanners(final ViewPager bannerPager,final int bannerCount){
        schedule(new TimerTask() {
            @Override
            public void run() {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bannerIndex < bannerCount){
                            bannerPager.setCurrentItem(bannerIndex);
                            bannerIndex++;
                        }else {
                            bannerIndex = 0;
                            bannerPager.setCurrentItem(bannerIndex);
                            bannerIndex++;
                        }
                    }
                });
            }
        }, 500, 3500);
    }

    /**
     * A cancelled Timer cannot be scheduled again, so restarting needs a new TimeSheduler.
     */
    public void stopTimer(){
        cancel();
    }
}
