/*
 * Binds sale product cards showing the product image and its formatted minimum price; a tap opens
 * the product detail page by product id.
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

public class HomeSalePrdAdapter extends BaseQuickAdapter<SearchSelfPrdModel.RecordsBean, BaseViewHolder> {

    /**
     * Overwritten on each bind, so these hold only the views of the most recently bound row.
     */
    private AppCompatImageView ivSalePrdImg;
    private TextView tvSalePrdPrice;

    public HomeSalePrdAdapter() {
        super(R.layout.item_home_sale_prd);
    }

    @Override
    protected void convert(BaseViewHolder holder, final SearchSelfPrdModel.RecordsBean mData) {
        ivSalePrdImg = holder.getView(R.id.ivSalePrdImg);
        tvSalePrdPrice = holder.getView(R.id.tvSalePrdPrice);
        // Uses setPriceText, not the no-space variant used by the rank and flash-sale adapters.
        ViewUtil.setPriceText(tvSalePrdPrice, mData.getMinPrice());

        holder.itemView.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {
                // The id comes from the item captured at bind time, so a recycled row opens the
                // product it shows now.
                PlatformUtil.goSelfPrdDetail(mData.getId());
            }
        });


        GlideUtil.load(getContext(), mData.getProductImg(), ivSalePrdImg, R.drawable.img_default_shape_60_60);
    }
}
