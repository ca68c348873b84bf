/*
 * Binds one invite ranking row: the shown rank, nickname, invite count and a circle-cropped
 * avatar. It also hides the divider under the last row.
 */
package com.prirevo.app.ui.adapter2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.InviteRankListBean;
import com.prirevo.app.glide.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;

/**
 * @Description: 排行榜列表
 */
public class InviteRankListAdapter extends BaseQuickAdapter<InviteRankListBean, BaseViewHolder> {


    public InviteRankListAdapter() {
        super(R.layout.item_invite_rank_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, InviteRankListBean bean) {
        TextView ivInviteRankItemNickName = (TextView) holder.getView(R.id.ivInviteRankItemNickName);
        TextView tvInviteRankItemPosition = (TextView) holder.getView(R.id.tvInviteRankItemPosition);
        AppCompatImageView ivInviteRankItemAvatar = (AppCompatImageView) holder.getView(R.id.ivInviteRankItemAvatar);
        TextView tvInviteRankItemInviteNum = (TextView) holder.getView(R.id.tvInviteRankItemInviteNum);
        View vInviteRankListItemLine = holder.getView(R.id.vInviteRankListItemLine);

        // The shown rank is the list index plus 4, so index 0 displays "4" and index 2 displays
        // "6".
        int itemPosition = getItemPosition(bean);
        ViewUtil.setText(tvInviteRankItemPosition,String.valueOf(itemPosition + 4));

        // With 10 items only index 9 hides the divider. Every other row shows it again, since a
        // recycled last row would otherwise keep it hidden.
        if (itemPosition == (getItemCount() - 1)) {
            ViewUtil.goneViews(vInviteRankListItemLine);
        } else {
            ViewUtil.showViews(vInviteRankListItemLine);
        }

        ViewUtil.setText(ivInviteRankItemNickName, bean.getNickname());
        ViewUtil.setText(tvInviteRankItemInviteNum, bean.getCount());

        // The avatar is cropped to a circle, with the default user icon as the placeholder.
        GlideUtil.loadCircle(holder.itemView.getContext(), bean.getAvatar(), ivInviteRankItemAvatar, R.drawable.bg_default_user_icon);
    }
}
