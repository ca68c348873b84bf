/*
 * Shows the group members in a row, where the first item is marked as the leader and receives
 * wider outer padding. Items flagged isShowNumItem are placeholders with a fixed join icon. When
 * their name has the form 仅剩N个, the count N is coloured red and the surrounding text dark grey.
 * Both padding and the leader label depend on the item's position looked up in the adapter's data.
 */
package com.prirevo.app.ui.adapter2;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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

public class PayGroupMemberListAdapter extends BaseQuickAdapter<TeamMemberBean, BaseViewHolder> {
    /**
     * These view fields are reassigned on every convert call and only refer to the most recently
     * bound row.
     */
    private TextView tvIsColonel;
    private TextView tvGroupItemName;
    private AppCompatImageView ivGroupItemAvatar;
    public PayGroupMemberListAdapter(List<TeamMemberBean> memberDetailLiveData) {
        super(R.layout.item_pay_group_member_list_view, memberDetailLiveData);
    }

    @Override
    protected void convert(BaseViewHolder holder, TeamMemberBean item) {
        tvIsColonel = holder.getView(R.id.tvIsColonel);
        tvGroupItemName = holder.getView(R.id.tvGroupItemName);
        ivGroupItemAvatar = holder.getView(R.id.ivGroupItemAvatar);

        // A null item returns after the views are fetched, so that row keeps whatever text and
        // padding it had before.
        if (item == null){
            return;
        }
        String nickName = item.getNickName();
        ViewUtil.setText(tvGroupItemName, nickName);
        // The position comes from the adapter's data, so only the item at index 0 shows the leader
        // label.
        if (getItemPosition(item) == 0) {
            ViewUtil.showViews(tvIsColonel);
        } else {
            ViewUtil.goneViews(tvIsColonel);
        }

        // Index 0 gets left 48 and right 23, the last index gets left 23 and no right padding, and
        // every other index gets 23 on both sides. With a single item, index 0 is also the last
        // index, and the first branch wins.
        if (getItemPosition(item) == 0) {
            holder.itemView.setPadding(ResourceUtil.getPx(R.dimen.sw_px_48), 0,ResourceUtil.getPx(R.dimen.sw_px_23),0);
        } else if (getItemPosition(item) == getItemCount() - 1) {
            holder.itemView.setPadding(ResourceUtil.getPx(R.dimen.sw_px_23), 0,0,0);
        }else {
            holder.itemView.setPadding(ResourceUtil.getPx(R.dimen.sw_px_23), 0,ResourceUtil.getPx(R.dimen.sw_px_23),0);
        }

        if (item.isShowNumItem) {
            ivGroupItemAvatar.setBackgroundResource(0);
            ivGroupItemAvatar.setPadding(0, 0, 0, 0);
            GlideUtil.load(holder.itemView.getContext(), R.drawable.ic_join_group_default, ivGroupItemAvatar);

            // Highlight the remaining count between "仅剩" and "个" in red
            if (!TextUtils.isEmpty(nickName) && nickName.startsWith("仅剩") && nickName.contains("个")) {
                // Because the name starts with 仅剩, which has two characters, the count starts at
                // index 2 and ends before the first 个. For "仅剩3个", num is "3", so index 0 to 2 is
                // dark grey, 2 to 3 is red, and since length 4 is greater than 3, index 3 to 4 is
                // dark grey.
                String num = nickName.substring(nickName.indexOf("仅剩") + 2, nickName.indexOf("个"));
                int numLength = num.length();
                SpannableString spannableString = new SpannableString(nickName);
                spannableString.setSpan(new ForegroundColorSpan(0xFF333333), 0, 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(0xFFFF0000), 2, numLength + 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                if (nickName.length() > numLength + 2) {
                    spannableString.setSpan(new ForegroundColorSpan(0xFF333333), 2 + numLength, nickName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                tvGroupItemName.setText(spannableString);
            }
        } else {
            // A member cell restores the one-pixel-dimension padding and ring background that a
            // placeholder bind may have cleared.
            int px1 = ResourceUtil.getPx(R.dimen.sw_px_1);
            ivGroupItemAvatar.setPadding(px1, px1, px1, px1);
            ivGroupItemAvatar.setBackgroundResource(R.drawable.bg_avatar_group_member);
            GlideUtil.loadCircle(holder.itemView.getContext(), item.getAvatar(), ivGroupItemAvatar, R.drawable.bg_default_user_icon);
        }
    }
}
