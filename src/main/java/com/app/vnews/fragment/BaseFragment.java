package com.app.vnews.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.app.vnews.api.AppService;
import com.app.vnews.custom.CustomAdView;

/**
 * Base of the screens shown in HomeActivity: the host's listener, the progress/form switch, and
 * the banner view, paused, resumed and destroyed with the fragment.
 */
public class BaseFragment extends Fragment {

    /**
     * What a fragment asks of its host activity.
     */
    public interface AppFragmentListener {
        AppService getAppService();

        void notifyMessage(int resId);

        void notifyMessage(String message);

        void onConstituencySelected(String subCategoryId);
    }

    protected AppFragmentListener mAppFragmentListener;
    protected CustomAdView mAdView;
    private View mFormView;
    private ProgressBar mProgressView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mAppFragmentListener = (AppFragmentListener) context;
    }

    protected void setProgressAndForm(View formView, ProgressBar progressView) {
        mFormView = formView;
        mProgressView = progressView;
    }

    /**
     * Shows the progress bar in place of the form, or the form again.
     */
    protected void showProgress(boolean show) {
        mFormView.setVisibility(show ? View.GONE : View.VISIBLE);
        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAdView != null) {
            mAdView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdView != null) {
            mAdView.destroy();
        }
    }
}
