/*
 * Shows one deposit recharge record per row: its flow id as the order number, its creation time,
 * and the number of boxes added.
 */
package com.prirevo.app.ui.adapter2;

import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.mine.bean.RechargeRecordBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ViewUtil;

public class DepositRechargeRecordAdapter extends BaseQuickAdapter<RechargeRecordBean.RechargeRecordInfo.RechargeRecordItem, BaseViewHolder> {
    /**
     * Overwritten on every bind, so they reflect only the most recently bound row.
     */
    private TextView tvRechargeOrderId;
    private TextView tvRechargeDate;
    private TextView tvRechargeAmount;


    public DepositRechargeRecordAdapter() {
        super(R.layout.item_deposit_recharge_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeRecordBean.RechargeRecordInfo.RechargeRecordItem item) {
        tvRechargeOrderId = helper.getView(R.id.tvRechargeOrderId);
        tvRechargeDate = helper.getView(R.id.tvRechargeDate);
        tvRechargeAmount = helper.getView(R.id.tvRechargeAmount);
        // A null item returns after the views are looked up, leaving a recycled row with the text
        // of its previous item.
        if(item==null)return;
        ViewUtil.setText(tvRechargeOrderId, "订单号 ", item.getFlowId());
        ViewUtil.setText(tvRechargeDate, item.getCreatedAt());

        // For example, num "4" renders 增加4盒 with a trailing space. No remaining balance is shown,
        // unlike the income/expense list.
        StringBuffer sb=new StringBuffer().append("增加")
                .append(ParseUtil.parseLong(item.getNum()))
                .append("盒 ");
        ViewUtil.setText(tvRechargeAmount, sb.toString());
    }


}
