/*
 * Binds pickup-voucher change records into item_clouds_buy_thq_list rows. Each row shows a signed
 * amount, date, operation type, remark and remaining total. The divider under a row is hidden for
 * a single-record list or for the last row, and shown for all other rows.
 */
package com.prirevo.app.ui.adapter2;

import android.view.View;
import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.bean.CloudsBuyThqListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ViewUtil;

public class CloudBuyThqAdapter extends BaseQuickAdapter<CloudsBuyThqListBean.RecordsDTO, BaseViewHolder> {

    public CloudBuyThqAdapter() {
        super(R.layout.item_clouds_buy_thq_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CloudsBuyThqListBean.RecordsDTO item) {
        TextView tvAdd = helper.getView(R.id.tvHandbagDetailAdd);
        TextView tvDate = helper.getView(R.id.tvHandbagDetailDate);
        TextView tvName = helper.getView(R.id.tvHandbagDetailName);
        TextView tvNum = helper.getView(R.id.tvHandbagDetailNum);
        TextView tvRemark = helper.getView(R.id.tvRemark);
        View vLine = helper.getView(R.id.vHandbagDetailLine);
        // Visibility is set on every branch because recycled rows may arrive with the divider
        // hidden from an earlier last position.
        if (ListUtil.isOnlyOne(getData())) {
            ViewUtil.goneViews(vLine);
        } else {
            if (ListUtil.isLastItem(getData(), getItemPosition(item))) {
                ViewUtil.goneViews(vLine);
            } else {
                ViewUtil.showViews(vLine);
            }
        }
        // addOrCut parsed as 0 selects "-", and any other parsed value selects "+". For example,
        // addOrCut "0" with amount 3 shows - and 3.
        ViewUtil.setText(tvAdd, ParseUtil.parseInt(item.getAddOrCut()) == 0 ? "-" : "+", item.getAmount());
        ViewUtil.setText(tvDate, item.getCreatedAt());
        ViewUtil.setText(tvName, item.getOperateType());
        ViewUtil.setText(tvRemark,"备注：", item.getRemark());
        ViewUtil.setText(tvNum, "剩余提货券", item.getTotalAmount());
    }

}
