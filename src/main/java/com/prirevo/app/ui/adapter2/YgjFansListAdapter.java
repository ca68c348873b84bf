/*
 * Binds one fan entry per row from the nested DTO of YjgFansListBean. It shows the nickname, the
 * creation date formatted by DateUtil.parseDateYMD, the phone and level with label prefixes, and a
 * circular avatar. A divider under each row is hidden for the final row.
 */
package com.prirevo.app.ui.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.YjgFansListBean;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.view.SingleClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;

public class YgjFansListAdapter extends BaseQuickAdapter<YjgFansListBean.YjgFansListResponseDTOSDTO,BaseViewHolder> {

    public YgjFansListAdapter() {
        super(R.layout.item_yjg_fans_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, YjgFansListBean.YjgFansListResponseDTOSDTO item) {
        TextView tvFansName = holder.getView(R.id.tvFansName);
        TextView tvFansDate = holder.getView(R.id.tvFansDate);
        TextView tvFansPhone = holder.getView(R.id.tvFansPhone);
        TextView tvFansLevel = holder.getView(R.id.tvFansLevel);
        AppCompatImageView ivFansHeader = holder.getView(R.id.ivFansHeader);
        View vFansLine = holder.getView(R.id.vFansLine);
        // The divider is hidden when the data holds a single entry, or when getItemPosition places
        // this item at the last position. Every other row shows it, so no line trails the end of
        // the list.
        if (ListUtil.isOnlyOne(getData())){
            ViewUtil.goneViews(vFansLine);
        }else if (ListUtil.isLastItem(getData(),getItemPosition(item))){
            ViewUtil.goneViews(vFansLine);
        }else {
            ViewUtil.showViews(vFansLine);
        }
        ViewUtil.setText(tvFansDate, DateUtil.parseDateYMD(item.getCreatedAt()));
        ViewUtil.setText(tvFansName, item.getNickname());
        // An empty level label sets blank text rather than hiding the view. This keeps a recycled
        // row from showing an earlier fan's level, while the view itself always stays visible.
        if (!TextUtils.isEmpty(item.getYjgRuleLabel())){
            ViewUtil.setText(tvFansLevel,"等级：", item.getYjgRuleLabel());
        }else {
            ViewUtil.setText(tvFansLevel,"");
        }
        ViewUtil.showViews(tvFansLevel);
        ViewUtil.setText(tvFansPhone,"手机号码：", item.getPhone());
        holder.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {

            }
        });
        // The avatar is loaded cropped to a circle, and bg_default_user_icon is passed as the
        // default image for this load.
        GlideUtil.loadCircle(holder.itemView.getContext(), item.getAvatar(), ivFansHeader, R.drawable.bg_default_user_icon);
    }

}
