/*
 * Displays a web page whose URL comes from the "WEBVIEW_URL" extra, with a toolbar logo picked
 * from the news_paper_icons array by the "NEWS_PAPER_FLAG" extra (default 0). A cancelable
 * progress dialog is shown on start and again for every link followed inside the page, and it is
 * dismissed when a page finishes loading. Links stay inside the WebView instead of opening another
 * app, and both the toolbar arrow and the up button close the activity.
 */
package com.app.vnews;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.app.vnews.custom.CustomAdView;

public class WebViewActivity extends BaseActivity {

    private WebView myWebView;
    private ImageView titleLogoImage;
    private TypedArray array;
    private ProgressDialog progressDialog;
    private Toolbar toolbar;
    protected CustomAdView mAdView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        myWebView = findViewById(R.id.webview);
        String urlStr = getIntent().getStringExtra("WEBVIEW_URL");
        int newsPaperFlag=getIntent().getIntExtra("NEWS_PAPER_FLAG",0);
        array=getResources().obtainTypedArray(R.array.news_paper_icons);
        toolbar=findViewById(R.id.tool_bar);
        titleLogoImage= findViewById(R.id.ttl_logo_img);
        // The flag must be a valid index into the array; the TypedArray is recycled right after
        // the drawable is read, so no later code may use it.
        Drawable newsPaperLogo = array.getDrawable(newsPaperFlag);
        array.recycle();
        titleLogoImage.setImageDrawable(newsPaperLogo);
        // Below API 21 the toolbar is never made the action bar, which is why the action bar is
        // null-checked further down.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.back_arw_icon));
            toolbar.setTitle("");
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { finish(); }
            });
            setSupportActionBar(toolbar);
        }
        Log.e("UrL", urlStr);
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        progressDialog = ProgressDialog.show(WebViewActivity.this, "Loading","Please wait...", true);
        progressDialog.setCancelable(true);

        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.setWebViewClient(new WebViewClient()
        {

            // Returning true after loadUrl tells the WebView this code handled the navigation,
            // keeping the page in this view and reshowing the loading dialog.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                progressDialog.show();
                view.loadUrl(url);

                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url)
            {
                progressDialog.dismiss();
            }
        });

        myWebView.loadUrl(urlStr);
    }

    /**
     * Maps the up button to the back action, which finishes this activity.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
