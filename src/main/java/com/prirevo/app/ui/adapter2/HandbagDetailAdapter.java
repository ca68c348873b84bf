/*
 * Binds HandbagDetailListBean.RecordsDTO records to rows, each showing a signed package amount,
 * the creation time, the history type name and the remaining VIP count. The divider under a row is
 * hidden for the last item of getData and shown otherwise. This relies on getData and
 * getItemPosition being up to date when the row is bound.
 */
package com.prirevo.app.ui.adapter2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prirevo.app.R;
import com.prirevo.app.bean.HandbagDetailListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;

public class HandbagDetailAdapter extends BaseQuickAdapter<HandbagDetailListBean.RecordsDTO, BaseViewHolder> {
    public HandbagDetailAdapter() {
        super(R.layout.item_handbag_detail_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HandbagDetailListBean.RecordsDTO item) {
        TextView tvAdd = holder.getView(R.id.tvHandbagDetailAdd);
        TextView tvDate = holder.getView(R.id.tvHandbagDetailDate);
        TextView tvName = holder.getView(R.id.tvHandbagDetailName);
        TextView tvNum = holder.getView(R.id.tvHandbagDetailNum);
        View vLine = holder.getView(R.id.vHandbagDetailLine);

        //分割线
        if (ListUtil.isOnlyOne(getData())) {//只有一条，就是最后的
            ViewUtil.goneViews(vLine);
        } else if (ListUtil.isLastItem(getData(), getItemPosition(item))) {//最后才隐藏
            ViewUtil.goneViews(vLine);
        } else {
            ViewUtil.showViews(vLine);
        }

        // An addOrCut that parses to 0 is shown with "-", and any other value with "+". The sign
        // is prefixed to the formatted package number.
        boolean b = ParseUtil.parseInt(item.getAddOrCut()) == 0;
        String type = b ? "-" : "+";
        ViewUtil.setText(tvAdd, type, StringUtil.priceSurplusZero(item.getPackageNumber()));
        ViewUtil.setText(tvDate, item.getCreatedAt());
        ViewUtil.setText(tvName, item.getHistoryTypeName());
        // The total is parsed to a long, so a total of "12" reads as VIP剩余12个.
        ViewUtil.setText(tvNum, "VIP剩余" + ParseUtil.parseLong(item.getTotalPackageNumber()) + "个");
    }
}
