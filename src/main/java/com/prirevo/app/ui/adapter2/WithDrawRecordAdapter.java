/*
 * Binds one withdrawal record, showing its date, its state message, the wallet balance and the
 * withdrawn amount. Both money values go through ViewUtil.setPriceText, while the date and state
 * are set as plain text.
 */
package com.prirevo.app.ui.adapter2;

import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.bean.WithdrawRecordBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;

public class WithDrawRecordAdapter extends BaseQuickAdapter<WithdrawRecordBean.WithdrawRecordInfo.WithdrawRecordItem, BaseViewHolder> {
    /**
     * These fields are reassigned on every bind, so they hold the views of whichever row was bound
     * last.
     */
    private TextView tvWithdrawalAmount;
    private TextView tvWithdrawalDate;
    private TextView tvWithdrawalState;
    private TextView tvUserBalance;

    public WithDrawRecordAdapter() {
        super(R.layout.item_withdraw_record);
    }

    @Override
    protected void convert(BaseViewHolder holder, WithdrawRecordBean.WithdrawRecordInfo.WithdrawRecordItem mData) {
        tvWithdrawalAmount = holder.getView(R.id.tvWithdrawalAmount);
        tvWithdrawalDate = holder.getView(R.id.tvWithdrawalDate);
        tvWithdrawalState = holder.getView(R.id.tvWithdrawalState);
        tvUserBalance = holder.getView(R.id.tvUserBalance);
        ViewUtil.setText(tvWithdrawalDate, mData.getCreatedAt());
        ViewUtil.setText(tvWithdrawalState, mData.getStateMsg());
        ViewUtil.setPriceText(tvUserBalance, mData.getWalletAmount());
        ViewUtil.setPriceText(tvWithdrawalAmount, mData.getAmount());
    }
}
