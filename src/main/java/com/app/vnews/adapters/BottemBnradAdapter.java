package com.app.vnews.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.app.vnews.HomeActivity;
import com.app.vnews.R;
import com.app.vnews.response.CustomBanner;
import com.app.vnews.util.AppUtil;
import com.app.vnews.util.NewsDetailActivity;

import java.util.List;

/**
 * Pages banner ads. Tapping a banner opens its ad link in a browser.
 */
public class BottemBnradAdapter extends PagerAdapter {
    private Context mContext;
    private HomeActivity homeActivityInstance;
    private NewsDetailActivity newsDetailActivityInstance;
    private List<CustomBanner> botmBner;


    public BottemBnradAdapter(Context mContext,HomeActivity homeActivityInstance, List<CustomBanner> custombanner) {
        this.mContext = mContext;
        this.homeActivityInstance = homeActivityInstance;
        this.botmBner = custombanner;
    }
    public BottemBnradAdapter(Context mContext,NewsDetailActivity newsDetailActivityInstance, List<CustomBanner> custombanner) {
        this.mContext = mContext;
        this.newsDetailActivityInstance = newsDetailActivityInstance;
        this.botmBner = custombanner;
    }
    @Override
    public int getCount() {
        return botmBner.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(final @NonNull ViewGroup container, final int position) {
        // Inflated with attachToRoot false and then added explicitly, as PagerAdapter requires.
        // The returned view is the page key that isViewFromObject compares by identity.
        View view = LayoutInflater.from(mContext).inflate(R.layout.botem_baner_img_lyot, container, false);
        ImageView adAdImg = view.findViewById(R.id.botm_bnr_ad_img);
        AppUtil.loadBnrAdImage(mContext,botmBner.get(position).getBnrImgUrl(),R.drawable.banner_ad_placeholder,adAdImg);
        container.addView(view);
        adAdImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View finalView) {
                redirecToUrl(position);
            }
        });
        return view;
    }

    private void redirecToUrl(int pstn) {
        Intent browserIntent;
        if(botmBner != null && botmBner.size() > 0) {
            browserIntent = new Intent(Intent.ACTION_VIEW);
            if(!botmBner.get(pstn).getAdLink().trim().startsWith("https://") && !botmBner.get(pstn).getAdLink().trim().startsWith("http://")){
                browserIntent.setData(Uri.parse("https://" + botmBner.get(pstn).getAdLink().trim()));
            }else{
                browserIntent.setData(Uri.parse(botmBner.get(pstn).getAdLink().trim()));
            }
            mContext.startActivity(browserIntent);
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
