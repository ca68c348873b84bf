/*
 * Binds fan traffic records into rows that show who entered which section, a date formatted by
 * DateUtil followed by " >", and a circular avatar with a default user image. Tapping a row opens
 * the fan detail screen for that record's member id. The name shown falls back from nickname to
 * phone, and to nothing if both are empty.
 */
package com.prirevo.app.ui.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.FansDynamicBean;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.SingleClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.util.ViewUtil;

//粉丝流量雷达
public class FansFlowRadarListAdapter extends BaseQuickAdapter<FansDynamicBean.RecordsDTO, BaseViewHolder> {
    public FansFlowRadarListAdapter() {
        super(R.layout.item_fans_flow_radar_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FansDynamicBean.RecordsDTO mData) {
        TextView tvFlowRadarItemDate = helper.getView(R.id.tvFlowRadarItemDate);
        TextView tvFlowRadarItemContent = helper.getView(R.id.tvFlowRadarItemContent);
        AppCompatImageView ivFlowRadarItemAvatar = helper.getView(R.id.ivFlowRadarItemAvatar);

        // The name is the nickname if it is non-empty, otherwise the phone if that is non-empty,
        // otherwise nothing. Nickname "Amy" with theme "Shop" gives "Amy 进入了“Shop”板块". A record
        // with neither a nickname nor a phone gives text that starts with the space, as in "
        // 进入了“Shop”板块".
        StringBuilder lookSb = new StringBuilder();
        if (!TextUtils.isEmpty(mData.getOperationTheme())){
            if (!TextUtils.isEmpty(mData.getNickname())){
                lookSb.append(mData.getNickname());
            }else {
               if (!TextUtils.isEmpty(mData.getPhone())){
                   lookSb.append(mData.getPhone());
               }
            }
            ViewUtil.setText(tvFlowRadarItemContent, lookSb.append(" ").append("进入了“").append(mData.getOperationTheme()).append("”板块").toString());
            ViewUtil.showViews(tvFlowRadarItemContent);
        }else {
            ViewUtil.hideViews(tvFlowRadarItemContent);
        }
        // The listener is replaced on every bind, so a recycled row always opens the member it
        // currently shows.
        helper.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                //跳转到 粉丝详情->我的粉丝详情
                PlatformUtil.goFansDetail(mData.getMemberId());
            }
        });
        ViewUtil.setText(tvFlowRadarItemDate, DateUtil.dateFormatDate4FansFlowRadar(mData.getCreatedAt()), " >");
        GlideUtil.loadCircle(helper.itemView.getContext(), mData.getAvatar(), ivFlowRadarItemAvatar, R.drawable.bg_default_user_icon);
    }
}
