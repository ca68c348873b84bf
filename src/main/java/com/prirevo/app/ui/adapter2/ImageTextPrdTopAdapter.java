/*
 * Binds the top-products strip to a single image per item, with a tap opening that product's
 * detail page by id. The first item's side margins are set apart from the rest and are reset on
 * every bind.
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

public class ImageTextPrdTopAdapter extends BaseQuickAdapter<CustomizationInfo.ProductsListBean, BaseViewHolder> {

    public ImageTextPrdTopAdapter() {
        super(R.layout.item_image_text_prd_top);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomizationInfo.ProductsListBean mData) {
        LinearLayout ll_top = helper.getView(R.id.llPrdTop);

        // A cast failure is caught and logged, which leaves layoutParams null and skips the margin
        // change for this bind.
        RecyclerView.LayoutParams layoutParams = null;
        try {
            layoutParams = (RecyclerView.LayoutParams) ll_top.getLayoutParams();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (layoutParams != null) {
            // Position 0 gets sw_px_5 on the left and sw_px_18 on the right, while every later
            // item is set back to zero margins for recycled holders.
            if (getItemPosition(mData) == 0) {
                layoutParams.leftMargin = ResourceUtil.getPx(R.dimen.sw_px_5);
                layoutParams.rightMargin = ResourceUtil.getPx(R.dimen.sw_px_18);
            } else {
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
            }
        }

        AppCompatImageView iv_top = helper.getView(R.id.ivImageTextTop);
        // This listener uses the no-argument SingleClickListener constructor, while the other
        // product strips pass true.
        helper.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                PlatformUtil.goSelfPrdDetail(mData.getId());
            }
        });

        GlideUtil.load(getContext(), mData.getProductImg(), iv_top, R.drawable.img_default_shape_75_75);
    }
}
