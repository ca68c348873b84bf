/*
 * Lays out group member avatars in a row built from the list given at construction. The first
 * member gets the tvIsColonel label and a wide left inset. The last member gets no right inset.
 * Items flagged isShowNumItem show a fixed join-group image instead of a circular avatar.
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
import com.calrolix.lib.base.util.ViewUtil;

import java.util.List;

public class DetailGroupMemberListAdapter extends BaseQuickAdapter<TeamMemberBean, BaseViewHolder> {

    /**
     * These fields hold only the last bound row's views; convert reassigns them before each use.
     */
    private TextView tvIsColonel;
    private AppCompatImageView ivGroupItemAvatar;

    public DetailGroupMemberListAdapter(List<TeamMemberBean> data) {
        super(R.layout.item_detail_group_member_list_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamMemberBean item) {
        tvIsColonel = helper.getView(R.id.tvIsColonel);
        ivGroupItemAvatar = helper.getView(R.id.ivGroupItemAvatar);
        // Only index 0 shows the label. A bean equal to the first one also resolves to index 0
        // through getItemPosition.
        if (getItemPosition(item) == 0) {
            ViewUtil.showViews(tvIsColonel);
        } else {
            ViewUtil.goneViews(tvIsColonel);
        }

        // With three items, index 0 gets 60 left and 7 right, index 1 gets 7 on both sides, and
        // index 2 gets 7 left and 0 right. A single-item list takes only the first branch.
        if (getItemPosition(item) == 0) {
            helper.itemView.setPadding(ResourceUtil.getPx(R.dimen.sw_px_60),
                    0, ResourceUtil.getPx(R.dimen.sw_px_7), 0);
        } else if (getItemPosition(item) == getItemCount() - 1) {
            helper.itemView.setPadding(ResourceUtil.getPx(R.dimen.sw_px_7),
                    0, 0, 0);
        } else {
            helper.itemView.setPadding(ResourceUtil.getPx(R.dimen.sw_px_7),
                    0, ResourceUtil.getPx(R.dimen.sw_px_7), 0);
        }

        // Background and padding are cleared here and set in the other branch, so a recycled
        // avatar does not mix the two styles.
        if (item.isShowNumItem) {
            ivGroupItemAvatar.setBackgroundResource(0);
            ivGroupItemAvatar.setPadding(0, 0, 0, 0);
            GlideUtil.load(helper.itemView.getContext(), R.drawable.ic_join_group_default, ivGroupItemAvatar);
        } else {
            // A 1-unit padding on every side leaves the background drawable visible around the
            // circular image.
            int px = ResourceUtil.getPx(R.dimen.sw_px_1);

            ivGroupItemAvatar.setPadding(px, px, px, px);
            ivGroupItemAvatar.setBackgroundResource(R.drawable.bg_avatar_group_member);
            GlideUtil.loadCircle(helper.itemView.getContext(), item.getAvatar(), ivGroupItemAvatar, R.drawable.bg_default_user_icon);
        }
    }
}
