/*
 * Draws one step of a level timeline per HandbagLevelBean: a circle, a connector to the next step,
 * the level number and the number of fans needed to upgrade. The current user's rule id from
 * TCUserMgr decides the style. Levels at or below it get the d58900 circle and a solid connector,
 * higher levels get the 999 circle and a dotted connector, and the last row gets no connector at
 * all.
 */
package com.prirevo.app.ui.adapter2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prirevo.app.R;
import com.prirevo.app.bean.HandbagLevelBean;
import com.prirevo.app.util.PrdUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.login.TCUserMgr;

public class HandbagMemberLevelAdapter extends BaseQuickAdapter<HandbagLevelBean, BaseViewHolder> {
    public HandbagMemberLevelAdapter() {
        super(R.layout.item_handbag_member_level_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HandbagLevelBean item) {
        TextView tvCurrentLevel = holder.getView(R.id.tvHandbagCurrentLevel);
        TextView tvDate = holder.getView(R.id.tvHandbagLevelDate);
        TextView tvFansNum = holder.getView(R.id.tvHandbagFansNum);
        TextView tvFansDesc = holder.getView(R.id.tvHandbagFansNumDesc);
        View vCenter = holder.getView(R.id.bg_circle_18);
        View vBottomYellowLine = holder.getView(R.id.vYellowLine);
        LinearLayout vGrayDottedLine = holder.getView(R.id.llGrayDottedLine);


        //显示圆和线,为了不空一个,就在重新绑定的时候重新指定一遍
        long user = ParseUtil.parseLong(TCUserMgr.getInstance().getNewBagRuleId());
        long id = ParseUtil.parseLong(item.getId());
        // The fan description names the level one below this row. For id 4, showLevelId is 3.
        long showLevelId = id - 1;
        // Each branch sets both connector views explicitly, because a recycled holder would
        // otherwise keep the previous row's lines.
        if (user >= id) {
            vCenter.setBackgroundResource(R.drawable.bg_circle_d58900_size_18);
            ViewUtil.showViews(vBottomYellowLine);
            ViewUtil.goneViews(vGrayDottedLine);
            if (ListUtil.isLastItem(getData(), getItemPosition(item))) {
                ViewUtil.goneViews(vBottomYellowLine);
            }
        } else {
            vCenter.setBackgroundResource(R.drawable.bg_circle_999_size_18);
            ViewUtil.goneViews(vBottomYellowLine);
            if (ListUtil.isLastItem(getData(), getItemPosition(item))) {
                ViewUtil.goneViews(vGrayDottedLine);
            } else {
                ViewUtil.showViews(vGrayDottedLine);
            }
        }

        //日期暂不显示
        ViewUtil.goneViews(tvDate);
        // The text is set even though the view is hidden, so making tvDate visible again is enough
        // to show the date.
        ViewUtil.setText(tvDate, item.getCreatedAt());

        ViewUtil.setText(tvCurrentLevel, PrdUtil.getShowLevelNum(id));
        ViewUtil.setText(tvFansNum, String.valueOf(ParseUtil.parseLong(item.getConditionUpgrade())));
        String levelDesc = "V" + PrdUtil.getShowLevelNum(showLevelId) + "粉丝";
        // A showLevelId of 1 or less, which happens for ids up to 2, shows only 个粉丝. Higher ids
        // append the V-level of the previous step, such as 个 plus V…粉丝.
        if (showLevelId <= 1) {
            ViewUtil.setText(tvFansDesc, "个粉丝");
        } else {
            ViewUtil.setText(tvFansDesc, "个", levelDesc);
        }
    }
}
