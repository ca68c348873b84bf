/*
 * Binds the user's collected products into item_my_collect_prd_list cells, with name, minimum
 * price and image. Tapping a cell opens the self-operated product detail.
 */
package com.prirevo.app.ui.adapter2;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.CollectPrdBean;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.SingleClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;

public class MyCollectPrdAdapter extends BaseQuickAdapter<CollectPrdBean.ProductCollectDTOListBean, BaseViewHolder> {
    public MyCollectPrdAdapter() {
        super(R.layout.item_my_collect_prd_list);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, CollectPrdBean.ProductCollectDTOListBean mData) {
        AppCompatImageView ivCollectPrdImg = helper.getView(R.id.ivCollectPrdImg);
        TextView tvCollectPrdPrice = helper.getView(R.id.tvCollectPrdPrice);
        TextView tvCollectPrdName = helper.getView(R.id.tvCollectPrdName);
        String imgUrl = mData.getProductImg();
        ViewUtil.setText(tvCollectPrdName, mData.getName());
        // Only the minimum price is shown. There is no market price or earning tag in this cell.
        ViewUtil.setPriceText(tvCollectPrdPrice, mData.getMinPrice());
        GlideUtil.load(getContext(), imgUrl, ivCollectPrdImg, R.drawable.img_default_shape_110_110);
        // The detail is opened with getProductId(), not a record id, and the listener is replaced
        // on every bind.
        helper.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                PlatformUtil.goSelfPrdDetail(mData.getProductId());
            }
        });
    }
}
