/*
 * Binds one recharge record: the order number after its label prefix, the creation date, and the
 * amount, which always gets a plus sign in front.
 */
package com.prirevo.app.ui.adapter2;

import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.mine.bean.RechargeRecordBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;

public class WalletRechargeRecordAdapter extends BaseQuickAdapter<RechargeRecordBean.RechargeRecordInfo.RechargeRecordItem, BaseViewHolder> {
    /**
     * These fields are reassigned on each bind and hold the views of the last row bound.
     */
    private TextView tvRechargeOrderId;
    private TextView tvRechargeDate;
    private TextView tvRechargeAmount;

    public WalletRechargeRecordAdapter() {
        super(R.layout.item_wallet_recharge_record);
    }

    @Override
    protected void convert(BaseViewHolder holder, RechargeRecordBean.RechargeRecordInfo.RechargeRecordItem mData) {
        tvRechargeOrderId = holder.getView(R.id.tvRechargeOrderId);
        tvRechargeDate = holder.getView(R.id.tvRechargeDate);
        tvRechargeAmount = holder.getView(R.id.tvRechargeAmount);
        ViewUtil.setText(tvRechargeOrderId, "订单号 ", mData.getFlowId());
        ViewUtil.setText(tvRechargeDate, mData.getCreatedAt());
        // The amount is shown as returned by getAmount, with only the plus sign added and no price
        // formatting.
        ViewUtil.setText(tvRechargeAmount, "+", mData.getAmount());
    }
}
