/*
 * Shows a list of SubCategory rows built from mDistricts with a DistrictsAdapter and logs which
 * row is tapped. Nothing in this class assigns mDistricts, so the adapter gets whatever the field
 * holds when the view is created.
 */
package com.app.vnews.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.vnews.R;
import com.app.vnews.adapters.DistrictsAdapter;
import com.app.vnews.custom.RecyclerItemClickListener;
import com.app.vnews.objects.SubCategory;

import java.util.List;

public class DistrictsFragment extends BaseFragment {
    private static final String TAG = "DistrictsFragment";
    private RecyclerView mDistrictsRecyclerView;
    private DistrictsAdapter mDistrictsAdapter;
    private List<SubCategory> mDistricts;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_districts, container, false);

        mDistrictsRecyclerView = rootView.findViewById(R.id.districts_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mDistrictsRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is built once per view creation and is attached before the touch listener,
        // so taps always find an adapter.
        mDistrictsAdapter = new DistrictsAdapter(getActivity(), mDistricts);
        mDistrictsRecyclerView.setAdapter(mDistrictsAdapter);

        mDistrictsRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(),
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Log.i(TAG, "mDistrictsAdapter onItemClick " + position);
                        // The tap handler logs the position and looks up that row's item; it
                        // starts no navigation and changes no state.
                        mDistrictsAdapter.getItem(position);
                    }
                }));
        return rootView;
    }
}
