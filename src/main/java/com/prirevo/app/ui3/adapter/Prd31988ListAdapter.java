/*
 * Binds each goods entry to a cell of item_prd_31988_grid, one recycled holder at a time through
 * the inherited convert callback. It hides the top spacer for entries flagged as grid-top items
 * and shows the sale price beside a struck-through market price. It loads the goods image over a
 * rounded placeholder and opens the product detail by goodsId on a single tap.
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
import com.prirevo.app.view.TextPriceSpan4View_12_18_12;
import com.prirevo.app.view.YLCircleGifImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;

/**
 * class desc: 自营商品列表适配器
 */
public class Prd31988ListAdapter extends BaseQuickAdapter<CloudsBuyData.GoodsListInfo, BaseViewHolder> {

   public Prd31988ListAdapter() {
      super(R.layout.item_prd_31988_grid);
   }

   @Override
   protected void convert(BaseViewHolder helper,
                          final CloudsBuyData.GoodsListInfo item) {
      LinearLayout llItem = helper.getView(R.id.llPrdListItem);
      View vTopLine = helper.getView(R.id.vItemTopLine10);
      // Both branches are needed because holders are recycled: a row reused from a grid-top item
      // would otherwise keep its spacer hidden.
      if (item.isGridTopItem) {
         ViewUtil.goneViews(vTopLine);
      } else {
         ViewUtil.showViews(vTopLine);
      }
      TextView tvName = helper.getView(R.id.tvPrdName);
      TextPriceSpan4View_12_18_12 tsvPrice = helper.getView(R.id.tsvMarketPrice);
      YLCircleGifImageView ivImage = helper.getView(R.id.ivPrdImage);

      Context context = llItem.getContext();
      tsvPrice.setSpanPriceText(item.salePrice, false, item.marketPrice, false);
      // Called after setSpanPriceText, so the strike line is applied to the text that call has
      // just set.
      tsvPrice.setMarketPriceStrikeLine();
      ViewUtil.setText(tvName, item.goodsName);
      // A fresh listener is created on every bind and captures this item, so a recycled row never
      // opens the goodsId of the entry it showed before.
      llItem.setOnClickListener(new SingleClickListener() {
         @Override
         protected void onSingleClick(View v) {
            PlatformUtil.goSelfPrdDetail(item.goodsId);
         }
      });

      GlideUtil.load(context, item.goodsImageUrl, ivImage, R.drawable.img_default_shape_top_r10_170_170);
   }
}
