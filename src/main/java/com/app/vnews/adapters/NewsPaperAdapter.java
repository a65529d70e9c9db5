package com.app.vnews.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.vnews.R;
import com.app.vnews.objects.LiveChannelData;
import com.app.vnews.util.AppPreferences;
import com.app.vnews.util.AppUtil;
import com.app.vnews.util.Constants;

import java.util.ArrayList;

/**
 * Icon grid whose data source depends on categoryId. "5" shows local drawables from
 * R.array.news_paper_icons, and "6" shows live channel images from liveChannels.
 */
public class NewsPaperAdapter extends RecyclerView.Adapter<NewsPaperAdapter.ViewHolder> {

    private static final String TAG = NewsPaperAdapter.class.getSimpleName();
    private TypedArray array;

    private ArrayList<LiveChannelData> liveChannels;
    private AppPreferences mAppPreferences;
    private Context mContext;
    private String categoryId;


    public NewsPaperAdapter(Context mContext, ArrayList<LiveChannelData> liveChannels, String categoryId) {
        this.mContext = mContext;
        this.liveChannels = liveChannels;
        mAppPreferences = new AppPreferences(this.mContext);
        this.categoryId = categoryId;
        Log.e(" id category", categoryId);

        // categoryId must not be null. For any value other than "5" or "6", array stays unset and
        // getItemCount returns 0, so no row is ever bound.
        if(categoryId.equals(Constants.NEWS_PAPERS)){
            array =mContext.getResources().obtainTypedArray(R.array.news_paper_icons);//getting list of drawables

        }else if(categoryId.equals(Constants.LIVE_TV_CHANNELS)){
            array =mContext.getResources().obtainTypedArray(R.array.live_tv_channel);//getting list of drawables

        }



    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.news_paper_item, parent, false);
        return new ViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        if(categoryId.equals(Constants.NEWS_PAPERS)){
            // In mode "5", the row count is array.length(), so position always indexes inside the
            // array. liveChannels is not read in this mode.
            Drawable drawable = array.getDrawable(position);
            holder.mNewsPaperIcon.setImageDrawable(drawable);
        }else if (categoryId.equals(Constants.LIVE_TV_CHANNELS)){

           // A null or empty channel image falls back to the youtube_play drawable. The same
           // drawable is the placeholder while a URL loads.
           if(liveChannels.get(position).getChannelImage() != null && !liveChannels.get(position).getChannelImage().contentEquals("")){

               AppUtil.loadBannerImage(mContext, liveChannels.get(position).getChannelImage(),
                        R.drawable.youtube_play, holder.mNewsPaperIcon);
            }else {

               Drawable drawable =mContext.getResources().getDrawable(R.drawable.youtube_play);
               holder.mNewsPaperIcon.setImageDrawable(drawable);
           }
        }


    }

    @Override
    public int getItemCount() {

        // Stays 0 for any categoryId other than "5" or "6".
        int count =0;

        if(categoryId.equals(Constants.NEWS_PAPERS)){
            count = array.length();
        }else if(categoryId.equals(Constants.LIVE_TV_CHANNELS)){
            count = liveChannels.size();

        }

        return count;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public ImageView mNewsPaperIcon;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mNewsPaperIcon =  view.findViewById(R.id.news_paper_icon);
        }



 }
}
