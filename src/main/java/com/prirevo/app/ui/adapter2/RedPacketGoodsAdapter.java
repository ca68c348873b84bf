/*
 * Shows one image per row from a list of URL strings. The first row gets no left padding and every
 * later row gets a sw_px_12 left padding to space the images apart. The two view fields are
 * reassigned on every convert call.
 */
package com.prirevo.app.ui.adapter2;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.android.library.YLCircleImageView;
import com.prirevo.app.R;
import com.prirevo.app.glide.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;

/**
 * 类描述: 红包商品布局
 */
public class RedPacketGoodsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private YLCircleImageView ivItemImg;
    private FrameLayout flItemView;

    public RedPacketGoodsAdapter() {
        super(R.layout.item_red_packet_goods);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String mData) {
        ivItemImg = holder.getView(R.id.ivItemImg);
        flItemView = holder.getView(R.id.flItemView);

        GlideUtil.load(getContext(), mData, ivItemImg, R.drawable.img_default_shape_r6_76_76);
        // getItemPosition matches by equality in the data list, so a repeated URL resolves to its
        // first occurrence; a repeat of the first URL therefore also gets zero padding.
        boolean isFirst = getItemPosition(mData) == 0;
        if (isFirst) {
            flItemView.setPadding(0, 0, 0, 0);
        } else {
            flItemView.setPadding(ResourceUtil.getPx(R.dimen.sw_px_12), 0, 0, 0);
        }
    }
}
