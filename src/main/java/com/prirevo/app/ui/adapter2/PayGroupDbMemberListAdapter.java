/*
 * Shows team members as avatar cells and marks the member whose id equals the grabMemberId given
 * at construction. Items flagged isShowNumItem are placeholder cells that show a fixed join icon
 * instead of a member avatar.
 */
package com.prirevo.app.ui.adapter2;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.TeamMemberBean;
import com.prirevo.app.glide.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.List;

public class PayGroupDbMemberListAdapter extends BaseQuickAdapter<TeamMemberBean, BaseViewHolder> {
    private TextView tvGroupDbItemWin;
    private AppCompatImageView ivGroupDbItemAvatar;
    /**
     * Compared against each item's member id, and a match shows the win label on that cell only.
     */
    private String grabMemberId;

    public PayGroupDbMemberListAdapter(List<TeamMemberBean> memberDetailLiveData, String grabMemberId) {
        super(R.layout.item_pay_group_db_member_list_view, memberDetailLiveData);
        this.grabMemberId = grabMemberId;
    }

    @Override
    protected void convert(BaseViewHolder holder, TeamMemberBean item) {
        tvGroupDbItemWin = holder.getView(R.id.tvGroupDbItemWin);
        ivGroupDbItemAvatar = holder.getView(R.id.ivGroupDbItemAvatar);

        // Every item is checked, so if several items carry the same member id, each of them shows
        // the label.
        if (StringUtil.equals(grabMemberId, item.getMemberId())) {
            ViewUtil.showViews(tvGroupDbItemWin);
        } else {
            ViewUtil.goneViews(tvGroupDbItemWin);
        }

        // For a placeholder cell, the framed look is removed by clearing the background and
        // padding, because a recycled view may still carry it from a member cell.
        if (item.isShowNumItem) {
            ivGroupDbItemAvatar.setBackgroundResource(0);
            ivGroupDbItemAvatar.setPadding(0, 0, 0, 0);
            GlideUtil.load(holder.itemView.getContext(), R.drawable.ic_join_group_default, ivGroupDbItemAvatar);
        } else {
            // The one-pixel-dimension padding lets the bg_avatar_group_member background show as a
            // ring around the circular avatar.
            int px1 = ResourceUtil.getPx(R.dimen.sw_px_1);
            ivGroupDbItemAvatar.setPadding(px1, px1, px1, px1);
            ivGroupDbItemAvatar.setBackgroundResource(R.drawable.bg_avatar_group_member);
            GlideUtil.loadCircle(holder.itemView.getContext(), item.getAvatar(), ivGroupDbItemAvatar, R.drawable.bg_default_user_icon);
        }
    }
}
