/*
 * Shows a set of home-page icons in a five-column grid, taking the list from the fragment
 * arguments that newInstance writes. The list is read in onCreate and read again in initData.
 * initData runs from onCreateView once the RecyclerView and its grid layout exist, then hands the
 * list to a newly created adapter.
 */
package com.prirevo.app.ui.fragment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.home.bean.HomeIconInfo;
import com.prirevo.app.ui.adapter2.HomePagerIconAdapter;
import com.calrolix.lib.base.fragment.BaseFragment;
import com.calrolix.lib.base.util.ListUtil;

import java.util.ArrayList;

/**
 * 首页头部图标列表展示
 */
public class HomePagerIconFragment extends BaseFragment {
    private RecyclerView rvHomePagerIcon;
    private HomePagerIconAdapter mAdapter;
    private ArrayList<HomeIconInfo> iconList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.size() > 0) {
            try {
                // A failed lookup or cast is only printed and leaves iconList unchanged, null on
                // first creation, so the grid stays empty.
                iconList = (ArrayList<HomeIconInfo>) getArguments().getSerializable("iconList");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home_pager_icon, container, false);
        rvHomePagerIcon = root.findViewById(R.id.rvHomePagerIcon);
        // Five columns: for example, 7 icons fill one row of five and a second row of two.
        rvHomePagerIcon.setLayoutManager(new GridLayoutManager(getContext(), 5));
        initData();
        return root;
    }

    public static HomePagerIconFragment newInstance(ArrayList<HomeIconInfo> iconList) {
        HomePagerIconFragment fragment = new HomePagerIconFragment();
        Bundle args = new Bundle();
        args.putSerializable("iconList", iconList);
        fragment.setArguments(args);
        return fragment;
    }

    protected void initData() {
        mAdapter = new HomePagerIconAdapter();
        try {
            iconList = (ArrayList<HomeIconInfo>) getArguments().getSerializable("iconList");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The adapter is attached even when the list is null or empty, so the grid shows no items
        // but still has an adapter.
        rvHomePagerIcon.setAdapter(mAdapter);
        if (ListUtil.isNotEmpty(iconList)) {
            mAdapter.setList(iconList);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
