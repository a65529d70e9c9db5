/*
 * Supplies the pages of a ViewPager, one per banner. The pager calls getCount, then
 * instantiateItem for each page it keeps and destroyItem for each page it drops. Each page
 * inflates an image view, loads the banner's image through AppUtil.loadBannerImage and adds itself
 * to the container. A tap on a page calls redirectToUrl with that page's position.
 */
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
public class BottomBannerAdapter extends PagerAdapter {
    private Context mContext;
    private HomeActivity homeActivityInstance;
    private NewsDetailActivity newsDetailActivityInstance;
    private List<CustomBanner> banners;


    /**
     * HomeActivity passes itself here; the static type of the second argument picks which overload
     * runs.
     */
    public BottomBannerAdapter(Context mContext,HomeActivity homeActivityInstance, List<CustomBanner> banners) {
        this.mContext = mContext;
        this.homeActivityInstance = homeActivityInstance;
        this.banners = banners;
    }
    public BottomBannerAdapter(Context mContext,NewsDetailActivity newsDetailActivityInstance, List<CustomBanner> banners) {
        this.mContext = mContext;
        this.newsDetailActivityInstance = newsDetailActivityInstance;
        this.banners = banners;
    }
    @Override
    public int getCount() {
        // banners must be non-null, since its size is read on every call.
        return banners.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(final @NonNull ViewGroup container, final int position) {
        // Inflated with attachToRoot false and then added explicitly, as PagerAdapter requires.
        // The returned view is the page key that isViewFromObject compares by identity.
        View view = LayoutInflater.from(mContext).inflate(R.layout.botem_baner_img_lyot, container, false);
        ImageView bannerImage = view.findViewById(R.id.botm_bnr_ad_img);
        AppUtil.loadBannerImage(mContext,banners.get(position).getBannerImageUrl(),R.drawable.banner_ad_placeholder,bannerImage);
        container.addView(view);
        // Each page captures its own position, so each banner opens its own link.
        bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redirectToUrl(position);
            }
        });
        return view;
    }

    private void redirectToUrl(int position) {
        Intent browserIntent;
        if(banners != null && banners.size() > 0) {
            browserIntent = new Intent(Intent.ACTION_VIEW);
            if(!banners.get(position).getAdLink().trim().startsWith("https://") && !banners.get(position).getAdLink().trim().startsWith("http://")){
                browserIntent.setData(Uri.parse("https://" + banners.get(position).getAdLink().trim()));
            }else{
                browserIntent.setData(Uri.parse(banners.get(position).getAdLink().trim()));
            }
            mContext.startActivity(browserIntent);
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Compares by identity with the view that instantiateItem returned.
        return view == object;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added for this page.
        container.removeView((View) object);
    }
}
