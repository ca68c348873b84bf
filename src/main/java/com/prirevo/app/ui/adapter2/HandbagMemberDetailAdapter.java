/*
 * Binds the same HandbagDetailListBean.RecordsDTO records as the VIP history, but shows user
 * counts: the signed actual-own-user number, the creation time, the history type name and the
 * remaining user total. The divider under a row is hidden for the last item of getData and shown
 * otherwise, using the adapter's current data and getItemPosition.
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

public class HandbagMemberDetailAdapter extends BaseQuickAdapter<HandbagDetailListBean.RecordsDTO, BaseViewHolder> {
    public HandbagMemberDetailAdapter() {
        super(R.layout.item_handbag_member_detail_list);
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

        // An addOrCut that parses to 0 gets "-" and any other value gets "+", prefixed to the
        // formatted actual-own-user number.
        boolean b = ParseUtil.parseInt(item.getAddOrCut()) == 0;
        String type = b ? "-" : "+";
        ViewUtil.setText(tvAdd, type, StringUtil.priceSurplusZero(item.getActualOwnUserNumber()));
        ViewUtil.setText(tvDate, item.getCreatedAt());
        ViewUtil.setText(tvName, item.getHistoryTypeName());
        // The parsed total is concatenated after 剩余用户, and 个 is passed to ViewUtil.setText as a
        // separate second argument.
        ViewUtil.setText(tvNum, "剩余用户" + ParseUtil.parseLong(item.getTotalActualOwnUserNumber()), "个");
    }
}
