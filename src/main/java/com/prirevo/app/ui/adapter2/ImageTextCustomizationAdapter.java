/*
 * Binds the products of a customization strip to an image and a tap that opens the product's own
 * detail page by id. The first item gets different side margins from the rest, and those margins
 * are reset on every bind.
 */
package com.prirevo.app.ui.adapter2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.CustomizationInfo;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.SingleClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;

public class ImageTextCustomizationAdapter extends BaseQuickAdapter<CustomizationInfo.ProductsListBean, BaseViewHolder> {

    public ImageTextCustomizationAdapter() {
        super(R.layout.item_image_text_customization_prd);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomizationInfo.ProductsListBean mData) {
        AppCompatImageView iv_image = helper.getView(R.id.ivCustomizationPrdImg);
        LinearLayout ll_prd = helper.getView(R.id.llCustomizationPrd);

        // The cast is guarded so that params of another type leave layoutParams null, and then no
        // margins are changed.
        RecyclerView.LayoutParams layoutParams = null;
        try {
            layoutParams = (RecyclerView.LayoutParams) ll_prd.getLayoutParams();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (layoutParams != null) {
            // The first item gets a sw_px_5 left margin and a sw_px_18 right margin, and all the
            // others are set back to zero so recycled rows lose the first item's spacing.
            if (getItemPosition(mData) == 0) {
                layoutParams.leftMargin = ResourceUtil.getPx(R.dimen.sw_px_5);
                layoutParams.rightMargin = ResourceUtil.getPx(R.dimen.sw_px_18);
            } else {
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
            }
        }

        // 商品点击
        helper.itemView.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View view) {
                // The id of the item bound at this moment is captured, and the listener is
                // replaced on every bind.
                PlatformUtil.goSelfPrdDetail(mData.getId());
            }
        });

        // 商品图片
        GlideUtil.load(getContext(), mData.getProductImg(), iv_image,
                R.drawable.img_default_shape_60_60);
    }
}
