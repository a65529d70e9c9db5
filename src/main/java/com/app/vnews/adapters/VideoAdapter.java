/*
 * Binds a list of Video objects into video_item rows, each showing a YouTube thumbnail, an HTML
 * title and a formatted creation date. The thumbnail URL is built from the video id that
 * AppUtil.getVideoId pulls out of the item's YouTube URL. getItem returns the Video at a position,
 * so a caller can map a row back to its data.
 */
package com.app.vnews.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.vnews.R;
import com.app.vnews.objects.Video;
import com.app.vnews.util.AppPreferences;
import com.app.vnews.util.AppUtil;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {

    private static final String TAG = VideoAdapter.class.getSimpleName();

    private List<Video> mVideos;
    private AppPreferences mAppPreferences;
    private Context mContext;

    public VideoAdapter(Context mContext, List<Video> videos) {
        this.mContext = mContext;
        this.mVideos = videos;
        mAppPreferences = new AppPreferences(this.mContext);
    }

    @Override
    public VideoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.video_item, parent, false);
        return new ViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(VideoAdapter.ViewHolder holder, int position) {
        Video item = mVideos.get(position);

        // When the URL is null or no id can be extracted, no image load is started for this row.
        if (item.getYoutubeUrl() != null) {
            String videoId = AppUtil.getVideoId(item.getYoutubeUrl());
            if (videoId != null){
                // Same thumbnail pattern as the news feed: the extracted id fills the %s in the
                // hqdefault.jpg path.
                String thumbnailUrl = String.format("http://img.youtube.com/vi/%s/hqdefault.jpg", videoId);
                AppUtil.loadVideoImage(mContext, thumbnailUrl, holder.mItemImageView);
            }
        }
        AppUtil.setHtmlText(item.getName(), holder.mItemTitle);
        // The timestamp view shows the item's creation date as formatted by
        // AppUtil.getCreatedDate.
        holder.mItemTimestamp.setText(AppUtil.getCreatedDate(item.getCreatedDate()));
    }

    @Override
    public int getItemCount() {
        return mVideos.size();
    }

    public Video getItem(int position) {
        return mVideos.get(position);
    }


    /**
     * Inner class so the constructor can reach mContext for the font asset, applied once per
     * holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView mItemImageView;
        public final TextView mItemTitle;
        public final TextView mItemTimestamp;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mItemImageView =  view.findViewById(R.id.imageview_video_item);
            mItemTitle =  view.findViewById(R.id.textview_video_title);
            AppUtil.customFont(mContext.getAssets(), "fonts/MandaliRegular.ttf", mItemTitle);
            mItemTimestamp =  view.findViewById(R.id.textview_video_time);
            AppUtil.customFont(mContext.getAssets(), "fonts/MandaliRegular.ttf", mItemTimestamp);

        }

        @Override
        public String toString() {
            return super.toString() + " '" + mItemTitle.getText() + "'";
        }
    }
}
