/*
 * Shows a vertical list of detail images, given as strings, inside a nested RecyclerView backed by
 * GoodsImageDetailAdapter. As in PddRecommendViewHolder, setData applies the list right away when
 * the inherited alreadyOnBindView flag is set, and otherwise stores it in mDataContent for
 * onBindViewHolder to apply later.
 */
package com.prirevo.app.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.ui.adapter2.GoodsImageDetailAdapter;
import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.ArrayList;

public class PlatformDetailGoodsImagesViewHolder extends RVBaseItemView {
    private FrameLayout layoutImageDetail;
    private ArrayList<String> mDataContent;
    private RecyclerView rvImageDetail;

    public PlatformDetailGoodsImagesViewHolder(Context context) {
        super(null);
    }

    @Override
    public int getItemType() {
        return 24;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_platform_goods_detail_image, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        rvImageDetail = holder.getView(R.id.rvImageDetail);
        layoutImageDetail = holder.getView(R.id.layoutImageDetail);

        if (null != mDataContent) {
            setDataContent(mDataContent);
        }
    }

    public void setData(ArrayList<String> dataList) {
        // Empty or null input returns early, leaving any images already shown and any pending list
        // as they are.
        if (ListUtil.isEmpty(dataList)) {
            return;
        }

        if (alreadyOnBindView) {
            mDataContent = null;
            setDataContent(dataList);
        } else {
            mDataContent = dataList;
        }

    }

    /**
     * Each call builds a fresh adapter and layout manager for the same RecyclerView, so the newest
     * list replaces the old one.
     */
    private void setDataContent(ArrayList<String> dataList) {
        if (ListUtil.isNotEmpty(dataList)) {
            GoodsImageDetailAdapter adapter = new GoodsImageDetailAdapter();
            adapter.setList(dataList);
            rvImageDetail.setAdapter(adapter);
            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(rvImageDetail.getContext());
            linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
            rvImageDetail.setLayoutManager(linearLayoutManager1);
            // Nested scrolling is off so the inner list does not scroll on its own inside the
            // outer scrolling list.
            rvImageDetail.setNestedScrollingEnabled(false);
            ViewUtil.showViews(layoutImageDetail);
        } else {
            // An empty list removes the whole image section from the layout with goneViews.
            ViewUtil.goneViews(layoutImageDetail);
        }

    }

    @Override
    public void onDetachedCallBack() {

    }
}
