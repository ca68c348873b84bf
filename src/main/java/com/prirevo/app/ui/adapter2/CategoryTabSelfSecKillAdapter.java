/*
 * Binds self-operated product records into item_home_category_tab_prd rows for a tab list. Each
 * bind adjusts the row's horizontal margins according to whether the record is first in the data.
 * It then loads the product image over a rounded default drawable and opens the self-product
 * detail for the record's id on tap.
 */
package com.prirevo.app.ui.adapter2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.android.library.YLCircleImageView;
import com.prirevo.app.R;
import com.prirevo.app.bean.model.SearchSelfPrdModel.RecordsBean;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.SingleClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;

/**
 * 自营秒杀
 */
public class CategoryTabSelfSecKillAdapter extends BaseQuickAdapter<RecordsBean, BaseViewHolder> {

    public CategoryTabSelfSecKillAdapter() {
        // The layout is handed to BaseQuickAdapter, which inflates it for each record.
        super(R.layout.item_home_category_tab_prd);
    }

    @Override
    protected void convert(BaseViewHolder helper, final RecordsBean item) {
        YLCircleImageView ivPrd = helper.getView(R.id.ivHomeCategoryPrd);
        LinearLayout llPrd = helper.getView(R.id.llHomeCategoryPrd);
        //prdDefaultMargin
        RecyclerView.LayoutParams params;
        // If the row's params are not RecyclerView params, the cast throws. The exception is only
        // printed and the margin step is skipped.
        try {
            params = (RecyclerView.LayoutParams) llPrd.getLayoutParams();
        } catch (Exception e) {
            params = null;
            e.printStackTrace();
        }
        if (params != null) {
            int itemPosition = getItemPosition(item);
            // Position comes from looking the record up in the adapter data. The first record gets
            // sw_px_10 on both sides and the rest only on the right, so each gap between rows is a
            // single sw_px_10.
            if (ListUtil.isFirstItem(getData(), itemPosition)) {
                params.leftMargin = ResourceUtil.getPx(R.dimen.sw_px_10);
                params.rightMargin = ResourceUtil.getPx(R.dimen.sw_px_10);
            } else {
                params.rightMargin = ResourceUtil.getPx(R.dimen.sw_px_10);
                // Rows are recycled, so the left margin must be cleared explicitly. A row reused
                // from the first record would otherwise keep it.
                params.leftMargin = 0;
            }
        }
        GlideUtil.load(helper.itemView.getContext(), item.getProductImg(),
                ivPrd, R.drawable.img_default_shape_r6_76_76);
        // The tap uses the record captured in this bind, so a recycled row opens its current
        // record's detail.
        helper.itemView.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {
                PlatformUtil.goSelfPrdDetail(item.getId());
            }
        });
    }

}
