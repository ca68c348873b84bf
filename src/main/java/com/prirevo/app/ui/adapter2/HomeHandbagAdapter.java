/*
 * Shows handbag products in a horizontal strip with a price and image, each opening the
 * self-operated product detail on tap. Items get a right gap except the last, which has its
 * padding cleared so the strip ends flush; the gap is reset on every bind because holders are
 * recycled.
 */
package com.prirevo.app.ui.adapter2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.library.YLCircleImageView;
import com.prirevo.app.R;
import com.prirevo.app.bean.HomeHandbagInfo;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.SingleClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;

public class HomeHandbagAdapter extends BaseQuickAdapter<HomeHandbagInfo.ProductsListBean, BaseViewHolder> {

    /**
     * Reassigned in each bind, so they refer only to the latest bound row.
     */
    private YLCircleImageView ivHandbagImg;
    private FrameLayout flItemHandbag;
    private TextView tvHandbagPrice;

    public HomeHandbagAdapter() {
        super(R.layout.item_home_handbag);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, HomeHandbagInfo.ProductsListBean mData) {
        ivHandbagImg = baseViewHolder.getView(R.id.ivHandbagImg);
        flItemHandbag = baseViewHolder.getView(R.id.flItemHandbag);
        tvHandbagPrice = baseViewHolder.getView(R.id.tvHandbagPrice);

        // Only the minimum price is shown; this cell has no name or market price.
        ViewUtil.setPriceTextNoSpace(tvHandbagPrice, mData.getMinPrice());
        baseViewHolder.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                PlatformUtil.goSelfPrdDetail(mData.getId());
            }
        });
        GlideUtil.load(getContext(), mData.getProductImg(), ivHandbagImg, R.drawable.img_default_shape_r6_76_76);

        int itemViewPosition = getItemPosition(mData);

        // Example: with three items, positions 0 and 1 keep the sw_px_5 right padding and position
        // 2 has it cleared to zero.
        flItemHandbag.setPadding(0, 0, ResourceUtil.getPx(R.dimen.sw_px_5), 0);
        //最后一个Item，处理下padding，显示完整
        if (ListUtil.isLastItem(getData(), itemViewPosition)) {
            flItemHandbag.setPadding(0, 0, 0, 0);
        }

    }
}
