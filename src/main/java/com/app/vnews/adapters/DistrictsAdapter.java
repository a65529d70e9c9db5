/*
 * Shows each SubCategory of the given list as one districts_item row, with its name trimmed of
 * surrounding whitespace. The list is kept by reference, so count and lookups follow the caller's
 * list, and changes need a notify call. Each ViewHolder applies the Mandali font to its title
 * once, when it is created, and finds a caret image that binding never changes.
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
import com.app.vnews.objects.SubCategory;
import com.app.vnews.util.AppPreferences;
import com.app.vnews.util.AppUtil;

import java.util.List;

public class DistrictsAdapter extends RecyclerView.Adapter<DistrictsAdapter.ViewHolder> {
    private static final String TAG = "DistrictsAdapter";

    private Context mContext;
    private List<SubCategory> mItems;
    private AppPreferences mAppPreferences;

    public DistrictsAdapter(Context context, List<SubCategory> items) {
        mContext = context;
        mItems = items;
        mAppPreferences = new AppPreferences(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.districts_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final SubCategory item = mItems.get(position);

        // A sub-category with a null name throws NullPointerException here.
        holder.mItemTitle.setText(item.getName().trim());
    }


    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Inner rather than static so it can read mContext for the font assets.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mItemTitle;
        public final ImageView mItemCaretImageView;

        public ViewHolder(View view) {
            super(view);
            mView = view;

            mItemTitle = view.findViewById(R.id.textview_item_title);
            AppUtil.customFont(mContext.getAssets(), "fonts/MandaliRegular.ttf", mItemTitle);
            mItemCaretImageView = view.findViewById(R.id.imageview_caret);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + mItemTitle.getText() + "'";
        }
    }

    /**
     * Gives callers, for example click handlers, the same item that was bound at this position;
     * out-of-range positions throw.
     */
    public SubCategory getItem(int position) {
        return mItems.get(position);
    }
}
