/*
 * Binds red packet grab records. Each row shows the creation time, the nickname, the amount
 * followed by 元 and the avatar, and shows the best tag only for a record whose isBest is true. The
 * tag is explicitly shown or hidden on every bind, so a recycled row never keeps the previous
 * record's tag state.
 */
package com.prirevo.app.ui.adapter2;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.LiveGetRedPacketBean;
import com.prirevo.app.glide.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;

/**
 * 类描述: 抢红包记录
 *
 */
public class RedPacketRecordAdapter extends BaseQuickAdapter<LiveGetRedPacketBean.RedPacketRecordPOSBean, BaseViewHolder> {
    public RedPacketRecordAdapter() {
        super(R.layout.item_red_packet_record);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, LiveGetRedPacketBean.RedPacketRecordPOSBean bean) {
        TextView tvRedPacketRecordCreateTime = baseViewHolder.getView(R.id.tvRedPacketRecordCreateTime);
        TextView tvRedPacketRecordNickName = baseViewHolder.getView(R.id.tvRedPacketRecordNickName);
        TextView tvRedPacketRecordAmount = baseViewHolder.getView(R.id.tvRedPacketRecordAmount);
        TextView tvRedPacketRecordBest = baseViewHolder.getView(R.id.tvRedPacketRecordBest);
        AppCompatImageView ivRedPacketRecordAvatar = baseViewHolder.getView(R.id.ivRedPacketRecordAvatar);

        ViewUtil.setText(tvRedPacketRecordCreateTime, bean.getCreateTime());
        ViewUtil.setText(tvRedPacketRecordNickName, bean.getNickName());
        // The amount goes through StringUtil.replaceSurplusZero first, and "元" is passed as the
        // suffix to ViewUtil.setText.
        ViewUtil.setText(tvRedPacketRecordAmount, StringUtil.replaceSurplusZero(bean.getAmount()), "元");

        // The avatar uses the row view's context and the default user icon drawable.
        GlideUtil.load(baseViewHolder.itemView.getContext(), bean.getImgUrl(), ivRedPacketRecordAvatar, R.drawable.bg_default_user_icon);

        // Both branches are required because RecyclerView reuses row views; without the gone
        // branch, a tag shown for one record would stay visible on a later one.
        if (bean.isBest()) {
            ViewUtil.showViews(tvRedPacketRecordBest);
        } else {
            ViewUtil.goneViews(tvRedPacketRecordBest);
        }
    }
}
