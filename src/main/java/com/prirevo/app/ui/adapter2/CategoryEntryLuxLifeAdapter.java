/*
 * Binds product entries into item_home_category_tab_prd rows through BaseQuickAdapter. It loads
 * each product image over a rounded default drawable, and a tap opens the self-product detail for
 * the entry's id. Every bind also resets the row's horizontal margins. The first item gets spacing
 * on both sides, and each later item only on its right.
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

public class CategoryEntryLuxLifeAdapter extends BaseQuickAdapter<ProductsListBean, BaseViewHolder> {

    public CategoryEntryLuxLifeAdapter() {
        // BaseQuickAdapter inflates this layout for every item.
        super(R.layout.item_home_category_tab_prd);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ProductsListBean item) {
        YLCircleImageView ivPrd = helper.getView(R.id.ivHomeCategoryPrd);
        LinearLayout llPrd = helper.getView(R.id.llHomeCategoryPrd);
        //prdDefaultMargin
        RecyclerView.LayoutParams params;
        // The cast fails if the row's layout params are not RecyclerView params. The exception is
        // printed and the margins are then left untouched.
        try {
            params = (RecyclerView.LayoutParams) llPrd.getLayoutParams();
        } catch (Exception e) {
            params = null;
            e.printStackTrace();
        }
        if (params != null) {
            int itemPosition = getItemPosition(item);
            // For the first item both margins are sw_px_10, and later items get only a right
            // margin. With three items the gaps read sw_px_10, item, sw_px_10, item, sw_px_10,
            // item, sw_px_10, so neighbours never get a double gap.
            if (ListUtil.isFirstItem(getData(), itemPosition)) {
                params.leftMargin = ResourceUtil.getPx(R.dimen.sw_px_10);
                params.rightMargin = ResourceUtil.getPx(R.dimen.sw_px_10);
            } else {
                params.rightMargin = ResourceUtil.getPx(R.dimen.sw_px_10);
                // Zeroing leftMargin is needed because a recycled view that once held the first
                // item would otherwise keep its left margin.
                params.leftMargin = 0;
            }
        }
        GlideUtil.load(helper.itemView.getContext(), item.getProductImg(),
                ivPrd, R.drawable.img_default_shape_r6_76_76);
        // SingleClickListener routes the tap to onSingleClick, which uses the item captured in
        // this bind.
        helper.itemView.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {
                PlatformUtil.goSelfPrdDetail(item.getId());
            }
        });
    }

}
