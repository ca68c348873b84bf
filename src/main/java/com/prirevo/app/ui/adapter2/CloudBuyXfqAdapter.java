/*
 * Binds consumption-voucher change records into item_clouds_buy_xfq_list rows. Each row shows a
 * signed amount, date, operation type, remark and remaining total. The divider under a row is
 * hidden when the list has one record or the row is last, and shown otherwise.
 */
package com.prirevo.app.ui.adapter2;

import android.view.View;
import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.bean.CloudsBuyXfqListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ViewUtil;

public class CloudBuyXfqAdapter extends BaseQuickAdapter<CloudsBuyXfqListBean.RecordsDTO, BaseViewHolder> {

    public CloudBuyXfqAdapter() {
        super(R.layout.item_clouds_buy_xfq_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CloudsBuyXfqListBean.RecordsDTO item) {
        TextView tvAdd = helper.getView(R.id.tvHandbagDetailAdd);
        TextView tvDate = helper.getView(R.id.tvHandbagDetailDate);
        TextView tvName = helper.getView(R.id.tvHandbagDetailName);
        TextView tvNum = helper.getView(R.id.tvHandbagDetailNum);
        TextView tvRemark = helper.getView(R.id.tvRemark);
        View vLine = helper.getView(R.id.vHandbagDetailLine);
        // Both branches set visibility explicitly. A recycled row could otherwise carry a hidden
        // divider from the previous record it showed.
        if (ListUtil.isOnlyOne(getData())) {
            ViewUtil.goneViews(vLine);
        } else {
            if (ListUtil.isLastItem(getData(), getItemPosition(item))) {
                ViewUtil.goneViews(vLine);
            } else {
                ViewUtil.showViews(vLine);
            }
        }
        // An addOrCut that parses to 0 yields the "-" prefix, and anything else yields "+". For
        // example, "2" with amount 8 shows + and 8.
        ViewUtil.setText(tvAdd, ParseUtil.parseInt(item.getAddOrCut()) == 0 ? "-" : "+", item.getAmount());
        ViewUtil.setText(tvDate, item.getCreatedAt());
        ViewUtil.setText(tvName, item.getOperateType());
        ViewUtil.setText(tvRemark,"备注：", item.getRemark());
        ViewUtil.setText(tvNum, "剩余消费券", item.getTotalAmount());
    }

}
