/*
 * Each row is one promotion theme whose products are listed in a nested two-column grid driven by
 * ActPromotionItemPrdAdapter. Every bind builds a fresh layout manager and child adapter for the
 * row's inner list. It also hides the title bar and attaches a click handler that opens a detail
 * screen using the theme's id.
 */
package com.prirevo.app.ui.adapter2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.HomeActPromotionBean;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.SingleClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;

public class ActPromotionListAdapter extends BaseQuickAdapter<HomeActPromotionBean.RecordsBean.ActivityProductsThemePOBean, BaseViewHolder> {


    public ActPromotionListAdapter() {
        super(R.layout.item_act_promotion_prd);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final HomeActPromotionBean.RecordsBean.ActivityProductsThemePOBean mData) {
        RecyclerView recyclerView = holder.getView(R.id.rvItemAcrPromotion);
        // The span count of 2 is what gives ActPromotionItemPrdAdapter's odd-position padding its
        // meaning as a column gap.
        GridLayoutManager layoutManager = new GridLayoutManager(holder.itemView.getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);

        ActPromotionItemPrdAdapter promotionItemPrdAdapter = new ActPromotionItemPrdAdapter();
        // The products are handed to the child adapter before it is attached, so the inner list
        // appears already filled.
        promotionItemPrdAdapter.setList(mData.getProducts());
        recyclerView.setAdapter(promotionItemPrdAdapter);
        TextView tvItemPrdTitle = holder.getView(R.id.tvItemPrdTitle);
        LinearLayout llItemPrdTitle = holder.getView(R.id.llItemPrdTitle);
        // The title view is looked up, but only its container's visibility is set; the title bar
        // is gone for every row.
        ViewUtil.goneViews(llItemPrdTitle);
        // The id passed here is the theme's own getId, not one of its products' ids.
        recyclerView.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View view) {
                PlatformUtil.goSelfPrdDetail(mData.getId());
            }
        });
    }
}
