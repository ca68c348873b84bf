/*
 * Fills an income settlement row from one income item: product image and name, order number, pay
 * time, buyer nickname and phone, order and fee amounts, and a checked or plain icon for the
 * wallet flag. The view fields are looked up again on each bind, so they always refer to the row
 * currently being bound.
 */
package com.prirevo.app.ui.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.android.library.YLCircleImageView;
import com.prirevo.app.R;
import com.prirevo.app.bean.IncomeBean;
import com.prirevo.app.glide.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;

public class IncomeSettlementDetailAdapter extends BaseQuickAdapter<IncomeBean.IncomeInfo.IncomeItem, BaseViewHolder> {
    /**
     * These are held as fields but reassigned at the start of every convert call, so outside
     * convert they point at the last row bound.
     */
    private TextView tvOrderAmount;
    private TextView tvFeesAmount;
    private TextView tvPrdName;
    private TextView tvFlowId;
    private TextView tvPrdNickName;
    private TextView tvPrdPhone;
    private TextView tvOrderPayDate;
    private YLCircleImageView ivPrdImage;
    private AppCompatImageView ivFeesState;

    public IncomeSettlementDetailAdapter() {
        super(R.layout.item_income_settlement);
    }

    @Override
    protected void convert(BaseViewHolder holder, final IncomeBean.IncomeInfo.IncomeItem item) {
        tvOrderAmount = (TextView) holder.getView(R.id.tvOrderAmount);
        tvFeesAmount = (TextView) holder.getView(R.id.tvFeesAmount);
        tvPrdName = (TextView) holder.getView(R.id.tvPrdName);
        tvFlowId = (TextView) holder.getView(R.id.tvFlowId);
        tvPrdNickName = (TextView) holder.getView(R.id.tvPrdNickName);
        tvPrdPhone = (TextView) holder.getView(R.id.tvPrdPhone);
        tvOrderPayDate = (TextView) holder.getView(R.id.tvOrderPayDate);
        ivPrdImage = (YLCircleImageView) holder.getView(R.id.ivPrdImage);
        ivFeesState = (AppCompatImageView) holder.getView(R.id.ivFeesState);

        final String productImg = item.getProductImg();
        GlideUtil.load(holder.itemView.getContext(), productImg, ivPrdImage, R.drawable.img_default_shape_r10_79_79);
        ViewUtil.setText(tvFlowId, "订单号：", item.getFlowId());
        ViewUtil.setText(tvOrderPayDate, "支付时间：", item.getPayTime());
        final String buyerNickName = item.getBuyerNickName();
        final String buyerPhone = item.getBuyerPhone();
        // An empty or null nickname or phone is written as empty text rather than skipped, so a
        // recycled row does not keep the previous buyer's values.
        if (!TextUtils.isEmpty(buyerNickName)) {
            ViewUtil.setText(tvPrdNickName, "昵称：", buyerNickName);
        } else {
            ViewUtil.setText(tvPrdNickName, "");
        }
        if (!TextUtils.isEmpty(buyerPhone)) {
            ViewUtil.setText(tvPrdPhone, "手机号：", buyerPhone);
        } else {
            ViewUtil.setText(tvPrdPhone, "");
        }
        // Only the exact string "1" shows the checked icon; null, empty or any other value falls
        // through to the plain icon.
        if ("1".equals(item.getIsWallet())) {
            ivFeesState.setImageResource(R.drawable.ic_btn_checked);
        } else {
            ivFeesState.setImageResource(R.drawable.ic_btn_normal);
        }
        ViewUtil.setText(tvPrdName, item.getProductName());
        ViewUtil.setPriceText(tvOrderAmount, item.getOrderPrice());
        ViewUtil.setPriceText(tvFeesAmount, item.getFeesAmount());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
