/*
 * Builds the main screen around a drawer. The side menu lists the rows MenuAdapter makes from the
 * stored categories. A tap on a row closes the drawer and calls showMenuItem, which picks a
 * fragment by the row's type and id and puts it in content_frame in place of the one there.
 * Fragments reach back through BaseFragment.AppFragmentListener, and onConstituencySelected swaps
 * in the news of one subcategory. BaseActivity.showBottomBanners fills the bottom banner pager and
 * calls the bottomBannerAdapter override here.
 */
package com.app.vnews;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.app.vnews.adapters.BottomBannerAdapter;
import com.app.vnews.adapters.MenuAdapter;
import com.app.vnews.custom.RecyclerItemClickListener;
import com.app.vnews.fragment.BaseFragment;
import com.app.vnews.fragment.CinemaNewsFragment;
import com.app.vnews.fragment.ConstituencyFragment;
import com.app.vnews.fragment.HomeFragment;
import com.app.vnews.fragment.NewsFragment;
import com.app.vnews.fragment.NewsPaperFragment;
import com.app.vnews.fragment.VideosFragment;
import com.app.vnews.fragment.YoutubeChannelFragment;
import com.app.vnews.objects.AppMenuItem;
import com.app.vnews.response.CustomBanner;
import com.app.vnews.util.Constants;

import java.util.List;

/**
 * The main screen: a side menu of the stored categories, the chosen one's screen in the content
 * area, and the bottom banners.
 */
public class HomeActivity extends BaseActivity implements BaseFragment.AppFragmentListener {

    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    private MenuAdapter mMenuAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must run before the menu is built, because BaseActivity.onCreate is what creates
        // mAppPreferences.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        setParentLayout(mDrawerLayout);

        // The two string resources are the accessibility texts for opening and closing the drawer.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.app_name, R.string.app_name);
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Matches the toggle's icon to whether the drawer is open or closed right now.
        mDrawerToggle.syncState();

        RecyclerView menuRecyclerView = findViewById(R.id.menu_recyclerview);
        menuRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mMenuAdapter = new MenuAdapter(this, mAppPreferences.getCategories());
        menuRecyclerView.setAdapter(mMenuAdapter);
        menuRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        mDrawerLayout.closeDrawers();
                        showMenuItem(position);
                    }
                }));
        // Shows the row at position 0 at start, so the content area holds a screen before any tap.
        showMenuItem(0);

        showBottomBanners(findViewById(R.id.bottom_pager));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle takes the home button and opens or closes the drawer; other items fall back
        // to the default handling.
        return mDrawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    /**
     * Highlights the menu row at position and shows its screen.
     */
    private void showMenuItem(int position) {
        mMenuAdapter.setItemSelected(position);
        AppMenuItem item = mMenuAdapter.getItem(position);
        String id = item.getId();
        Fragment fragment;
        // For example, a SINGLE row whose id is neither NEWS_PAPERS nor LIVE_TV_CHANNELS opens
        // CinemaNewsFragment with that id. A YOUTUBE row other than YOUTUBE_CHANNEL opens
        // VideosFragment, which takes no id. HOME and any other type fall to HomeFragment.
        switch (item.getItemType()) {
            case HAS_DISTRICTS:
                fragment = ConstituencyFragment.instance(id);
                break;
            case YOUTUBE:
                fragment = Constants.YOUTUBE_CHANNEL.equals(id) ? YoutubeChannelFragment.instance(id) : VideosFragment.instance();
                break;
            case SINGLE:
                if (Constants.NEWS_PAPERS.equals(id) || Constants.LIVE_TV_CHANNELS.equals(id)) {
                    fragment = NewsPaperFragment.instance(id);
                } else {
                    fragment = CinemaNewsFragment.instance(id);
                }
                break;
            default:
                fragment = new HomeFragment(this);
        }
        showFragment(fragment);
    }

    private void showFragment(Fragment fragment) {
        // The replace drops the previous fragment and adds nothing to the back stack, so Back does
        // not return to the earlier category.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }

    @Override
    public void onConstituencySelected(String subCategoryId) {
        // The menu selection stays as it was; only the content area changes.
        showFragment(NewsFragment.instance(subCategoryId));
    }

    @Override
    protected PagerAdapter bottomBannerAdapter(List<CustomBanner> banners) {
        return new BottomBannerAdapter(this, this, banners);
    }
}
