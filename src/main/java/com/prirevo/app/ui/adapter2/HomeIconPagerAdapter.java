/*
 * Pages home icons: each page item holds an inner RecyclerView filled with that page's icon list
 * through a fresh HomeIconPagerItemAdapter. The row and column counts given at construction are
 * shared by every page.
 */
package com.prirevo.app.ui.adapter2;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.home.bean.HomeIconPagerBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;

public class HomeIconPagerAdapter extends BaseQuickAdapter<HomeIconPagerBean, BaseViewHolder> {

    private int rowNum;
    private int columnCount;

    public HomeIconPagerAdapter(int rowNum, int columnCount) {
        super(R.layout.item_home_icon_pager);
        this.rowNum = rowNum;
        this.columnCount = columnCount;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, HomeIconPagerBean homeIconPagerBean) {

        RecyclerView rvHomeIconPager = baseViewHolder.getView(R.id.rvHomeIconPager);
        // An empty or missing icon list leaves the inner RecyclerView as it is, with no adapter or
        // layout manager set here.
        if (ListUtil.isNotEmpty(homeIconPagerBean.getIconList())) {
            // A new inner adapter is built on every bind with columnCount, and its list is set
            // after it is attached.
            HomeIconPagerItemAdapter homeIconPagerItemAdapter = new HomeIconPagerItemAdapter(columnCount);
            rvHomeIconPager.setAdapter(homeIconPagerItemAdapter);
            homeIconPagerItemAdapter.setList(homeIconPagerBean.getIconList());

            // With horizontal orientation a GridLayoutManager's span count is the number of rows,
            // so rowNum icons stack in each column and the page fills column by column.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(baseViewHolder.itemView.getContext(), rowNum);
            gridLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            rvHomeIconPager.setLayoutManager(gridLayoutManager);
        }

    }
}
