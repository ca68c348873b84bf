/*
 * Binds one top-level comment of a short video and nests its replies in an inner RecyclerView
 * driven by ShortVideoCommentItemListAdapter. The author's name falls back from nickname to masked
 * phone, the avatar and content are filled in, and the reply list is shown only when
 * getCommentsMember is non-empty. Clicks on the comment's date area and clicks on any reply both
 * reach the single callback given to the constructor. Each click carries a position, a display
 * name, the video id and an id that the receiver gets as parentId.
 */
package com.prirevo.app.ui.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.ShortVideoCommentBean;
import com.prirevo.app.callback.OnShortVideoCommentItemCallBack;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.RecyclerViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.List;

public class ShortVideoCommentListAdapter extends BaseQuickAdapter<ShortVideoCommentBean, BaseViewHolder> {
    /**
     * Used directly by the top-level row and, through a forwarding wrapper, by every nested reply
     * adapter. A null value silences both.
     */
    private OnShortVideoCommentItemCallBack callBack;

    public ShortVideoCommentListAdapter(OnShortVideoCommentItemCallBack callBack) {
        super(R.layout.item_short_video_comment);
        this.callBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder holder, ShortVideoCommentBean mData) {
        TextView tvNickName = holder.getView(R.id.tvVideoCommentNickName);
        LinearLayout llDate = holder.getView(R.id.llVideoCommentDate);
        TextView tvContent = holder.getView(R.id.tvVideoCommentContent);
        TextView tvDate = holder.getView(R.id.tvVideoCommentDate);
        RecyclerView rvShortVideoListItem = holder.getView(R.id.rvShortVideoListItem);
        AppCompatImageView ivAvatar = holder.getView(R.id.ivVideoCommentAvatar);
        // A new vertical LinearLayoutManager is created and set on each bind, replacing the one
        // the recycled view held before.
        LinearLayoutManager manager = new LinearLayoutManager(holder.itemView.getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        rvShortVideoListItem.setLayoutManager(manager);

        String nickName = "";
        try {
            nickName = mData.getVideoMemberPO().getNickname();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String phoneNumberStar = "";
        try {
            phoneNumberStar = StringUtil.phoneReplaceWithStar(mData.getVideoMemberPO().getPhone());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Here the avatar load sits inside the try, so a missing member object skips the load call
        // entirely.
        try {
            String videoMemberAvatar = mData.getVideoMemberPO().getAvatar();
            GlideUtil.loadCircle(holder.itemView.getContext(), videoMemberAvatar, ivAvatar, R.drawable.bg_default_user_icon);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(nickName)) {
            ViewUtil.setText(tvNickName, nickName);
        } else {
            ViewUtil.setText(tvNickName, phoneNumberStar);
        }
        if (TextUtils.isEmpty(mData.getContent())) {
            ViewUtil.goneViews(tvContent);
        } else {
            ViewUtil.setText(tvContent, mData.getContent());
            ViewUtil.showViews(tvContent);
        }
        ViewUtil.setText(tvDate, mData.getCreatedAt());

        // A fresh reply adapter is built on each bind with this comment's replies. With no
        // replies, the inner list is hidden.
        if (ListUtil.isNotEmpty(mData.getCommentsMember())) {
            List<ShortVideoCommentBean.CommentsMemberBean> commentsMember = mData.getCommentsMember();
            // The wrapper reads the outer callBack field at click time and passes the reply's
            // arguments through unchanged. A reply click therefore reports the reply's index
            // within its thread, not this comment's position.
            ShortVideoCommentItemListAdapter adapter = new ShortVideoCommentItemListAdapter(new OnShortVideoCommentItemCallBack() {
                @Override
                public void onListItemClick(int position, String mNickName, String videoId, String parentId) {
                    if (callBack != null) {
                        callBack.onListItemClick(position, mNickName, videoId, parentId);
                    }
                }
            });
            adapter.setList(commentsMember);
            rvShortVideoListItem.setAdapter(adapter);
            RecyclerViewUtil.getInstance().closeDefaultAnimator(rvShortVideoListItem);
            ViewUtil.showViews(rvShortVideoListItem);
        } else {
            ViewUtil.goneViews(rvShortVideoListItem);
        }
        // Uses the same name logic as the reply row. Here getItemPosition gives the index in the
        // top-level comment list, and mData.getId is this comment's id.
        llDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                    callBack.onListItemClick(getItemPosition(mData), name, mData.getVideoId(), mData.getId());
                }
            }
        });
    }
}
