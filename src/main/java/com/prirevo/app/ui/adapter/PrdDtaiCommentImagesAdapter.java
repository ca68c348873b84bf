/*
 * Shows a grid of comment image URLs, one image view per item, each loaded through GlideUtil with
 * a default placeholder. The adapter keeps its own list: the constructor and addAll append into
 * it. clear empties it with no notify call, so the caller must refresh the view itself. Tapping
 * any image opens PreviewBigImageActivity with every URL wrapped as PhotoImgInfo plus the tapped
 * index, so the preview can page through the whole set starting at that image.
 */
package com.prirevo.app.ui.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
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

/**
 * desc   : 商品详情基座评论图片
 */
public class PrdDtaiCommentImagesAdapter extends RecyclerView.Adapter<PrdDtaiCommentImagesAdapter.VhCommendImagesGrid> {

    /**
     * A separate list filled by copying elements in, so later changes to the list passed to the
     * constructor do not reach the adapter.
     */
    private List<String> mList = new ArrayList<>();

    public PrdDtaiCommentImagesAdapter(List<String> list) {
        if (list != null) {
            mList.addAll(list);
        }
    }

    public void addAll(List<String> list) {
        if (ListUtil.isNotEmpty(list)) {
            mList.addAll(list);
            // The refresh helper is handed the whole list, not just the appended part; null or
            // empty input skips both the append and the refresh.
            RecyclerViewUtil.getInstance().notifyItemRangeChanged(this, mList);
        }
    }

    /**
     * Returns the live backing list, so edits made through it are not followed by any notify call.
     */
    public List<String> getData() {
        return mList;
    }

    public void clear() {
        mList.clear();
    }

    @NonNull
    @Override
    public VhCommendImagesGrid onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_comment_image, parent, false);
        return new VhCommendImagesGrid(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VhCommendImagesGrid holder, int position) {
        String imageUrl = mList.get(position);
        holder.ivCommentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position was captured at bind time; the size check keeps the preview from
                // being handed an index past the end if the list has since shrunk, for example
                // after clear().
                if (ListUtil.isNotEmpty(mList) && mList.size() > position) {
                    Intent intent = new Intent(holder.itemView.getContext(), PreviewBigImageActivity.class);
                    List<PhotoImgInfo> list = new ArrayList<>();
                    // Every URL is wrapped, not only the tapped one: with 4 images and a tap on
                    // the third, the extras carry 4 entries and position 2.
                    for (int i = 0; i < mList.size(); i++) {
                        list.add(new PhotoImgInfo(mList.get(i)));
                    }
                    // The cast selects the Serializable overload of putExtra, which the ArrayList
                    // satisfies.
                    intent.putExtra("extra_image_info", (Serializable) list);
                    intent.putExtra("extra_image_list_position", position);
                    holder.itemView.getContext().startActivity(intent);
                }
            }
        });
        GlideUtil.load(holder.itemView.getContext(), imageUrl, holder.ivCommentImage, R.drawable.bg_image_default);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public static class VhCommendImagesGrid extends RecyclerView.ViewHolder {
        private final AppCompatImageView ivCommentImage;

        VhCommendImagesGrid(@NonNull View itemView) {
            super(itemView);
            ivCommentImage = itemView.findViewById(R.id.ivCommentImage);
        }
    }

}
