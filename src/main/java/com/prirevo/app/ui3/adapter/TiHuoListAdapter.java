/*
 * Binds each goods entry to a cell of item_ti_huo_grid, with the same view IDs, spacer rule and
 * click target as the other grid adapter. The price is shown as plain text, a fixed label followed
 * by salePrice, with no market price or strike line.
 */
package com.prirevo.app.ui3.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.bean.CloudsBuyData;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.SingleClickListener;
import com.prirevo.app.view.YLCircleGifImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;

/**
 * class desc: 自营商品列表适配器
 */
public class TiHuoListAdapter extends BaseQuickAdapter<CloudsBuyData.GoodsListInfo, BaseViewHolder> {

   public TiHuoListAdapter() {
      super(R.layout.item_ti_huo_grid);
   }

   @Override
   protected void convert(BaseViewHolder helper,
                          final CloudsBuyData.GoodsListInfo item) {
      LinearLayout llItem = helper.getView(R.id.llPrdListItem);
      View vTopLine = helper.getView(R.id.vItemTopLine10);
      // Visibility is set in both branches because the holder may come from a row with the
      // opposite flag.
      if (item.isGridTopItem) {
         ViewUtil.goneViews(vTopLine);
      } else {
         ViewUtil.showViews(vTopLine);
      }
      TextView tvName = helper.getView(R.id.tvPrdName);
      // The tsvMarketPrice ID is read here as a plain TextView, so only text is set on it.
      TextView tvPrice = helper.getView(R.id.tsvMarketPrice);
      YLCircleGifImageView ivImage = helper.getView(R.id.ivPrdImage);

      Context context = llItem.getContext();
      ViewUtil.setText(tvName, item.goodsName);
      ViewUtil.setText(tvPrice, "提货券" + item.salePrice);

      // The listener captures this bind's item, so taps on a recycled row open the current
      // goodsId.
      llItem.setOnClickListener(new SingleClickListener() {
         @Override
         protected void onSingleClick(View v) {
            PlatformUtil.goSelfPrdDetail(item.goodsId);
         }
      });

      GlideUtil.load(context, item.goodsImageUrl, ivImage, R.drawable.img_default_shape_top_r10_170_170);
   }
}
