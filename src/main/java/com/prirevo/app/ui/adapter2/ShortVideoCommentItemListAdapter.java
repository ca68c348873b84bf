/*
 * Binds one reply row inside a short-video comment thread. It resolves the replier's display name,
 * optionally shows the name of the member being replied to next to an arrow, loads a circular
 * avatar, and fills in the date and content. Each read through getVideoMemberPO or
 * getParentVideoMemberPO has its own try/catch, so a missing member object leaves that value as an
 * empty string instead of aborting the bind. Clicking the date area sends the row's position, the
 * replier's name, the video id and this reply's id to the callback given at construction.
 */
package com.prirevo.app.ui.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.ShortVideoCommentBean;
import com.prirevo.app.callback.OnShortVideoCommentItemCallBack;
import com.prirevo.app.glide.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;

public class ShortVideoCommentItemListAdapter extends BaseQuickAdapter<ShortVideoCommentBean.CommentsMemberBean, BaseViewHolder> {
    /**
     * Receives date-area clicks. If it is null, the click listener does nothing.
     */
    private OnShortVideoCommentItemCallBack callBack;

    public ShortVideoCommentItemListAdapter(OnShortVideoCommentItemCallBack callBack) {
        super(R.layout.item_short_video_comment_list_item);
        this.callBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder holder, ShortVideoCommentBean.CommentsMemberBean mData) {
        TextView tvNickName = holder.getView(R.id.tvVideoCommentNickName);
        TextView tvContent = holder.getView(R.id.tvVideoCommentContent);
        LinearLayout llDate = holder.getView(R.id.llVideoCommentDate);
        TextView tvParentNickName = holder.getView(R.id.tvCommentParentNickName);
        TextView tvDate = holder.getView(R.id.tvVideoCommentDate);
        AppCompatImageView ivParentArrow = holder.getView(R.id.ivCommentParentArrow);
        AppCompatImageView ivAvatar = holder.getView(R.id.ivVideoCommentAvatar);

        // Starts empty so that a failed lookup falls through to the masked phone below.
        String nickName = "";
        try {
            nickName = mData.getVideoMemberPO().getNickname();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The masked phone is used only for display. The click handler reads and passes the
        // unmasked phone instead.
        String phoneNumberStar = "";
        try {
            phoneNumberStar = StringUtil.phoneReplaceWithStar(mData.getVideoMemberPO().getPhone());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(nickName)) {
            ViewUtil.setText(tvNickName, nickName);
        } else {
            ViewUtil.setText(tvNickName, phoneNumberStar);
        }
        // The parent name follows the same fallback as the replier's name: nickname first, then
        // masked phone. When both are empty, the parent label and its arrow are hidden.
        String parentName = "";
        try {
            parentName = mData.getParentVideoMemberPO().getNickname();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String parentPhone = "";
        try {
            parentPhone = StringUtil.phoneReplaceWithStar(mData.getParentVideoMemberPO().getPhone());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(parentName)) {
            ViewUtil.setText(tvParentNickName, parentName);
            ViewUtil.showViews(tvParentNickName, ivParentArrow);
        } else if (!TextUtils.isEmpty(parentPhone)) {
            ViewUtil.setText(tvParentNickName, parentPhone);
            ViewUtil.showViews(tvParentNickName, ivParentArrow);
        } else {
            ViewUtil.goneViews(tvParentNickName, ivParentArrow);
        }

        // When getFirstMan equals getParentId, the parent label is hidden regardless of the branch
        // above. This check must stay after that branch, or the branch would show the label again.
        if (StringUtil.equals(mData.getFirstMan(), mData.getParentId())) {
            ViewUtil.goneViews(tvParentNickName, ivParentArrow);
        }

        // Reads the visibility just decided, so it must run after both hide/show steps. The
        // nickname gets the narrower sw_px_160 limit when the parent label shares its line, and
        // sw_px_260 otherwise.
        if (tvParentNickName.getVisibility() == View.VISIBLE) {
            final int px = ResourceUtil.getPx(R.dimen.sw_px_160);
            tvNickName.setMaxWidth(px);
        } else {
            final int px = ResourceUtil.getPx(R.dimen.sw_px_260);
            tvNickName.setMaxWidth(px);
        }
        // If the member object is missing, an empty string is passed to GlideUtil together with
        // bg_default_user_icon.
        String videoMemberAvatar = "";
        try {
            videoMemberAvatar = mData.getVideoMemberPO().getAvatar();
        } catch (Exception e) {
            e.printStackTrace();
        }
        GlideUtil.loadCircle(holder.itemView.getContext(), videoMemberAvatar, ivAvatar, R.drawable.bg_default_user_icon);
        ViewUtil.setText(tvDate, mData.getCreatedAt());

        // The content view is shown explicitly when there is text, because a recycled row may have
        // been hidden by an earlier bind with empty content.
        if (!TextUtils.isEmpty(mData.getContent())) {
            ViewUtil.setText(tvContent, mData.getContent());
            ViewUtil.showViews(tvContent);
        } else {
            ViewUtil.goneViews(tvContent);
        }
        // The listener is set again on every bind, so it captures this row's mData rather than the
        // item of an earlier bind.
        llDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name is read again at click time. An empty nickname falls back to the raw,
                // unmasked phone, unlike the displayed label.
                if (callBack != null) {
                    String name = "";
                    try {
                        name = mData.getVideoMemberPO().getNickname();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String phone = "";
                    try {
                        phone = mData.getVideoMemberPO().getPhone();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (TextUtils.isEmpty(name)) {
                        name = phone;
                    }
                    // getItemPosition looks up mData in this adapter's own list, so the position
                    // is the index within this reply thread. The outer adapter forwards it
                    // unchanged.
                    callBack.onListItemClick(getItemPosition(mData), name, mData.getVideoId(), mData.getId());
                }
            }
        });
    }
}
