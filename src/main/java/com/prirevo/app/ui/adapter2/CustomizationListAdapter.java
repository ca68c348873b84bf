/*
 * Binds self-operated product records to a two-column grid item with image, name and minimum
 * price, and opens the product detail on tap. The left padding alternates with the item's list
 * position. A top spacer is shown only for records flagged as grid-top.
 */
package com.prirevo.app.ui.adapter2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.SingleClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;

public class CustomizationListAdapter extends BaseQuickAdapter<SearchSelfPrdModel.RecordsBean, BaseViewHolder> {
    public CustomizationListAdapter() {
        super(R.layout.item_customization_prd);
    }


    @Override
    protected void convert(BaseViewHolder helper, final SearchSelfPrdModel.RecordsBean mData) {
        AppCompatImageView ivActPrdImg = helper.getView(R.id.ivActPrdImg);
        LinearLayout llItemView = helper.getView(R.id.llItemHomeCustomization);
        TextView tvActPrdName = helper.getView(R.id.tvActPrdName);
        TextView tvActPrdSalePrice = helper.getView(R.id.tvActPrdSalePrice);
        View vItemTopLine = helper.getView(R.id.vItemTopLine10);

        // Even positions (0, 2, …) get a 10-unit left inset and odd ones 5, with 10 at the bottom
        // for both. A missing item's -1 lands in the odd branch, since -1 % 2 is -1 in Java.
        if (getItemPosition(mData) % 2 == 0) {
            llItemView.setPadding(ResourceUtil.getPx(R.dimen.sw_px_10), 0, 0,
                    ResourceUtil.getPx(R.dimen.sw_px_10));
        } else {
            llItemView.setPadding(ResourceUtil.getPx(R.dimen.sw_px_5), 0, 0,
                    ResourceUtil.getPx(R.dimen.sw_px_10));
        }
        // Here the grid-top flag shows the spacer, the opposite of CloudsBuyListAdapter, where the
        // same kind of flag hides its divider.
        if (mData.isGridTopItem()) {
            ViewUtil.showViews(vItemTopLine);
        } else {
            ViewUtil.goneViews(vItemTopLine);
        }
        ViewUtil.setText(tvActPrdName, mData.getName());
        ViewUtil.setText(tvActPrdSalePrice, StringUtil.priceSurplusZero(mData.getMinPrice()));
        // The constructor receives true, and the captured record's id is what the tap opens.
        helper.itemView.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View view) {
                PlatformUtil.goSelfPrdDetail(mData.getId());
            }
        });
        // The image is loaded last through the adapter's own context.
        GlideUtil.load(getContext(), mData.getProductImg(), ivActPrdImg, R.drawable.img_default_shape_top_r6_172_190);
    }
}
