/*
 * Shows promotion material images in a grid, loading each URL with GlideUtil and a default
 * placeholder. The constructor keeps the caller's list itself, or a new empty one for null, so the
 * caller's later edits to that list appear once the adapter is notified. Tapping anywhere on a
 * cell opens PreviewBigImageActivity with every URL wrapped as PhotoImgInfo and the tapped index.
 */
package com.prirevo.app.ui.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.ui.PhotoImgInfo;
import com.prirevo.app.ui.activity.PreviewBigImageActivity;
import com.calrolix.lib.base.util.ListUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 促销物料图片九宫格
 */
public class PromotionMaterialPhotoAdapter extends RecyclerView.Adapter<PromotionMaterialPhotoAdapter.MemberGridViewHolder> {
    /**
     * Same object as the list passed in, not a copy; never null after construction.
     */
    private List<String> mList;

    OnAddMemberClickListener mOnAddMemberClickListener = null;

    public PromotionMaterialPhotoAdapter(List<String> items) {
        mList = items == null ? new ArrayList<>() : items;
    }

    @Override
    public MemberGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion_material_photo, parent, false);
        return new MemberGridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MemberGridViewHolder holder, int position) {
        String imageUrl = mList.get(position);
        // Bound to the whole item view rather than the image, so a tap anywhere in the cell opens
        // the preview.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards against a stale bound position: with 3 URLs left, a cell bound at
                // position 3 or higher opens nothing.
                if (ListUtil.isNotEmpty(mList) && mList.size() > position) {
                    Intent intent = new Intent(holder.itemView.getContext(), PreviewBigImageActivity.class);
                    List<PhotoImgInfo> list = new ArrayList<>();
                    for (int i = 0; i < mList.size(); i++) {
                        list.add(new PhotoImgInfo(mList.get(i)));
                    }
                    intent.putExtra("extra_image_info", (Serializable) list);
                    // The preview receives the tapped cell's index; tapping the first of nine
                    // images sends 0.
                    intent.putExtra("extra_image_list_position", position);
                    holder.itemView.getContext().startActivity(intent);
                }
            }
        });

        GlideUtil.load(holder.itemView.getContext(), imageUrl, holder.ivGridPhoto, R.drawable.bg_image_default);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setOnAddMemberClickListener(OnAddMemberClickListener onAddMemberClickListener) {
        this.mOnAddMemberClickListener = onAddMemberClickListener;
    }

    public static class MemberGridViewHolder extends RecyclerView.ViewHolder {
        final AppCompatImageView ivGridPhoto;


        MemberGridViewHolder(View itemView) {
            super(itemView);
            ivGridPhoto = itemView.findViewById(R.id.ivGridPhoto);
        }
    }


    public interface OnAddMemberClickListener {
        void onAddMemberClick();
    }
}
