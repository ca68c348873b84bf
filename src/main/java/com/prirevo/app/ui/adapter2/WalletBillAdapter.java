/*
 * Binds one wallet transaction row: title, date, an optional order number, a signed and colored
 * amount, and a logo loaded from the record's image URL. Long-pressing the order number copies its
 * displayed text through AliUtil.
 */
package com.prirevo.app.ui.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.mine.bean.WalletBillBean;
import com.prirevo.app.util.AliUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;

public class WalletBillAdapter extends BaseQuickAdapter<WalletBillBean.DataBean.RecordsBean, BaseViewHolder> {
    public WalletBillAdapter() {
        super(R.layout.item_wallet_bill);
    }

    @Override
    protected void convert(BaseViewHolder holder, WalletBillBean.DataBean.RecordsBean mData) {
        TextView tvTheme = holder.getView(R.id.tvWalletBillTheme);
        TextView tvWalletBillOrderId = holder.getView(R.id.tvWalletBillOrderId);
        TextView tvDate = holder.getView(R.id.tvWalletBillDate);
        TextView tvAmount = holder.getView(R.id.tvWalletBillAmount);
        AppCompatImageView ivLogo = holder.getView(R.id.ivWalletBillLogo);
        // The order-number line is shown only when getFlowId is non-empty. The label prefix and
        // the id are passed to setText as separate arguments.
        if (!TextUtils.isEmpty(mData.getFlowId())) {
            ViewUtil.showViews(tvWalletBillOrderId);
            ViewUtil.setText(tvWalletBillOrderId, "订单号 ", mData.getFlowId());
        } else {
            ViewUtil.goneViews(tvWalletBillOrderId);
        }
        tvWalletBillOrderId.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Copies the whole displayed text, including the label prefix before the id.
                // Returning false leaves the long press unconsumed.
                AliUtil.copyText(tvWalletBillOrderId.getText().toString());
                return false;
            }
        });
        ViewUtil.setText(tvTheme, mData.getTheme());
        ViewUtil.setText(tvDate, mData.getCreatedAt());
        //addOrCut 为 0 时显示为支出（深灰色、减号），否则为收入（红色、加号）
        boolean b = ParseUtil.parseInt(mData.getAddOrCut()) == 0;
        // For example, addOrCut "0" with amount "12.50" shows "-" followed by priceSurplusZero's
        // form of 12.50. Any other parsed value shows "+".
        ViewUtil.setTextColor(b ? 0xFF333333 : 0xFFFF0000, tvAmount);
        ViewUtil.setText(tvAmount, b ? "-" : "+", StringUtil.priceSurplusZero(mData.getAmount()));
        GlideUtil.load(holder.itemView.getContext(), mData.getImgUrl(), ivLogo, R.drawable.img_default_shape_round_35_35);
    }
}
