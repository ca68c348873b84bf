/*
 * Binds each group-buy product to an image, a lowest-price label drawn by TextPriceSpan2View and a
 * tap that opens the product's own detail page.
 */
package com.prirevo.app.ui.adapter2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.model.GroupPrdBean;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.SingleClickListener;
import com.prirevo.app.view.TextPriceSpan2View;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ImageTextGroupDbAdapter extends BaseQuickAdapter<GroupPrdBean.RecordsBean, BaseViewHolder> {

    public ImageTextGroupDbAdapter() {
        super(R.layout.item_image_text_group_db_prd);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupPrdBean.RecordsBean mData) {
        AppCompatImageView iv_image = helper.getView(R.id.ivGroupDbPrdImg);
        TextPriceSpan2View tsv_tips = helper.getView(R.id.tsvGroupDbPrdPrice);

        // The item's minimum price is passed as it is to the span view, which handles the text
        // layout.
        tsv_tips.setSpanPriceText(mData.getMinPrice());

        // 商品点击
        helper.itemView.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View view) {
                // A new listener is set on every bind, so a recycled view opens the product that
                // it now shows.
                PlatformUtil.goSelfPrdDetail(mData.getId());
            }
        });

        // 商品图片
        GlideUtil.load(getContext(), mData.getProductImg(), iv_image,
                R.drawable.img_default_shape_60_60);
    }
}
