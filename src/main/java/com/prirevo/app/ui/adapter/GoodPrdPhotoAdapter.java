/*
 * Shows product photo paths as thumbnails from item_good_prd_photo, loaded with GlideUtil. Tapping
 * a thumbnail opens PreviewBigImageActivity with every path and the tapped index. setList swaps in
 * a new non-null list and asks RecyclerViewUtil to refresh. The constructor falls back to an empty
 * list, so getItemCount and binding always have a list to read.
 */
package com.prirevo.app.ui.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.library.YLCircleImageView;
import com.prirevo.app.R;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.ui.PhotoImgInfo;
import com.prirevo.app.ui.activity.PreviewBigImageActivity;
import com.prirevo.app.util.RecyclerViewUtil;
import com.calrolix.lib.base.util.ListUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodPrdPhotoAdapter extends RecyclerView.Adapter<GoodPrdPhotoAdapter.MemberGridViewHolder> {

    private List<String>                 mList;
    OnAddMemberClickListener mOnAddMemberClickListener = null;

    public GoodPrdPhotoAdapter(List<String> list) {
        // The given list is kept by reference, not copied, so the caller's later changes show here
        // after a refresh.
        mList = list == null ? new ArrayList<>() : list;
    }

    public void setList(List<String> list) {
        // A null list is ignored and the current one is kept.
        if (list != null) {
            mList = list;
            RecyclerViewUtil.getInstance().notifyItemRangeChanged(this, mList);
        }
    }

    @Override
    public MemberGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_good_prd_photo, parent, false);
        return new MemberGridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MemberGridViewHolder holder, final int position) {
        String imgPath = mList.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size check guards a bind-time position against a list that has since shrunk.
                // With 4 photos and position 2, four PhotoImgInfo entries are sent and the preview
                // opens on the third.
                if (ListUtil.isNotEmpty(mList) && mList.size() > position) {
                    Intent intent = new Intent(holder.itemView.getContext(), PreviewBigImageActivity.class);
                    List<PhotoImgInfo> list = new ArrayList<>();
                    for (int j = 0; j < mList.size(); j++) {
                        list.add(new PhotoImgInfo(mList.get(j)));
                    }
                    // The whole path list goes as one Serializable extra, with the start index
                    // beside it under a second key.
                    intent.putExtra("extra_image_info", (Serializable) list);
                    intent.putExtra("extra_image_list_position", position);
                    holder.itemView.getContext().startActivity(intent);
                }
            }
        });

        GlideUtil.load(holder.itemView.getContext(), imgPath, holder.ivGoodPrdPhoto, R.drawable.img_default_shape_r4_110_110);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setOnAddMemberClickListener(OnAddMemberClickListener listener) {
        this.mOnAddMemberClickListener = listener;
    }

    /**
     * ViewHolder实体类
     */
    public static class MemberGridViewHolder extends RecyclerView.ViewHolder {
        final YLCircleImageView ivGoodPrdPhoto;

        MemberGridViewHolder(View itemView) {
            super(itemView);
            ivGoodPrdPhoto = itemView.findViewById(R.id.ivGoodPrdPhoto);
        }
    }

    public interface OnAddMemberClickListener {
        void onAddMemberClick();
    }
}
