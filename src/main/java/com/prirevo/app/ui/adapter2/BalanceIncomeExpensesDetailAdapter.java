/*
 * Binds wallet balance history entries with the order id, the balance with 元 appended, a
 * description, the creation time and a signed amount. The sign is chosen from the mapped history
 * type.
 */
package com.prirevo.app.ui.adapter2;

import android.text.TextUtils;
import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.bean.IncomeExpensesBean;
import com.prirevo.app.util.AliUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;

public class BalanceIncomeExpensesDetailAdapter extends BaseQuickAdapter<IncomeExpensesBean.IncomeExpensesInfo.IncomeExpenseItem, BaseViewHolder> {
    /**
     * These fields are reassigned on every convert call and only refer to the row bound last.
     */
    private TextView tvIncomeExpensesOrderId;
    private TextView tvIncomeExpensesDate;
    private TextView tvIncomeExpensesAmount;
    private TextView tvWalletSum;
    private TextView tvHistoryTypeDesc;

    public BalanceIncomeExpensesDetailAdapter() {
        super(R.layout.item_payment_balance_income_expenses);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final IncomeExpensesBean.IncomeExpensesInfo.IncomeExpenseItem mData) {
        tvIncomeExpensesOrderId = holder.getView(R.id.tvIncomeExpensesOrderId);
        tvIncomeExpensesDate = holder.getView(R.id.tvIncomeExpensesDate);
        tvIncomeExpensesAmount = holder.getView(R.id.tvIncomeExpensesAmount);
        tvWalletSum = holder.getView(R.id.tvWalletSum);
        tvHistoryTypeDesc = holder.getView(R.id.tvHistoryTypeDesc);
        ViewUtil.setText(tvIncomeExpensesOrderId, "订单号 ", mData.getId());
        ViewUtil.setText(tvWalletSum, "余额 ", mData.getWalletSum().concat("元"));
        // TextUtils.isEmpty treats null and "" alike, so the remark is shown whenever the type
        // description is missing.
        if (!TextUtils.isEmpty(mData.getHistoryTypeDesc())) {
            ViewUtil.setText(tvHistoryTypeDesc, mData.getHistoryTypeDesc());
        } else {
            ViewUtil.setText(tvHistoryTypeDesc, mData.getRemark());
        }

        ViewUtil.setText(tvIncomeExpensesDate, mData.getCreatedAt());
        // The sign depends on the mapped type code, not on the amount. A code of 1 shows "+"
        // before the amount, and any other code shows "-".
        boolean isIncome = AliUtil.getHistoryType(mData.getHistoryType()) == 1;
        ViewUtil.setText(tvIncomeExpensesAmount, isIncome ? "+" : "-", mData.getAmount());
    }
}
