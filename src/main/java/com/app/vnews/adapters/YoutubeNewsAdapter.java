/*
 * Shows VideoDetails items in the same news_item layout that the news feed uses, as video-style
 * rows with a play icon and no right arrow. The thumbnail URL is built straight from each item's
 * video id, and the title, description and time come from the video's name, description and time
 * fields. Items with an empty or null video id stay in the list but have their news layout hidden.
 * getItem gives callers the VideoDetails behind a row.
 */
package com.app.vnews.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.vnews.R;
import com.app.vnews.objects.VideoDetails;
import com.app.vnews.util.AppPreferences;
import com.app.vnews.util.AppUtil;

import java.util.List;

public class YoutubeNewsAdapter extends RecyclerView.Adapter<YoutubeNewsAdapter.ViewHolder> {

    private static final String TAG = "NewsAdapter";

    /**
     * Positions index this list directly, and getItemCount reports its full size, hidden rows
     * included.
     */
    private List<VideoDetails> mNewsItems;
    private AppPreferences mAppPreferences;
    private Context mContext;

    public YoutubeNewsAdapter(Context mContext, List<VideoDetails> newsItems) {
        this.mContext = mContext;
        this.mNewsItems = newsItems;
        mAppPreferences = new AppPreferences(this.mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.news_item, parent, false);
        return new ViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VideoDetails item = mNewsItems.get(position);

        // Only items with a non-empty video id are shown; the others hide the row's content.
        if (!TextUtils.isEmpty(item.getVideoId())) {
            holder.mNewsItemLayout.setVisibility(View.VISIBLE);
            // The video sub-layout and the right arrow of news_item are hidden; only the news
            // layout is shown, with the play icon.
            holder.mVideoItemLayout.setVisibility(View.GONE);
            holder.rightArrow.setVisibility(View.GONE);
            holder.mVideoPlayIcon.setVisibility(View.VISIBLE);

            String videoId = item.getVideoId();
            if (videoId != null){
                String thumbnailUrl = String.format("http://img.youtube.com/vi/%s/hqdefault.jpg", videoId);
                AppUtil.loadVideoImage(mContext, thumbnailUrl, holder.mItemImageView);
            }

            // Clips the thumbnail to the image view's outline; this call has no SDK-level check
            // around it.
            holder.mItemImageView.setClipToOutline(true);
            AppUtil.setHtmlText(item.getVideoName(), holder.mItemTitle);
            AppUtil.setHtmlText(item.getVideoDesc(), holder.mItemDescription);
            // Video time is formatted with AppUtil.getDisplayTime, as news timestamps are.
            holder.mItemTimestamp.setText(AppUtil.getDisplayTime(item.getVideoTime()));
        } else {
            // Only the news layout is hidden here; when a recycled holder is later bound to an
            // item with an id, the branch above makes it visible again, so the hidden state does
            // not carry over.
            holder.mNewsItemLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // Counts every item, including those whose content is hidden for lacking a video id.
        return mNewsItems.size();
    }

    public VideoDetails getItem(int position) {
        return mNewsItems.get(position);
    }

    /**
     * Looks up the same views as the news feed's holder plus the right arrow; here every text
     * field, title included, gets the regular font.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final View mNewsItemLayout;
        public final ImageView mItemImageView;
        public final TextView mItemTitle;
        public final TextView mItemDescription;
        public final TextView mItemTimestamp;
        public final ImageView rightArrow;
        public final ImageView mVideoPlayIcon;

        public final View mVideoItemLayout;
        public final ImageView mVideoItemImageView;
        public final TextView mVideoItemTitle;
        public final TextView mVideoItemTimestamp;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mNewsItemLayout = view.findViewById(R.id.news_item_layout);
            mItemImageView =  view.findViewById(R.id.imageview_news_item);
            mItemTitle =  view.findViewById(R.id.textview_news_title);
            AppUtil.customFont(mContext.getAssets(), "fonts/MandaliRegular.ttf", mItemTitle);
            mItemDescription =  view.findViewById(R.id.textview_news_desc);
            AppUtil.customFont(mContext.getAssets(), "fonts/MandaliRegular.ttf", mItemDescription);
            mItemTimestamp =  view.findViewById(R.id.textview_news_time);
            AppUtil.customFont(mContext.getAssets(), "fonts/MandaliRegular.ttf", mItemTimestamp);
            rightArrow = view.findViewById(R.id.rightArrow);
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
}
