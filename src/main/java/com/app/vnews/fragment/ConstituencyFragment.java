/*
 * Shows the constituencies under one parent id and reports the one the user taps to the host.
 * instance() stores the id in the arguments, and onCreate reads it back. onCreateView builds the
 * views, attaches the tap handler and calls getSubCategories, which sends an asynchronous request.
 * subCategoriesCallback then either shows the status text or installs a DistrictsAdapter over the
 * returned list. mConstAdapter and mConstituencies stay unset until a successful non-empty
 * response arrives.
 */
package com.app.vnews.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.vnews.R;
import com.app.vnews.adapters.DistrictsAdapter;
import com.app.vnews.custom.RecyclerItemClickListener;
import com.app.vnews.objects.SubCategory;
import com.app.vnews.response.SubCategoriesResponse;
import com.app.vnews.util.AppUtil;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConstituencyFragment extends BaseFragment {
    private static final String TAG = "ConstituencyFragment";
    private RecyclerView mConstRecyclerView;
    private DistrictsAdapter mConstAdapter;
    private String mId;
    private List<SubCategory> mConstituencies;
    private TextView mStatusTextView;
    private TextView mHeadingTextView;
    /**
     * The id goes into the arguments Bundle under the "id" key rather than a field, because the
     * framework keeps arguments when it recreates the fragment and onCreate reads the same key
     * back.
     */
    public static ConstituencyFragment instance(String id) {
        ConstituencyFragment fragment = new ConstituencyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, mId stays null and is passed unchanged to the request in
        // getSubCategories.
        if (getArguments() != null) {
            mId = getArguments().getString("id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_constituency, container, false);
        // The list and progress views reach the base class here, before getSubCategories makes the
        // first showProgress call further down this method.
        setProgressAndForm(rootView.findViewById(R.id.const_recyclerview), rootView.findViewById(R.id.constituency_progress));
        mConstRecyclerView = rootView.findViewById(R.id.const_recyclerview);
        mStatusTextView = rootView.findViewById(R.id.status_textview);
        AppUtil.customFont(getActivity().getAssets(), "fonts/MandaliRegular.ttf", mStatusTextView);

        mHeadingTextView = rootView.findViewById(R.id.tlnga_hdng_txt);
        AppUtil.customBoldFont(getActivity().getAssets(), "fonts/MandaliRegular.ttf", mHeadingTextView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mConstRecyclerView.setLayoutManager(linearLayoutManager);

        mConstRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(),
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Log.i(TAG, "mConstRecyclerView onItemClick " + position);
                        // The position indexes the current adapter, and the host receives the
                        // subcategory's id, not the position; rows exist only after a non-empty
                        // response has set mConstAdapter.
                        SubCategory subCategory = mConstAdapter.getItem(position);
                        mAppFragmentListener.onConstituencySelected(subCategory.getId());
                    }
                }));

        // The fetch runs each time the view is created, so a recreated view loads the list again
        // instead of reusing mConstituencies.
        getSubCategories();
        return rootView;
    }

    private void getSubCategories() {
        // Both callback methods call showProgress(false) first, so each request ends the progress
        // state whether it succeeds or fails.
        showProgress(true);

        Log.e(TAG, "Get Sub Category for: " + mId);
        // enqueue returns at once; the result arrives later in subCategoriesCallback.
        mAppFragmentListener.getAppService().getSubCategories(mId).enqueue(subCategoriesCallback);
    }

    Callback subCategoriesCallback = new Callback<SubCategoriesResponse>() {
        @Override
        public void onResponse(Call<SubCategoriesResponse> call, Response<SubCategoriesResponse> response) {
            showProgress(false);
            try {
                Log.i(TAG, getClass().getSimpleName() + " onResponse: code:" + response.code() + ", response:" + response.body());
                // Only exactly 200 counts as success; a 204 or any other code goes to the error
                // branch and shows the data error.
                if (response.code() == 200) {
                    mConstituencies = response.body().getSubCategories();
                    // An empty list shows the status text, hides the heading and creates no
                    // adapter.
                    if (mConstituencies.size() == 0) {
                        mStatusTextView.setVisibility(View.VISIBLE);
                        mHeadingTextView.setVisibility(View.GONE);
                    }else {
                        mStatusTextView.setVisibility(View.GONE);
                        mHeadingTextView.setVisibility(View.VISIBLE);
                        // Each successful non-empty load builds a new adapter that replaces any
                        // previous one.
                        mConstAdapter = new DistrictsAdapter(getActivity(), mConstituencies);
                        mConstRecyclerView.setAdapter(mConstAdapter);
                    }
                } else {
                    String errorBodyResponse = null;
                    if (null != response.errorBody()) {
                        // Reading the error body can throw IOException, which the catch below
                        // turns into the application error message.
                        errorBodyResponse = response.errorBody().string();
                    }
                    Log.i(TAG, getClass().getSimpleName() + " errorResponse:" + errorBodyResponse);
                    mAppFragmentListener.notifyMessage(R.string.error_data);
                }
            } catch (Exception e) {
                e.printStackTrace();
                mAppFragmentListener.notifyMessage(R.string.error_application);
            }
        }

        @Override
        public void onFailure(Call<SubCategoriesResponse> call, Throwable t) {
            Log.e(TAG, getClass().getSimpleName() + " onFailure: ", t);
            showProgress(false);

            // An IOException means the request never got a usable reply, so it is reported as no
            // network; any other Throwable is reported as a data error.
            if (t instanceof IOException) {
                mAppFragmentListener.notifyMessage(R.string.error_no_network);
            } else {
                mAppFragmentListener.notifyMessage(R.string.error_data);
            }
        }
    };
}
