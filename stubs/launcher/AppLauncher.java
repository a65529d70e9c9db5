/*
 * Stand-in launcher, not a test: it starts the app under Robolectric, its host here, as a phone's
 * launcher would (SplashActivity), against the servers that the settings vnews.api.url and
 * vnews.youtube.url name (the stand-in stubs/server/PortalServer.java, see the README); it runs
 * the main looper until HomeActivity shows its feed and prints what the screen shows. Its name
 * keeps it out of `mvn test`; it runs only when named: mvn -q test -Dtest=AppLauncher ...
 */
package com.app.vnews;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        System.out.println("vnews.api.url=" + System.getProperty("vnews.api.url")
                + " vnews.youtube.url=" + System.getProperty("vnews.youtube.url"));
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 600 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(splash).getNextStartedActivity();
        }
        if (next == null) {
            throw new AssertionError("SplashActivity opened nothing");
        }
        Activity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        RecyclerView list = home.findViewById(R.id.home_news_recyclerview);
        View status = home.findViewById(R.id.status_textview);
        for (int i = 0; i < 1000 && list.getAdapter() == null && !status.isShown(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("== " + home.getClass().getSimpleName());
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("Message: " + ShadowToast.getTextOfLatestToast());
        }
        System.out.println("Menu:");
        printRows(home.findViewById(R.id.menu_recyclerview));
        System.out.println("Flash: " + texts(home.findViewById(R.id.scrollLayout)));
        ViewPager pager = home.findViewById(R.id.view_pager_home);
        System.out.println("Top news:");
        for (int i = 0; pager.isShown() && i < pager.getAdapter().getCount(); i++) {
            System.out.println("  " + texts((View) pager.getAdapter().instantiateItem(new FrameLayout(home), i)));
        }
        System.out.println("News:" + (status.isShown() ? " " + texts(status) : ""));
        printRows(list);
    }

    /** Lays the list out tall enough for all its rows and prints each row's texts. */
    private static void printRows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            String row = texts(list.getChildAt(i));
            System.out.println("  " + (row.isEmpty() ? "[image]" : row));
        }
    }

    /** The shown texts under view, joined by " | ". */
    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().trim();
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = texts(((ViewGroup) view).getChildAt(i));
            if (!text.isEmpty()) {
                all.append(all.length() > 0 ? " | " : "").append(text);
            }
        }
        return all.toString();
    }
}
