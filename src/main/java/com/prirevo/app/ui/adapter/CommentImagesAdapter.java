/*
 * Shows a grid of comment images from a list of path strings and loads each one with GlideUtil.
 * Tapping an image opens PreviewBigImageActivity with the whole list and the tapped index. The
 * adapter owns its own ArrayList: the constructor copies the given entries into it, addAll appends
 * and asks RecyclerViewUtil to refresh the range, and clear empties it without any notification.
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
import com.prirevo.app.util.RecyclerViewUtil;
import com.calrolix.lib.base.util.ListUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentImagesAdapter extends RecyclerView.Adapter<CommentImagesAdapter.VhCommendImagesGrid> {

    /**
     * Created at declaration and never reassigned, so it is never null; callers' entries are
     * copied in rather than shared.
     */
    private List<String> mList              = new ArrayList<>();

    public CommentImagesAdapter(List<String> list) {
        if (list != null) {
            mList.addAll(list);
        }
    }

    public void addAll(List<String> data) {
        if (ListUtil.isNotEmpty(data)) {
            mList.addAll(data);
            RecyclerViewUtil.getInstance().notifyItemRangeChanged(this, mList);
        }
    }

    /**
     * Returns the live list, so changes a caller makes to it change what the adapter shows once it
     * is refreshed.
     */
    public List<String> getData() {
        return mList;
    }

    /**
     * Does not notify the RecyclerView, so a refresh must follow before the grid shows the empty
     * list.
     */
    public void clear() {
        mList.clear();
    }


    @Override
    public VhCommendImagesGrid onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_comment_image, parent, false);
        return new VhCommendImagesGrid(view);
    }

    @Override
    public void onBindViewHolder(final VhCommendImagesGrid holder, final int position) {
        String imgPath = mList.get(position);
        holder.ivCommentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position was fixed at bind time, so it is checked against the current size in
                // case entries were cleared since. With 3 images and position 1, all three paths
                // go to the preview, which starts on the second.
                if (ListUtil.isNotEmpty(mList) && mList.size() > position) {
                    Intent intent = new Intent(holder.itemView.getContext(), PreviewBigImageActivity.class);
                    List<PhotoImgInfo> list = new ArrayList<>();
                    for (int j = 0; j < mList.size(); j++) {
                        list.add(new PhotoImgInfo(mList.get(j)));
                    }
                    // The whole list goes as one Serializable extra, with the start index beside
                    // it under a second key.
                    intent.putExtra("extra_image_info", (Serializable) list);
                    intent.putExtra("extra_image_list_position", position);
                    holder.itemView.getContext().startActivity(intent);
                }
            }
        });

        GlideUtil.load(holder.itemView.getContext(), imgPath, holder.ivCommentImage, R.drawable.bg_image_default);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * ViewHolder实体类
     */
    public static class VhCommendImagesGrid extends RecyclerView.ViewHolder {
        private final AppCompatImageView ivCommentImage;

        VhCommendImagesGrid(View itemView) {
            super(itemView);
            ivCommentImage = itemView.findViewById(R.id.ivCommentImage);
        }
    }


}
