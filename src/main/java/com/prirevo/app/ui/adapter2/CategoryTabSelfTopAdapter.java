/*
 * Binds product entries into item_home_category_tab_prd rows using the same steps as the other tab
 * adapters. Each bind resets the horizontal margins according to whether the entry is first, loads
 * the product image over a rounded default drawable, and opens the self-product detail for the
 * entry's id on tap.
 */
package com.prirevo.app.ui.adapter2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.android.library.YLCircleImageView;
import com.prirevo.app.R;
import com.prirevo.app.bean.CustomizationInfo.ProductsListBean;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.SingleClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;

/**
 * 自营TOP
 */
public class CategoryTabSelfTopAdapter extends BaseQuickAdapter<ProductsListBean, BaseViewHolder> {

    public CategoryTabSelfTopAdapter() {
        // BaseQuickAdapter inflates this single layout for every entry, and there is only one view
        // type.
        super(R.layout.item_home_category_tab_prd);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ProductsListBean item) {
        YLCircleImageView ivPrd = helper.getView(R.id.ivHomeCategoryPrd);
        LinearLayout llPrd = helper.getView(R.id.llHomeCategoryPrd);
        //prdDefaultMargin
        RecyclerView.LayoutParams params;
        // A cast failure means the params are not RecyclerView params. It is printed, params
        // becomes null, and the margin step below is skipped.
        try {
            params = (RecyclerView.LayoutParams) llPrd.getLayoutParams();
        } catch (Exception e) {
            params = null;
            e.printStackTrace();
        }
        if (params != null) {
            int itemPosition = getItemPosition(item);
            // The first entry gets sw_px_10 left and right, and later entries get right only.
            // Across three entries this yields four equal sw_px_10 gaps, with none doubled.
            if (ListUtil.isFirstItem(getData(), itemPosition)) {
                params.leftMargin = ResourceUtil.getPx(R.dimen.sw_px_10);
                params.rightMargin = ResourceUtil.getPx(R.dimen.sw_px_10);
            } else {
                params.rightMargin = ResourceUtil.getPx(R.dimen.sw_px_10);
                // Explicitly zeroed so that a view recycled from the first position drops its left
                // margin.
                params.leftMargin = 0;
            }
        }
        GlideUtil.load(helper.itemView.getContext(), item.getProductImg(),
                ivPrd, R.drawable.img_default_shape_r6_76_76);

        // The listener is rebound on each convert so it always carries the id of the entry
        // currently shown.
        helper.itemView.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {
                PlatformUtil.goSelfPrdDetail(item.getId());
            }
        });
    }

}
