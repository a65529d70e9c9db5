/*
 * Shows a mixed feed in which each NewsWithAds entry is either a news item or a banner ad, as
 * reported by getVIEW_TYPE. getItemViewType passes that type to RecyclerView, onCreateViewHolder
 * inflates news_item or ad_item to match, and onBindViewHolder sends the holder to fillNews or
 * fillAd. Both fill methods cast the holder to the class created for that type, which holds only
 * because creation and binding read the same type field of the same entry. News rows choose
 * between a YouTube thumbnail and the item's own image depending on whether a video link is
 * present.
 */
package com.app.vnews.adapters;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.vnews.R;
import com.app.vnews.objects.NewsItem;
import com.app.vnews.objects.NewsWithAds;
import com.app.vnews.response.CustomBanner;
import com.app.vnews.util.AppPreferences;
import com.app.vnews.util.AppUtil;

import java.util.List;

public class NewsAdapter extends  RecyclerView.Adapter {

    private static final String TAG = NewsAdapter.class.getSimpleName();

    private List<NewsItem> mNewsItems;
    /**
     * The list behind every position; getItemCount, getItemViewType and both fill methods index it
     * directly.
     */
    private List<NewsWithAds> newsWithAdsData;
    private AppPreferences mAppPreferences;
    private Context mContext;

