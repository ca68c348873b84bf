/*
 * Fills one deposit income/expense history row with order id, date, type description, wallet
 * balance, a box-count line and a signed amount. A single flag decides both the verb in the count
 * line and the sign before the amount. The flag is set when AliUtil maps the history type to 1.
 */
package com.prirevo.app.ui.adapter2;

import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.bean.IncomeExpensesBean;
import com.prirevo.app.util.AliUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ViewUtil;

public class DepositIncomeExpensesDetailAdapter extends BaseQuickAdapter<IncomeExpensesBean.IncomeExpensesInfo.IncomeExpenseItem, BaseViewHolder> {
    /**
     * These fields hold only the views of the row bound last. Each convert call overwrites them,
     * so they are meaningful only inside convert.
     */
    private TextView tvIncomeExpensesOrderId;
    private TextView tvIncomeExpensesDate;
    private TextView tvIncomeExpensesAmount;
    private TextView tvWalletSum;
    private TextView tvWalletSumNum;
    private TextView tvHistoryTypeDesc;


    public DepositIncomeExpensesDetailAdapter() {
        super(R.layout.item_deposit_income_expenses);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeExpensesBean.IncomeExpensesInfo.IncomeExpenseItem item) {
        tvIncomeExpensesOrderId = helper.getView(R.id.tvIncomeExpensesOrderId);
        tvIncomeExpensesDate = helper.getView(R.id.tvIncomeExpensesDate);
        tvIncomeExpensesAmount = helper.getView(R.id.tvIncomeExpensesAmount);
        tvWalletSum = helper.getView(R.id.tvWalletSum);
        tvWalletSumNum = helper.getView(R.id.tvWalletSumNum);
        tvHistoryTypeDesc = helper.getView(R.id.tvHistoryTypeDesc);
        // Any mapped value other than 1 is treated as an expense.
        boolean isIncomeExpenses=(AliUtil.getHistoryType(item.getHistoryType())==1);
        ViewUtil.setText(tvIncomeExpensesOrderId, "订单号 ", item.getId());
        ViewUtil.setText(tvWalletSum, "余额 "+item.getWalletSum(), "元");
        ViewUtil.setText(tvHistoryTypeDesc,item.getHistoryTypeDesc());
        // The string counts are parsed to longs before appending. For example, an income with num
        // "2" and sumNum "5" gives 增加2盒 剩余5盒.
        StringBuffer sb=new StringBuffer().append(isIncomeExpenses?"增加":"使用")
                .append(ParseUtil.parseLong(item.getNum()))
                .append("盒 ")
                .append("剩余")
                .append(ParseUtil.parseLong(item.getSumNum()))
                .append("盒");
        ViewUtil.setText(tvWalletSumNum, sb.toString());
        ViewUtil.setText(tvIncomeExpensesDate, item.getCreatedAt());
        // The sign comes from the same flag, so an income row reads "+" followed by the amount and
        // an expense row "-".
        ViewUtil.setText(tvIncomeExpensesAmount, isIncomeExpenses?"+" : "-", item.getAmount());
    }


}
