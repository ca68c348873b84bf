/*
 * Lists HandbagVipFansBean.RecordsBean fans, one row each, showing the creation date in
 * year-month-day form, the nickname, an optional level label, the phone number and the avatar
 * loaded through GlideUtil.loadCircle. The divider under a row is hidden for the last item of
 * getData and shown otherwise, so it depends on the adapter's current data and getItemPosition.
 */
package com.prirevo.app.ui.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.HandbagVipFansBean;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.view.SingleClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;

public class HandbagVipFansAdapter extends BaseQuickAdapter<HandbagVipFansBean.RecordsBean, BaseViewHolder> {
    public HandbagVipFansAdapter() {
        super(R.layout.item_handbag_vip_fans_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HandbagVipFansBean.RecordsBean item) {
        TextView tvLevel = holder.getView(R.id.tvHandbagLevelLabel);
        TextView tvDate = holder.getView(R.id.tvHandbagFansDate);
        TextView tvName = holder.getView(R.id.tvHandbagFansName);
        TextView tvPhone = holder.getView(R.id.tvHandbagFansPhone);
        AppCompatImageView ivImage = holder.getView(R.id.ivHandbagFansAvatar);
        View vLine = holder.getView(R.id.vFansLine);

        //分割线
        if (ListUtil.isOnlyOne(getData())) {//只有一条，就是最后的
            ViewUtil.goneViews(vLine);
        } else if (ListUtil.isLastItem(getData(), getItemPosition(item))) {//最后才隐藏
            ViewUtil.goneViews(vLine);
        } else {
            ViewUtil.showViews(vLine);
        }

        // createdAt is reformatted by DateUtil.parseDateYMD before it is shown.
        ViewUtil.setText(tvDate, DateUtil.parseDateYMD(item.getCreatedAt()));
        ViewUtil.setText(tvName, item.getNickname());
        // With no label, the text is set to empty rather than left alone, so a recycled row does
        // not show the previous fan's level.
        if (!TextUtils.isEmpty(item.getNewBagRuleLabel())) {
            ViewUtil.setText(tvLevel, "等级：", item.getNewBagRuleLabel());
        } else {
            ViewUtil.setText(tvLevel, "");
        }
        // The phone number is shown as returned, after the 手机号码： prefix.
        ViewUtil.setText(tvPhone, "手机号码：", item.getPhone());

        holder.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {

            }
        });

        // bg_default_user_icon is passed as the default drawable for the avatar view.
        GlideUtil.loadCircle(holder.itemView.getContext(), item.getAvatar(), ivImage, R.drawable.bg_default_user_icon);

    }
}
