/*
 * Binds self-run products in a two-column red packet zone grid. Each row shows the name, the price
 * prefixed by the rmb_money string and the product image, and a tap opens the product detail by
 * id. The left margin alternates by position, so odd-position items are offset from even-position
 * ones.
 */
package com.prirevo.app.ui.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.SingleClickListener;
import com.prirevo.app.view.YLCircleGifImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;

/**
 * 类描述: 红包专区列表
 */
public class RedPacketZoneListAdapter extends BaseQuickAdapter<SearchSelfPrdModel.RecordsBean, BaseViewHolder> {

    public RedPacketZoneListAdapter() {
        super(R.layout.item_red_packet_zone_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchSelfPrdModel.RecordsBean item) {
        LinearLayout llHandbagPrdItem = helper.getView(R.id.llHandbagPrdItem);
        TextView tvItemName = helper.getView(R.id.tvItemName);
        TextView tvItemPrice = helper.getView(R.id.tvItemPrice);
        YLCircleGifImageView ivItemImage = helper.getView(R.id.ivItemImage);

        // Taken from the row layout and used for the Glide image load at the end of the bind.
        Context context = llHandbagPrdItem.getContext();
        /*
          设置名称
         */
        ViewUtil.setText(tvItemName, item.getName());

        /*
          设置价格
         */
        ViewUtil.setText(tvItemPrice, ResourceUtil.getString(R.string.rmb_money), item.getMinPrice());

        /*
          设置边距
         */
        RecyclerView.LayoutParams params = null;
        // The cast is guarded; if it fails, params is null when it is handed to ViewUtil.setMargin
        // below.
        try {
            params = (RecyclerView.LayoutParams) llHandbagPrdItem.getLayoutParams();
        } catch (Exception e) {
            e.printStackTrace();
        }
        /*
          设置为双列
         */
        int margin = ResourceUtil.getPx(R.dimen.sw_px_10);
        // Positions 0, 2 and 4 get no margin, and positions 1 and 3 get a sw_px_10 left margin. A
        // position of -1 gives -1 % 2 == -1 in Java, so it also takes the margin branch.
        if (getItemPosition(item) % 2 == 0) {
            ViewUtil.setMargin(params, 0, 0, 0, 0);
        } else {
            ViewUtil.setMargin(params, margin, 0, 0, 0);
        }
        /*
          设置点击事件
         */
        llHandbagPrdItem.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // The click handler captures this bind's item, so the id opened is the one shown
                // in the row.
                PlatformUtil.goSelfPrdDetail(item.getId());
            }
        });


        /*
          设置图片
         */
        GlideUtil.load(context, item.getProductImg(), ivItemImage, R.drawable.img_default_shape_top_r10_170_170);
    }
}
