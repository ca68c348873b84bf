/*
 * Binds each promotion product of an activity theme into a row: it loads the product image, opens
 * the product detail page on a click, and gives only the first row outer margins. Row margins are
 * set again on every bind because rows are recycled.
 */
package com.prirevo.app.ui.adapter2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.HomeActPromotionBean;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.SingleClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;

/**
 * 图文+促销组件
 */
public class ImageTextPromotionPrdAdapter extends BaseQuickAdapter<HomeActPromotionBean.RecordsBean.ActivityProductsThemePOBean.ProductsBean, BaseViewHolder> {

    public ImageTextPromotionPrdAdapter() {
        super(R.layout.item_home_promotion_prd);
    }

    @Override
    protected void convert(BaseViewHolder holder, final HomeActPromotionBean.RecordsBean.ActivityProductsThemePOBean.ProductsBean mData) {
        final AppCompatImageView ivPromotionPrdImg = (AppCompatImageView) holder.getView(R.id.ivPromotionPrdImg);
        final LinearLayout llPromotionPrd = (LinearLayout) holder.getView(R.id.llPromotionPrd);
        RecyclerView.LayoutParams layoutParams = null;
        // The cast fails if the row's parent is not a RecyclerView. In that case the exception is
        // printed, layoutParams stays null, and the margins are left as they are.
        try {
            layoutParams = (RecyclerView.LayoutParams) llPromotionPrd.getLayoutParams();//设置的父布局，在此布局下子项可以设置margin
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (layoutParams != null) {
            int itemPosition = getItemPosition(mData);
            // Position 0 gets a left margin of sw_px_5 and a right margin of sw_px_18. Every other
            // position is set back to 0, which clears the margins a recycled first row would
            // otherwise keep.
            if (itemPosition == 0) {
                layoutParams.leftMargin = ResourceUtil.getPx(R.dimen.sw_px_5);
                layoutParams.rightMargin = ResourceUtil.getPx(R.dimen.sw_px_18);
            } else {
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
            }
        }

        holder.itemView.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {
                PlatformUtil.goSelfPrdDetail(mData.getId());
            }
        });

        GlideUtil.load(getContext(), mData.getProductImg(), ivPromotionPrdImg, R.drawable.img_default_shape_60_60);
    }
}
