/*
 * Binds exchange-voucher change records into item_clouds_buy_dhq_list rows. Each row shows a
 * signed amount, date, operation type, remark and remaining total. The divider under a row is
 * hidden when the list holds a single record or the row is last, and it is shown otherwise.
 */
package com.prirevo.app.ui.adapter2;

import android.view.View;
import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.bean.CloudsBuyDhqListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ViewUtil;

public class CloudBuyDhqAdapter extends BaseQuickAdapter<CloudsBuyDhqListBean.RecordsDTO, BaseViewHolder> {

    public CloudBuyDhqAdapter() {
        super(R.layout.item_clouds_buy_dhq_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CloudsBuyDhqListBean.RecordsDTO item) {
        TextView tvAdd = helper.getView(R.id.tvHandbagDetailAdd);
        TextView tvDate = helper.getView(R.id.tvHandbagDetailDate);
        TextView tvName = helper.getView(R.id.tvHandbagDetailName);
        TextView tvNum = helper.getView(R.id.tvHandbagDetailNum);
        TextView tvRemark = helper.getView(R.id.tvRemark);
        View vLine = helper.getView(R.id.vHandbagDetailLine);
        // Both hide and show are set because rows are recycled. A row reused from a last position
        // would otherwise keep its divider hidden.
        if (ListUtil.isOnlyOne(getData())) {
            ViewUtil.goneViews(vLine);
        } else {
            if (ListUtil.isLastItem(getData(), getItemPosition(item))) {
                ViewUtil.goneViews(vLine);
            } else {
                ViewUtil.showViews(vLine);
            }
        }
        // An addOrCut that parses to 0 gives the prefix "-", and any other value gives "+". For
        // example, "0" with amount 5 renders as - and 5, while "1" renders as + and 5.
        ViewUtil.setText(tvAdd, ParseUtil.parseInt(item.getAddOrCut()) == 0 ? "-" : "+", item.getAmount());
        ViewUtil.setText(tvDate, item.getCreatedAt());
        ViewUtil.setText(tvName, item.getOperateType());
        ViewUtil.setText(tvRemark,"备注：", item.getRemark());
        ViewUtil.setText(tvNum, "剩余兑换券", item.getTotalAmount());
    }

}
