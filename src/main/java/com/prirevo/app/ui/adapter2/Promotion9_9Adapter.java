/*
 * Binds promotion items, where each entry carries a platform type and a JSON string that describes
 * a product. convert passes both to showPrdItem. That method parses the JSON into PrdJsonBean,
 * fills the title, sale price and struck-through market price, and loads the image. The tap
 * handler uses the type to pick which platform's detail page opens for the parsed goods id.
 */
package com.prirevo.app.ui.adapter2;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.android.library.YLCircleImageView;
import com.prirevo.app.R;
import com.prirevo.app.bean.model.PrdJsonBean;
import com.prirevo.app.bean.model.Promotion9_9Bean;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.PrdUtil;
import com.prirevo.app.view.SingleClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;

public class Promotion9_9Adapter extends BaseQuickAdapter<Promotion9_9Bean.FocusContextDOSBean, BaseViewHolder> {

    public Promotion9_9Adapter() {
        super(R.layout.item_promotion_9_9_list);
    }


    @Override
    protected void convert(BaseViewHolder holder, Promotion9_9Bean.FocusContextDOSBean t) {
        TextView tvName = holder.getView(R.id.tvPrdName);
        TextView tvMarketPrice = holder.getView(R.id.tvPrdMarketPrice);
        TextView tvSalePrice = holder.getView(R.id.tvPrdSalePrice);
        YLCircleImageView ivImage = holder.getView(R.id.ivPrdItemImg);
        // The whole row is passed as the click target and as the view that showPrdItem reveals.
        showPrdItem(holder.itemView, ivImage, t.getType(), t.getJson(), tvName, tvSalePrice, tvMarketPrice);
    }

    private void showPrdItem(View itemView, YLCircleImageView ivImage, String type, String json, TextView tvName, TextView tvPrice, TextView tvMarketPrice) {
        PrdJsonBean goodsListInfo = FastJsonUtils.parseObject(json, PrdJsonBean.class);
        // When the JSON does not yield a bean, the method returns here, and none of the row's
        // views are set.
        if (goodsListInfo == null)
            return;
        ViewUtil.showViews(itemView);

        // The sale price passes through StringUtil.replaceSurplusZero, then goes to
        // ViewUtil.adaptTextSize together with the sw_px_85 dimension.
        ViewUtil.adaptTextSize(tvPrice, StringUtil.replaceSurplusZero(goodsListInfo.getSalePrice()), ResourceUtil.getPx(R.dimen.sw_px_85));

        tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        ViewUtil.setPriceText(tvMarketPrice, goodsListInfo.getMarketPrice());

        ViewUtil.setText(tvName, goodsListInfo.getTitle());
        itemView.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {
                // The type tests run in the order written, and the first match picks the detail
                // page; a type that matches none of them makes the tap do nothing.
                if (PrdUtil.isJdPrd(type)) {
                    PlatformUtil.goJdPrdDetail(goodsListInfo.getGoodsId());
                } else if (PrdUtil.isPddPrd(type)) {
                    PlatformUtil.goPddPrdDetail(goodsListInfo.getGoodsId());
                } else if (PrdUtil.isTaoBaoPrd(type)) {
                    PlatformUtil.goTbPrdDetail(goodsListInfo.getGoodsId());
                } else if (PrdUtil.isWphPrd(type)) {
                    PlatformUtil.goWphPrdDetail(goodsListInfo.getGoodsId());
                } else if (PrdUtil.isSelfPrd(type)) {
                    PlatformUtil.goSelfPrdDetail(goodsListInfo.getGoodsId());
                }
            }
        });

        // The image is loaded through GlideUtil with a rounded default drawable.
        GlideUtil.load(itemView.getContext(), goodsListInfo.getImg(), ivImage, R.drawable.img_default_shape_r8_79_79);
    }

}
