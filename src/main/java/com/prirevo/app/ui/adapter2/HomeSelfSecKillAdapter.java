/*
 * Binds flash-sale product cards. Each card shows the product image and its minimum price, and a
 * tap opens the product detail by id.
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
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;

public class HomeSelfSecKillAdapter extends BaseQuickAdapter<SearchSelfPrdModel.RecordsBean, BaseViewHolder> {
    /**
     * Rewritten on every bind, so they refer only to the views of the most recently bound row.
     */
    private AppCompatImageView ivSelfSecKillImg;
    private TextView tvSelfSecKillSalePrice;

    public HomeSelfSecKillAdapter() {
        super(R.layout.item_home_self_sec_kill);
    }

    @Override
    protected void convert(BaseViewHolder holder, final SearchSelfPrdModel.RecordsBean mData) {
        ivSelfSecKillImg = holder.getView(R.id.ivSelfSecKillImg);
        tvSelfSecKillSalePrice = holder.getView(R.id.tvSelfSecKillSalePrice);


        // The price is written without a space, and the pixel size of the sw_px_40 dimension is
        // passed along, resolved at bind time, to adapt its text size.
        ViewUtil.adaptPriceTextSizeNoSpace(tvSelfSecKillSalePrice, mData.getMinPrice(), ResourceUtil.getPx(R.dimen.sw_px_40));

        holder.itemView.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {
                // Same destination as the rank and sale adapters: the product detail page for this
                // item's id.
                PlatformUtil.goSelfPrdDetail(mData.getId());
            }
        });


        GlideUtil.load(getContext(), mData.getProductImg(), ivSelfSecKillImg, R.drawable.img_default_shape_60_60);
    }
}
