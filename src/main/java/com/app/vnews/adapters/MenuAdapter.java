/*
 * Binds a list of AppMenuItem into rows inflated from menu_item, each showing an icon, a trimmed
 * title and a right caret. Icons come from R.array.menu_icons by row position, except HOME items,
 * which get a fixed home icon that switches to a dark variant when selected. Each item's selected
 * flag drives the row's colours and caret, and setItemSelected rewrites those flags on the list's
 * items before asking for a full rebind.
 */
package com.app.vnews.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.vnews.R;
import com.app.vnews.objects.AppMenuItem;
import com.app.vnews.util.AppPreferences;
import com.app.vnews.util.AppUtil;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {

    private static final String TAG = MenuAdapter.class.getSimpleName();

    /**
     * The caller's list as passed in; row positions index it directly, and setItemSelected changes
     * the selected flags on its elements.
     */
    private List<AppMenuItem> mMenuItems;
    private AppPreferences mAppPreferences;
    private Context mContext;

    public MenuAdapter(Context mContext, List<AppMenuItem> menuItems) {
        this.mContext = mContext;
        this.mMenuItems = menuItems;
        mAppPreferences = new AppPreferences(this.mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.menu_item, parent, false);
        return new ViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AppMenuItem item = mMenuItems.get(position);

        holder.mItemImageView.setVisibility(View.VISIBLE);

        // Icons are matched to rows by position alone, so the drawable array must follow the order
        // of mMenuItems; row 3 gets the array's fourth drawable.
        TypedArray array=mContext.getResources().obtainTypedArray(R.array.menu_icons);//getting list of drawables
        Drawable drawable = array.getDrawable(position);
        // For HOME items the drawable read from the array above is not used.
        if (item.getItemType().equals(AppMenuItem.MenuItemType.HOME)){
            if (item.isSelected()){
                holder.mItemImageView.setImageResource(R.drawable.ic_home_dark);
            }else {
                holder.mItemImageView.setImageResource(R.drawable.ic_home);
            }
        }
        else {
            holder.mItemImageView.setImageDrawable(drawable);
        }
        // The empty-text branch matters because holders are recycled, and a null title would
        // otherwise leave the previous row's title on screen.
        if (item.getTitle() != null) {
            holder.mItemTitle.setText(item.getTitle().trim());
        }
        else {
            holder.mItemTitle.setText("");
        }

        // Both branches set the title colour, background and caret, so a recycled holder never
        // keeps the selected styling of a row it showed before.
        if (item.isSelected()){
            holder.mItemTitle.setTextColor(ContextCompat.getColor(mContext, R.color.creamWhite));
            holder.mLayoutView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg_menu_color));
            holder.mItemCaretImageView.setImageResource(R.drawable.ic_chevron_right_white);
        }else {
            holder.mLayoutView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.creamWhite));
            holder.mItemTitle.setTextColor(Color.BLACK);
            holder.mItemCaretImageView.setImageResource(R.drawable.ic_chevron_right_black);
        }
        
    }

    @Override
    public int getItemCount() {
        return mMenuItems.size();
    }

    public AppMenuItem getItem(int position) {
        return mMenuItems.get(position);
    }

    /**
     * position indexes mMenuItems and must be in 0..size-1. Every item is cleared first, so
     * afterwards exactly one item is selected. The full rebind redraws both the old and the new
     * selected row.
     */
    public void setItemSelected(int position) {

        for (AppMenuItem menuItem : mMenuItems) {
            menuItem.setSelected(false);
        }

        AppMenuItem menuItem = mMenuItems.get(position);
        menuItem.setSelected(true);

        notifyDataSetChanged();
    }

    /**
     * Declared as an inner class so the constructor can read the adapter's mContext to load the
     * font asset.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final View mLayoutView;
        public final ImageView mItemImageView;
        public final TextView mItemTitle;
        public final ImageView mItemCaretImageView;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mLayoutView = view.findViewById(R.id.layout_menu);
            mItemImageView =  view.findViewById(R.id.imageview_item);
            mItemTitle =  view.findViewById(R.id.textview_item_title);
            // The font is applied once, when the holder is created, not on every bind.
            AppUtil.customFont(mContext.getAssets(), "fonts/MandaliRegular.ttf", mItemTitle);
            mItemCaretImageView =  view.findViewById(R.id.imageview_caret);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + mItemTitle.getText() + "'";
        }
    }
}