    public NewsAdapter(Context mContext, List<NewsWithAds> newsWithAds) {
        this.mContext = mContext;
        this.newsWithAdsData = newsWithAds;
        mAppPreferences = new AppPreferences(this.mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // 1 = news item, 2 = banner ad
        switch (viewType) {
            case NewsWithAds.NEWS_TYPE:
                View viewNews = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.news_item, parent, false);
                viewHolder = new NewsViewHolder(viewNews);
                break;
            case NewsWithAds.AD_TYPE:
                View viewAds = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ad_item, parent, false);
                viewHolder = new AdViewHolder(viewAds);
                break;
        }

        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switches on the same field that getItemViewType reports, so the holder here was built
        // for this entry's type and the casts in fillNews and fillAd succeed; entries of any other
        // type are bound with nothing.
        switch (newsWithAdsData.get(position).getVIEW_TYPE()){
            case NewsWithAds.NEWS_TYPE:
                fillNews(holder, position);
                break;
            case NewsWithAds.AD_TYPE:
                fillAd(holder, position);
                break;
        }
    }

    private void fillAd(RecyclerView.ViewHolder holder, int position) {
        // Ad entries carry a CustomBanner; its image URL is handed to AppUtil.loadBannerImage
        // together with the banner_ad_placeholder resource and the ad image view.
        CustomBanner customBanner = newsWithAdsData.get(position).getCustomBanner();
        AppUtil.loadBannerImage(mContext, customBanner.getBannerImageUrl(), R.drawable.banner_ad_placeholder, ((AdViewHolder) holder).mAdImageView);
    }

    private void fillNews(RecyclerView.ViewHolder holder, int position) {
        // For news entries getNewsItem supplies the content; the entry is assumed to hold one
        // because its type is NEWS_TYPE.
        NewsItem item = newsWithAdsData.get(position).getNewsItem();


        // Items with a YouTube link get the play icon and a thumbnail built from the video id.
        // Other items hide the play icon and load their own image URL. Both branches keep the news
        // layout visible and hide the video layout.
        if (!TextUtils.isEmpty(item.getYoutubeLink())) {
            ((NewsViewHolder) holder).mNewsItemLayout.setVisibility(View.VISIBLE);
            ((NewsViewHolder) holder).mVideoItemLayout.setVisibility(View.GONE);
            ((NewsViewHolder) holder).mVideoPlayIcon.setVisibility(View.VISIBLE);
            // AppUtil.getVideoId can return null, and in that case no thumbnail load is started
            // for this row.
            String videoId = AppUtil.getVideoId(item.getYoutubeLink());
            if (videoId != null){
                String thumbnailUrl = String.format("http://img.youtube.com/vi/%s/hqdefault.jpg", videoId);
                AppUtil.loadVideoImage(mContext, thumbnailUrl, ((NewsViewHolder) holder).mItemImageView);
            }

            // View.setClipToOutline was added in API 21 (Lollipop), so the call is guarded; it
            // clips the image to the view's outline.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ((NewsViewHolder) holder).mItemImageView.setClipToOutline(true);
            }
            AppUtil.setHtmlText(item.getTitle(), ((NewsViewHolder) holder).mItemTitle);
            AppUtil.setHtmlText(item.getDescription(), ((NewsViewHolder) holder).mItemDescription);
            ((NewsViewHolder) holder).mItemTimestamp.setText(AppUtil.getDisplayTime(item.getTimestamp()));
        } else {
            ((NewsViewHolder) holder).mNewsItemLayout.setVisibility(View.VISIBLE);
            ((NewsViewHolder) holder).mVideoItemLayout.setVisibility(View.GONE);
            ((NewsViewHolder) holder).mVideoPlayIcon.setVisibility(View.GONE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ((NewsViewHolder) holder).mItemImageView.setClipToOutline(true);
            }

            // Non-video items load their own image URL, passing the app logo mipmap to the loader
            // along with it.
            AppUtil.loadNewsImage(mContext, item.getImageUrl(), R.mipmap.naa_varthalu_logo_2, ((NewsViewHolder) holder).mItemImageView);
            AppUtil.setHtmlText(item.getTitle(), ((NewsViewHolder) holder).mItemTitle);
            AppUtil.setHtmlText(item.getDescription(), ((NewsViewHolder) holder).mItemDescription);
            ((NewsViewHolder) holder).mItemTimestamp.setText(AppUtil.getDisplayTime(item.getTimestamp()));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the entry's own type code for the two known types and -1 for anything else.
        switch (newsWithAdsData.get(position).getVIEW_TYPE()) {
            case NewsWithAds.NEWS_TYPE:
                return NewsWithAds.NEWS_TYPE;
            case NewsWithAds.AD_TYPE:
                return NewsWithAds.AD_TYPE;
            default:
                return -1;
        }
    }


    @Override
    public int getItemCount() {
        Log.d("tst_size: ",  newsWithAdsData.size()+"");
        return newsWithAdsData.size();
    }


    /**
     * Holds both the news layout and the video layout of news_item; fillNews always shows the news
     * layout and hides the video layout.
     */
    public class NewsViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final View mNewsItemLayout;
        public final ImageView mItemImageView;
        public final TextView mItemTitle;
        public final TextView mItemDescription;
        public final TextView mItemTimestamp;
        public final ImageView mVideoPlayIcon;

        public final View mVideoItemLayout;
        public final ImageView mVideoItemImageView;
        public final TextView mVideoItemTitle;
        public final TextView mVideoItemTimestamp;

        public NewsViewHolder(View view) {
            super(view);
            mView = view;

            mNewsItemLayout = view.findViewById(R.id.news_item_layout);
            mItemImageView =  view.findViewById(R.id.imageview_news_item);
            mItemTitle =  view.findViewById(R.id.textview_news_title);
            // Only the title uses the bold variant of the font; every other text field gets the
            // regular face.
            AppUtil.customBoldFont(mContext.getAssets(), "fonts/MandaliRegular.ttf", mItemTitle);
            mItemDescription =  view.findViewById(R.id.textview_news_desc);
            AppUtil.customFont(mContext.getAssets(), "fonts/MandaliRegular.ttf", mItemDescription);
            mItemTimestamp =  view.findViewById(R.id.textview_news_time);
            AppUtil.customFont(mContext.getAssets(), "fonts/MandaliRegular.ttf", mItemTimestamp);
            mVideoPlayIcon = view.findViewById(R.id.videoPlayIcon);

            mVideoItemLayout = view.findViewById(R.id.video_item_layout);
            mVideoItemImageView =  view.findViewById(R.id.imageview_video_item);
            mVideoItemTitle =  view.findViewById(R.id.textview_video_title);
            AppUtil.customFont(mContext.getAssets(), "fonts/MandaliRegular.ttf", mVideoItemTitle);
            mVideoItemTimestamp =  view.findViewById(R.id.textview_video_time);
            AppUtil.customFont(mContext.getAssets(), "fonts/MandaliRegular.ttf", mVideoItemTimestamp);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + mItemTitle.getText() + "'";
        }
    }

    /**
     * Ad rows need only the banner image view, looked up once when the holder is created.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {

        public ImageView mAdImageView;
        public AdViewHolder(View itemView) {
            super(itemView);

            mAdImageView = itemView.findViewById(R.id.rcyclr_ad_vw);
        }
    }

}
