/*
 * Binds a red packet record into a row: operation type as title, an optional date, and a signed
 * amount coloured by direction. The divider below a row is hidden only on the last row.
 */
package com.prirevo.app.ui.adapter2;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.bean.model.RedPacketListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;

public class MyRedPacketAdapter extends BaseQuickAdapter<RedPacketListBean.RecordsBean, BaseViewHolder> {

    private TextView tvRedPacketTitle;
    private TextView tvRedPacketDate;
    private TextView tvRedPacketPrice;

    public MyRedPacketAdapter() {
        super(R.layout.item_my_red_packet_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, RedPacketListBean.RecordsBean item) {
        // These fields are reassigned on every bind, so they only ever refer to the row bound
        // last.
        tvRedPacketTitle = holder.getView(R.id.tvRedPacketTitle);
        tvRedPacketDate = holder.getView(R.id.tvRedPacketDate);
        tvRedPacketPrice = holder.getView(R.id.tvRedPacketPrice);
        View vItemLine = holder.getView(R.id.vItemLine);

        ViewUtil.setText(tvRedPacketTitle, item.getOperateType());
        String dateTime = item.getCreatedAt();
        // An empty or null date hides the date view entirely instead of showing blank text.
        if (!TextUtils.isEmpty(dateTime)) {
            ViewUtil.setText(tvRedPacketDate, dateTime);
            ViewUtil.showViews(tvRedPacketDate);
        } else {
            ViewUtil.goneViews(tvRedPacketDate);
        }
        // Only the string 1 counts as an addition, shown as +amount in red. Any other value, null
        // included, shows -amount in the opaque colour 0xFF00D6AC.
        if ("1".equals(item.getAddOrCut())) {
            ViewUtil.setText(tvRedPacketPrice, "+", item.getAmount());
            ViewUtil.setTextColor(Color.RED, tvRedPacketPrice);
        } else {
            ViewUtil.setText(tvRedPacketPrice, "-", item.getAmount());
            ViewUtil.setTextColor(0xFF00D6AC, tvRedPacketPrice);
        }

        // The position is looked up from the item in the current data, so only the final row loses
        // its divider.
        if (ListUtil.isLastItem(getData(), getItemPosition(item))) {
            ViewUtil.goneViews(vItemLine);
        } else {
            ViewUtil.showViews(vItemLine);
        }
    }
}
