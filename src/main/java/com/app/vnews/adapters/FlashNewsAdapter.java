/*
 * Shows each FlashNews title as one flash_news_item row. The list is kept by reference, so count
 * and lookups follow the caller's list and changes need a notify call. Each ViewHolder applies the
 * Mandali font to its single text view when it is created.
 */
package com.app.vnews.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.vnews.R;
import com.app.vnews.objects.FlashNews;
import com.app.vnews.util.AppPreferences;
import com.app.vnews.util.AppUtil;

import java.util.List;

public class FlashNewsAdapter extends RecyclerView.Adapter<FlashNewsAdapter.ViewHolder> {
    private static final String TAG = "NewsAdapter";

    private Context mContext;
    private List<FlashNews> mNewsItems;
    private AppPreferences mAppPreferences;

    public FlashNewsAdapter(Context context, List<FlashNews> items) {
        mContext = context;
        mNewsItems = items;
        mAppPreferences = new AppPreferences(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.flash_news_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final FlashNews item = mNewsItems.get(position);
        Log.e("chec at adapter",item.getTitle());
        // The title is set as plain text, with no HTML conversion, unlike the news adapter's
        // titles.
        holder.mItemTitle.setText(item.getTitle());
    }


    @Override
    public int getItemCount() {
        return mNewsItems.size();
    }

    /**
     * Inner rather than static so the constructor can read mContext for the font assets.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;

        public final TextView mItemTitle;


        public ViewHolder(View view) {
            super(view);
            mView = view;


            mItemTitle = view.findViewById(R.id.flash_text);
            AppUtil.customFont(mContext.getAssets(), "fonts/MandaliRegular.ttf", mItemTitle);

        }

        @Override
        public String toString() {
            return super.toString() + " '" + mItemTitle.getText() + "'";

        }
    }

    /**
     * Returns the item at the position from the shared list; positions outside it throw
     * IndexOutOfBoundsException.
     */
    public FlashNews getItem(int position) {
        return mNewsItems.get(position);
    }
}
