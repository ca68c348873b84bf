/*
 * Binds balance recharge records with the flow id as the order number, the date, a title and an
 * amount that always carries a "+" prefix. The title shows the record's remark, or the layout's
 * original text when there is none.
 */
package com.prirevo.app.ui.adapter2;

import android.text.TextUtils;
import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.mine.bean.RechargeRecordBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;

public class BalanceRechargeRecordAdapter extends BaseQuickAdapter<RechargeRecordBean.RechargeRecordInfo.RechargeRecordItem, BaseViewHolder> {
    /**
     * These fields are reassigned on every convert call and only refer to the row bound last.
     */
    private TextView tvRechargeOrderId;
    private TextView tvRechargeDate;
    private TextView tvRechargeAmount;
    private TextView tvRechargeAmountTitle;

    public BalanceRechargeRecordAdapter() {
        super(R.layout.item_payment_balance_recharge_record);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final RechargeRecordBean.RechargeRecordInfo.RechargeRecordItem mData) {
        tvRechargeOrderId = holder.getView(R.id.tvRechargeOrderId);
        tvRechargeDate = holder.getView(R.id.tvRechargeDate);
        tvRechargeAmount = holder.getView(R.id.tvRechargeAmount);
        tvRechargeAmountTitle = holder.getView(R.id.tvRechargeAmountTitle);
        ViewUtil.setText(tvRechargeOrderId, "订单号 ", mData.getFlowId());
        ViewUtil.setText(tvRechargeDate, mData.getCreatedAt());
        // The title shows the remark when one exists; otherwise it shows the layout's own text,
        // kept on the view the first time it is bound.
        if (tvRechargeAmountTitle.getTag(R.id.tvRechargeAmountTitle) == null) {
            tvRechargeAmountTitle.setTag(R.id.tvRechargeAmountTitle, tvRechargeAmountTitle.getText());
        }
        if (!TextUtils.isEmpty(mData.getRemark())) {
            ViewUtil.setText(tvRechargeAmountTitle, mData.getRemark());
        } else {
            tvRechargeAmountTitle.setText((CharSequence) tvRechargeAmountTitle.getTag(R.id.tvRechargeAmountTitle));
        }

        // The "+" is fixed, so every recharge record appears as an increase.
        ViewUtil.setText(tvRechargeAmount, "+", mData.getAmount());
    }
}
