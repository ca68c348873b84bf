/*
 * Binds rows of a live-session product list. Each row shows its one-based position, the product
 * name, its minimum price run through a shared price format string, and its image. The buy label
 * is always shown, and tapping anywhere on the row opens that product's detail page by id.
 */
package com.prirevo.app.ui.adapter2;

import android.view.View;
import android.widget.TextView;

import com.android.library.YLCircleImageView;
import com.prirevo.app.R;
import com.prirevo.app.bean.QueryLivePrdBean;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.SingleClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;

public class LivePlaybackPrdDialogAdapter extends BaseQuickAdapter<QueryLivePrdBean.QueryLivePrdInfo, BaseViewHolder> {
    public LivePlaybackPrdDialogAdapter() {
        super(R.layout.item_live_playback_prd);
    }

    @Override
    protected void convert(BaseViewHolder holder, QueryLivePrdBean.QueryLivePrdInfo item) {
        TextView tvPrice = holder.getView(R.id.tvLivePrdPrice);
        TextView tvIndex = holder.getView(R.id.tvLivePrdIndex);
        TextView tvName = holder.getView(R.id.tvLivePrdName);
        TextView tvNowGoBuy = holder.getView(R.id.tvNowGoBuy);
        YLCircleImageView ivImage = holder.getView(R.id.ivLivePrdImage);

        // Positions are zero-based, so the first item shows "1" and the fifth shows "5".
        ViewUtil.setText(tvIndex, String.valueOf(getItemPosition(item) + 1));
        ViewUtil.setText(tvName, item.getName());
        // The price format comes from a string resource and is filled with the minimum price only.
        ViewUtil.setText(tvPrice, String.format(ResourceUtil.getString(R.string.comm_price_format), item.getMinPrice()));
        GlideUtil.load(holder.itemView.getContext(), item.getProductImg(), ivImage, R.drawable.img_default_shape_r3_110_110);

        ViewUtil.showViews(tvNowGoBuy);
        // The listener captures this row's item, so a tap opens the product bound here, not one
        // from a recycled row.
        holder.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                PlatformUtil.goSelfPrdDetail(item.getId());
            }
        });
    }
}
