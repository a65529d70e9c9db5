package com.app.vnews.util;

import android.app.Activity;
import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import java.util.Timer;
import java.util.TimerTask;

public class TimeSheduler extends Timer {
    private Context context;
    private int btmAdCount = 0;
    private ViewPager botmAdViwPager;

    public TimeSheduler(Context context) {
        this.context = context;

    }
    /**
     * The first tick comes after 500 ms, then one every 3500 ms. run() executes on the Timer's
     * background thread and turns the page on the activity's UI thread. Pages advance through 0 to
     * totBnrSize-1, then reset to 0.
     */
    public void sheduleSequenceForBotmBnerAd(final ViewPager botmAdViwPager,final int totBnrSize){
        schedule(new TimerTask() {
            @Override
            public void run() {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (btmAdCount < totBnrSize){
                            botmAdViwPager.setCurrentItem(btmAdCount);
                            btmAdCount++;
                        }else {
                            btmAdCount = 0;
                            botmAdViwPager.setCurrentItem(btmAdCount);
                            btmAdCount++;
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
