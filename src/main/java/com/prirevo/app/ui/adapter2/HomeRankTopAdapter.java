/*
 * Lists ranked products. Each row shows the product image, its minimum price without a space and
 * its rank counted from 1, and a tap opens the product detail by id.
 */
package com.prirevo.app.ui.adapter2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.SingleClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;

public class HomeRankTopAdapter extends BaseQuickAdapter<SearchSelfPrdModel.RecordsBean, BaseViewHolder> {
    /**
     * These three fields are rewritten on each bind and point only at the views of the last bound
     * row.
     */
    private AppCompatImageView ivRankTopImg;
    private TextView tvRankTopPrice;
    private TextView tvRankTopNum;

    public HomeRankTopAdapter() {
        super(R.layout.item_rank_top);
    }

    @Override
    protected void convert(BaseViewHolder holder, final SearchSelfPrdModel.RecordsBean item) {
        ivRankTopImg = holder.getView(R.id.ivRankTopImg);
        tvRankTopPrice = holder.getView(R.id.tvRankTopPrice);
        tvRankTopNum = holder.getView(R.id.tvRankTopNum);

        // The item is final so the listener can open the detail page for the product bound at this
        // moment.
        holder.itemView.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {
                PlatformUtil.goSelfPrdDetail(item.getId());
            }
        });
        ViewUtil.setPriceTextNoSpace(tvRankTopPrice, item.getMinPrice());
        // Rank is the item's index plus one, so the third product in the list shows 3.
        ViewUtil.setText(tvRankTopNum, (getItemPosition(item) + 1));

        GlideUtil.load(getContext(), item.getProductImg(), ivRankTopImg, R.drawable.img_default_shape_r4_75_75);
    }
}
