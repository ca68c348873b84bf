/*
 * Binds one product of a promotion theme into a grid cell. The cell shows the name, the sale price
 * with trailing zeros trimmed and the product image, and a tap opens the product detail screen by
 * product id. The market price is formatted and struck through but then hidden. Cells at odd list
 * positions get a left padding, which spaces the two columns of the grid that
 * ActPromotionListAdapter sets up.
 */
package com.prirevo.app.ui.adapter2;

import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.library.YLCircleImageView;
import com.prirevo.app.R;
import com.prirevo.app.bean.HomeActPromotionBean;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.SingleClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;

public class ActPromotionItemPrdAdapter extends BaseQuickAdapter<HomeActPromotionBean.RecordsBean.ActivityProductsThemePOBean.ProductsBean, BaseViewHolder> {
    /**
     * These view fields are reassigned on every convert call, so they only refer to the views of
     * the most recently bound row and are meaningless outside convert.
     */
    private YLCircleImageView ivActPrdImg;
    private FrameLayout flItemHomeAct;
    private TextView tvActPrdName;
    private TextView tvActPrdSalePrice;
    private TextView tvActPrdMarketPrice;

    public ActPromotionItemPrdAdapter() {
        super(R.layout.item_act_promotion_item_prd);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final HomeActPromotionBean.RecordsBean.ActivityProductsThemePOBean.ProductsBean mData) {
        ivActPrdImg = holder.getView(R.id.ivActPrdImg);
        flItemHomeAct = holder.getView(R.id.flItemHomeAct);
        tvActPrdName = holder.getView(R.id.tvActPrdName);
        tvActPrdSalePrice = holder.getView(R.id.tvActPrdSalePrice);
        tvActPrdMarketPrice = holder.getView(R.id.tvActPrdMarketPrice);
        // The position comes from the item's place in the adapter's list. For example, position 0
        // gets no padding and position 1 gets the sw_px_6 left padding. Both branches set the
        // padding because holders are recycled and would otherwise keep the previous row's value.
        int dataPosition = getItemPosition(mData);
        if (dataPosition % 2 == 0) {
            flItemHomeAct.setPadding(0, 0, 0, 0);
        } else {
            flItemHomeAct.setPadding(ResourceUtil.getPx(R.dimen.sw_px_6), 0, 0, 0);
        }
        ViewUtil.setText(tvActPrdName, mData.getName());
        ViewUtil.setText(tvActPrdSalePrice, StringUtil.priceSurplusZero(mData.getMinPrice()));
        ViewUtil.setPriceTextNoSpace(tvActPrdMarketPrice, mData.getMarketPrice());
        tvActPrdMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The market price view is hidden right after it is filled, so the cell shows only the
        // sale price.
        ViewUtil.goneViews(tvActPrdMarketPrice);

        // The listener captures this bind's product, so each tap opens the product that is
        // currently shown in the cell.
        holder.itemView.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View view) {
                PlatformUtil.goSelfPrdDetail(mData.getId());
            }
        });
        // The default drawable is passed along with the URL and the target view.
        GlideUtil.load(getContext(), mData.getProductImg(), ivActPrdImg, R.drawable.img_default_shape_top_r6_172_190);
    }
}
