/*
 * Each item carries a JSON string that is parsed into BillionsSubsidiesJsonBean on every bind, and
 * the row is filled from that parsed object. It shows the sold count, the sold share of total
 * stock as a percentage, subsidy and coupon labels only when their values are positive, a
 * struck-through market price, the sale price, and the title with a leading image chosen by
 * product type. A tap goes to the detail screen of the first PrdUtil type check that matches the
 * item's type, using the goods id from the JSON.
 */
package com.prirevo.app.ui.adapter2;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.bean.BillionsSubsidiesInfo;
import com.prirevo.app.bean.model.BillionsSubsidiesJsonBean;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.PrdUtil;
import com.prirevo.app.util.TextViewHelper;
import com.prirevo.app.view.SingleClickListener;
import com.prirevo.app.view.YLCircleGifImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;

import java.text.NumberFormat;

public class BillionsSubsidiesPrdListAdapter extends BaseQuickAdapter<BillionsSubsidiesInfo, BaseViewHolder> {

    public BillionsSubsidiesPrdListAdapter() {
        super(R.layout.item_billions_subsidies_prd_list);
    }


    /**
     * Both strings are parsed, divided and formatted with the default-locale percent format, which
     * multiplies by 100. For example, "30" and "120" give 0.25, which formats as "25%". A zero
     * total gives Infinity or NaN rather than an exception, and that value is what gets formatted.
     */
    public String percentInstance(String cnt1, String cnt2) {
        Double d1 = ParseUtil.parseDouble(cnt1);
        Double d2 = ParseUtil.parseDouble(cnt2);
        double result = d1 / d2;
        NumberFormat nt = NumberFormat.getPercentInstance();
        // The percent format's maximum fraction digits stay at their default, so results such as
        // 0.333 show as a whole percentage.
        nt.setMinimumFractionDigits(0);
        return nt.format(result);
    }


    @Override
    protected void convert(final BaseViewHolder holder, final BillionsSubsidiesInfo mData) {
        TextView tvPrdName = holder.getView(R.id.tvPrdName);
        TextView tvVolume = holder.getView(R.id.tvVolume);
        TextView tvPrdCoupon = holder.getView(R.id.tvPrdCoupon);
        TextView tvPrdMarketPrice = holder.getView(R.id.tvPrdMarketPrice);
        TextView tvPrdSalePrice = holder.getView(R.id.tvPrdSalePrice);
        TextView tvVolumeProportion = holder.getView(R.id.tvVolumeProportion);
        TextView tvPrdSubsidies = holder.getView(R.id.tvPrdSubsidies);
        BillionsSubsidiesJsonBean goodsListInfo = FastJsonUtils.parseObject(mData.getJson(), BillionsSubsidiesJsonBean.class);
        // If the JSON does not parse, nothing below runs, so no text, image or click listener is
        // set for this row.
        if (goodsListInfo == null) return;

        // Trailing zeros are trimmed from the sales volume before 件 is appended, for example a
        // volume of "12.00" shows as 12件.
        ViewUtil.setText(tvVolume, "已抢", StringUtil.priceSurplusZero(goodsListInfo.getSalesVolume()) + "件");
        ViewUtil.setText(tvVolumeProportion, "已抢", percentInstance(goodsListInfo.getSalesVolume(), goodsListInfo.getTotalStock()));

        // The label is shown only for a parsed value above zero. It is explicitly hidden
        // otherwise, so a recycled row does not keep the previous item's subsidy.
        if (ParseUtil.parseDouble(goodsListInfo.getSubsidizePrices()) > 0) {
            // The text is fitted using the sw_px_75 dimension, so long amounts shrink rather than
            // overflow the label.
            ViewUtil.adaptTextSize(tvPrdSubsidies, "补贴" + StringUtil.priceSurplusZero(goodsListInfo.getSubsidizePrices()), ResourceUtil.getPx(R.dimen.sw_px_75));
            ViewUtil.showViews(tvPrdSubsidies);
        } else {
            ViewUtil.goneViews(tvPrdSubsidies);
        }
        // The coupon label follows the same rule as the subsidy label: it is shown only for a
        // positive parsed price and hidden otherwise.
        if (ParseUtil.parseDouble(goodsListInfo.getCouponPrice()) > 0) {
            ViewUtil.adaptTextSize(tvPrdCoupon, "隐藏券¥" + StringUtil.priceSurplusZero(goodsListInfo.getCouponPrice()), ResourceUtil.getPx(R.dimen.sw_px_75));
            ViewUtil.showViews(tvPrdCoupon);
        } else {
            ViewUtil.goneViews(tvPrdCoupon);
        }

        YLCircleGifImageView ivBillionsSubsidiesPrd = holder.getView(R.id.ivBillionsSubsidiesPrd);
        Context context = holder.itemView.getContext();

        tvPrdMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        ViewUtil.setText(tvPrdMarketPrice, PrdUtil.getMarketPriceDesc(goodsListInfo.getType(), goodsListInfo.getMarketPrice()));
        ViewUtil.setText(tvPrdSalePrice, StringUtil.priceSurplusZero(goodsListInfo.getSalePrice()));

        // The product type selects the image placed before the title text.
        tvPrdName.setText(TextViewHelper.setLeftImage(context, goodsListInfo.getType(), goodsListInfo.getTitle()));

        holder.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // The platform type comes from the outer item, while the goods id comes from the
                // parsed JSON. When no type check matches, the tap does nothing.
                String type = mData.getType();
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
        // The image URL comes from the parsed JSON, and a default drawable is passed with it.
        GlideUtil.load(context, goodsListInfo.getImg(), ivBillionsSubsidiesPrd, R.drawable.img_default_shape_r6_100_100);
    }


}
