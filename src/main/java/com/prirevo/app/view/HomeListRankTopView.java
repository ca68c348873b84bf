/*
 * Shows a horizontal strip of top-ranked products for the home list. setRankTopList either hides
 * the container and sets the right padding to sw_px_0 for an empty list, or shows it with sw_px_10
 * right padding and a new HomeRankTopAdapter on a horizontal LinearLayoutManager.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.ui.adapter2.HomeRankTopAdapter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.List;

public class HomeListRankTopView extends FrameLayout {

    private RecyclerView rvRankTop;
    private LinearLayout llHomeListRankTop;
    private LinearLayoutManager layoutManager;
    private HomeRankTopAdapter mAdapter;

    public HomeListRankTopView(Context context) {
        super(context);
        setView(context);
    }

    public HomeListRankTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setView(context);
    }

    protected void setView(Context context) {
        // The layout is inflated without a parent, so its root's layout_ attributes are not
        // applied; addView gives it this FrameLayout's default layout params instead.
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_home_list_rank_top, null, false);
        addView(contentView);
        rvRankTop = contentView.findViewById(R.id.rvRankTop);
        llHomeListRankTop = contentView.findViewById(R.id.llHomeListRankTop);
    }

    public void setRankTopList(List<SearchSelfPrdModel.RecordsBean> rankTopList) {
        if (ListUtil.isEmpty(rankTopList)) {
            ViewUtil.goneViews(llHomeListRankTop);
            // The right padding follows the strip's visibility, switching between sw_px_0 here and
            // sw_px_10 below.
            setPadding(0, 0, ResourceUtil.getPx(R.dimen.sw_px_0), 0);
            return;
        }
        setPadding(0, 0, ResourceUtil.getPx(R.dimen.sw_px_10), 0);
        ViewUtil.showViews(llHomeListRankTop);

        // A fresh adapter and layout manager are made on each call, and the list is handed to the
        // adapter after it is attached.
        mAdapter = new HomeRankTopAdapter();
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvRankTop.setLayoutManager(layoutManager);
        rvRankTop.setAdapter(mAdapter);
        mAdapter.setList(rankTopList);
    }
}
