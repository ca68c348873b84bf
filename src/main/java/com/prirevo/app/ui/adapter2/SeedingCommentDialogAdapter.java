/*
 * Binds a mixed list of seeding comments, where each entry's getItemType picks both the layout and
 * the binder: 1 for a top-level comment (SeedingCommentFirstBean), 2 for a reply
 * (SeedingCommentSecondBean) and 4 for an empty-state row. Both comment binders show avatar, date,
 * content and a name that falls back to the phone number. They forward taps on the date row to the
 * OnChildClickListener given at construction, with the item type and current position. Replies
 * also show the name of the comment they answer, behind an arrow.
 */
package com.prirevo.app.ui.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.SeedingCommentFirstBean;
import com.prirevo.app.bean.SeedingCommentSecondBean;
import com.prirevo.app.dialog.SureDialog;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.view.SingleClickListener;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.List;

/*
 * 种草评论列表适配器
 * 
 */
public class SeedingCommentDialogAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private SureDialog mSureDialog;
    
    private OnChildClickListener mOnChildClickListener = null;

    public SeedingCommentDialogAdapter(List<MultiItemEntity> data, OnChildClickListener onChildClickListener) {
        super(data);
        this.mOnChildClickListener = onChildClickListener;

        // These type numbers must match what each entity's getItemType returns, because convert
        // casts items by the same numbers.
        addItemType(1, R.layout.item_seeding_comment_parent);
        addItemType(2, R.layout.item_seeding_comment_child);

        addItemType(4, R.layout.item_seeding_comment_empty);
    }

    /**
     * Does nothing while mSureDialog is null.
     */
    public void dismissDeleteCommentDialog() {
        if (mSureDialog != null) {
            mSureDialog.dismiss();
        }
    }


    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        int itemType = item.getItemType();
        switch (itemType) {
            case 1: //种草评论-一级评论
                // The cast assumes every type-1 entity is a SeedingCommentFirstBean; another class
                // reporting type 1 would throw ClassCastException here, and the same holds for
                // type 2 below.
                bindCommentParent(holder, (SeedingCommentFirstBean) item);
                break;
            case 2:  //种草评论-二级评论
                bindCommentChild(holder, (SeedingCommentSecondBean) item);
                break;
            case 4:  //种草评论-空
                bindEmpty(holder, item);
                break;
        }
    }

    /**
     * Binds nothing; the empty-state row shows its layout as inflated.
     */
    private void bindEmpty(BaseViewHolder holder, MultiItemEntity item) {

    }

    private void bindCommentParent(BaseViewHolder holder, final SeedingCommentFirstBean item) {
        if (item == null) return;

        AppCompatImageView ivAvatar = holder.getView(R.id.ivSeedingCommentAvatar);

        TextView tvContent = holder.getView(R.id.tvSeedingCommentContent);
        TextView tvDate = holder.getView(R.id.tvSeedingCommentDate);
        TextView tvNickName = holder.getView(R.id.tvSeedingCommentNickName);

        // Passing 1 marks a top-level comment for the listener; the position is looked up at tap
        // time, so rows inserted or removed above are taken into account.
        holder.getView(R.id.llSeedingCommentDate).setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (mOnChildClickListener != null) {
                    mOnChildClickListener.onChildClick(1, v, getItemPosition(item));
                }
            }
        });
        ViewUtil.setText(tvDate, item.getCreatedAt());

        String nickName = item.getNickname();
        String phone = item.getPhone();

        // An empty or null nickname falls back to the phone number.
        if (!TextUtils.isEmpty(nickName)) {
            ViewUtil.setText(tvNickName, nickName);
        } else {
            ViewUtil.setText(tvNickName, phone);
        }
        // Empty or null content is shown as a single space.
        tvContent.setText(TextUtils.isEmpty(item.getContent()) ? " " : item.getContent());
        GlideUtil.loadCircle(getContext(), item.getAvatar(), ivAvatar, R.drawable.bg_default_user_icon);
    }


    private void bindCommentChild(BaseViewHolder holder, final SeedingCommentSecondBean mData) {
        if (mData == null) return;

        AppCompatImageView ivAvatar = holder.getView(R.id.ivSeedingCommentAvatar);
        AppCompatImageView ivArrow = holder.getView(R.id.ivCommentParentArrow);

        TextView tvContent = holder.getView(R.id.tvSeedingCommentContent);
        TextView tvDate = holder.getView(R.id.tvSeedingCommentChildDate);
        TextView tvParentNickName = holder.getView(R.id.tvCommentParentNickName);
        TextView tvNickName = holder.getView(R.id.tvSeedingCommentNickName);

        holder.getView(R.id.llSeedingCommentChildDate).setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (mOnChildClickListener != null) {
                    mOnChildClickListener.onChildClick(2, v, getItemPosition(mData));
                }
            }
        });

        GlideUtil.loadCircle(getContext(), mData.getAvatar(), ivAvatar, R.drawable.bg_default_user_icon);

        ViewUtil.setText(tvDate, mData.getCreatedAt());
        // Unlike the top-level binder, reply content is set as is, without the single-space
        // substitute.
        tvContent.setText(mData.getContent());

        String nickName = mData.getNickname();
        String phone = mData.getPhone();

        if (!TextUtils.isEmpty(nickName)) {
            ViewUtil.setText(tvNickName, nickName);
        } else {
            ViewUtil.setText(tvNickName, phone);
        }

        // Each lookup has its own try, so a null getSeedingCommentParentVO() makes both reads
        // print a trace and keep their empty defaults, and a failure in one read does not skip the
        // other.
        String parentNickName = "";
        try {
            parentNickName = mData.getSeedingCommentParentVO().getNickname();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String parentPhone = "";
        try {
            parentPhone = mData.getSeedingCommentParentVO().getPhone();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Nickname wins over phone; with neither, the parent name and its arrow are both hidden,
        // so the reply shows only its own author.
        if (!TextUtils.isEmpty(parentNickName)) {
            ViewUtil.setText(tvParentNickName, parentNickName);
            ViewUtil.showViews(tvParentNickName, ivArrow);
        } else if (!TextUtils.isEmpty(parentPhone)){
            ViewUtil.setText(tvParentNickName, parentPhone);
            ViewUtil.showViews(tvParentNickName, ivArrow);
        } else {
            ViewUtil.goneViews(tvParentNickName, ivArrow);
        }
    }

    /**
     * Callbacks get the item type (1 top-level, 2 reply), the tapped view and the adapter
     * position; this adapter calls only onChildClick.
     */
    public interface OnChildClickListener {
        //一级/二级 评论
        void onChildClick(int itemType, View view, int position);

        //一级/二级 评论
        void onChildLongClick(int itemType, View view, int position);
    }
}
