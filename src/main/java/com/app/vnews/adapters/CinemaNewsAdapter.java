/*
 * Supplies RecyclerView rows for a news item list that the caller keeps, since the list is stored
 * by reference. Item count and lookups read that list directly, so any change to it must be
 * followed by a notify call on the adapter. Each ViewHolder looks up its views once and applies
 * the Mandali font from assets to all five of its text views. Binding picks the video or image
 * branch by whether the YouTube link is empty, and both branches fill the title and description as
 * HTML and format the timestamp through AppUtil.getDisplayTime.
 */
package com.app.vnews.adapters;

import android.content.Context;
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
import com.app.vnews.util.AppPreferences;
import com.app.vnews.util.AppUtil;

import java.util.List;

/**
 * Lists news items in the news_item layout. Rows with a YouTube link get a video thumbnail and a
 * play icon; other rows get the item image and no play icon. Both branches hide the video layout.
 */
public class CinemaNewsAdapter extends RecyclerView.Adapter<CinemaNewsAdapter.ViewHolder> {
    private static final String TAG = "NewsAdapter";

    private Context mContext;
    private List<NewsItem> mNewsItems;
    private AppPreferences mAppPreferences;

    public CinemaNewsAdapter(Context context, List<NewsItem> items) {
        mContext = context;
        mNewsItems = items;
        mAppPreferences = new AppPreferences(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.news_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final NewsItem item = mNewsItems.get(position);

        // TextUtils.isEmpty treats null and "" alike, so items with either value take the image
        // branch.
        if(!TextUtils.isEmpty(item.getYoutubeLink())){
            // Visibility is set in both branches because holders are recycled between video and
            // non-video items, and a stale play icon would otherwise remain.
            holder.mNewsItemLayout.setVisibility(View.VISIBLE);
            holder.mVideoItemLayout.setVisibility(View.GONE);
            holder.mVideoPlayIcon.setVisibility(View.VISIBLE);

            // If no id can be extracted, no image is loaded and the recycled holder keeps the
            // image from its previous binding.
            String videoId = AppUtil.getVideoId(item.getYoutubeLink());
            if(videoId != null) {

                String imgUrl = String.format("http://img.youtube.com/vi/%s/hqdefault.jpg", videoId);
                AppUtil.loadVideoImage(mContext, imgUrl, holder.mItemImageView);
            }


            //set item image rounded
            holder.mItemImageView.setClipToOutline(true);

            AppUtil.setHtmlText(item.getTitle(), holder.mItemTitle);
            AppUtil.setHtmlText(item.getDescription(), holder.mItemDescription);
            holder.mItemTimestamp.setText(AppUtil.getDisplayTime(item.getTimestamp()));

        }else{


            holder.mNewsItemLayout.setVisibility(View.VISIBLE);
            holder.mVideoItemLayout.setVisibility(View.GONE);
            holder.mVideoPlayIcon.setVisibility(View.GONE);

            //set item image rounded
            holder.mItemImageView.setClipToOutline(true);

            Log.e("Image Url ",item.getImageUrl());

            AppUtil.loadNewsImage(mContext, item.getImageUrl(), R.mipmap.naa_varthalu_logo_2, holder.mItemImageView);

            AppUtil.setHtmlText(item.getTitle(), holder.mItemTitle);
            AppUtil.setHtmlText(item.getDescription(), holder.mItemDescription);
            holder.mItemTimestamp.setText(AppUtil.getDisplayTime(item.getTimestamp()));

        }


    }


    @Override
    public int getItemCount() {
        return mNewsItems.size();
    }

    /**
     * Inner rather than static so the constructor can reach mContext for the font assets; it also
     * looks up the video row views, which binding only hides.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final View mNewsItemLayout;
        public final View mVideoItemLayout;
        public final ImageView mItemImageView;
        public final TextView mItemTitle;
        public final TextView mItemDescription;
        public final TextView mItemTimestamp;

        public final ImageView mVideoPlayIcon;
        public final ImageView mVideoItemImageView;
        public final TextView mVideoItemTitle;
        public final TextView mVideoItemTimestamp;

        public ViewHolder(View view) {
            super(view);
            mView = view;

            mNewsItemLayout = view.findViewById(R.id.news_item_layout);
            mItemImageView = view.findViewById(R.id.imageview_news_item);
            mItemTitle = view.findViewById(R.id.textview_news_title);
            AppUtil.customFont(mContext.getAssets(), "fonts/MandaliRegular.ttf", mItemTitle);
            mItemDescription = view.findViewById(R.id.textview_news_desc);
            AppUtil.customFont(mContext.getAssets(), "fonts/MandaliRegular.ttf", mItemDescription);
            mItemTimestamp = view.findViewById(R.id.textview_news_time);
            AppUtil.customFont(mContext.getAssets(), "fonts/MandaliRegular.ttf", mItemTimestamp);

            mVideoPlayIcon = view.findViewById(R.id.videoPlayIcon);

            mVideoItemLayout = view.findViewById(R.id.video_item_layout);
            mVideoItemImageView = view.findViewById(R.id.imageview_video_item);
            mVideoItemTitle = view.findViewById(R.id.textview_video_title);
            AppUtil.customFont(mContext.getAssets(), "fonts/MandaliRegular.ttf", mVideoItemTitle);
            mVideoItemTimestamp = view.findViewById(R.id.textview_video_time);
            AppUtil.customFont(mContext.getAssets(), "fonts/MandaliRegular.ttf", mVideoItemTimestamp);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + mItemTitle.getText() + "'";
        }
    }

    /**
     * Reads the same list as binding; a position outside the list throws
     * IndexOutOfBoundsException.
     */
    public NewsItem getItem(int position) {
        return mNewsItems.get(position);
    }
}
