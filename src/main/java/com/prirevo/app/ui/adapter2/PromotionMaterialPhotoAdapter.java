/*
 * Shows a grid of promotion material photos from ImageStringInfo URLs. Tapping any cell opens
 * PreviewBigImageActivity with the URLs of every photo in the adapter and the index of the tapped
 * one.
 */
package com.prirevo.app.ui.adapter2;

import android.content.Intent;
import android.view.View;

import com.android.library.YLCircleImageView;
import com.prirevo.app.R;
import com.prirevo.app.bean.model.ImageStringInfo;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.ui.PhotoImgInfo;
import com.prirevo.app.ui.activity.PreviewBigImageActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PromotionMaterialPhotoAdapter extends BaseQuickAdapter<ImageStringInfo, BaseViewHolder> {

    public PromotionMaterialPhotoAdapter() {
        super(R.layout.item_promotion_material_photo);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final ImageStringInfo item) {
        YLCircleImageView ivGridPhoto = holder.getView(R.id.ivGridPhoto);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(holder.itemView.getContext(), PreviewBigImageActivity.class);
                // The preview gets every image in the adapter, and the position passed is the
                // tapped item's index in that same list.
                List<PhotoImgInfo> list = new ArrayList<>();
                for (ImageStringInfo info : getData()) {
                    list.add(new PhotoImgInfo(info.getUrl()));
                }
                // The ArrayList is cast to Serializable so it can go into the intent as an extra,
                // and each PhotoImgInfo element must also be serializable for that extra to be
                // written.
                intent.putExtra("extra_image_info", (Serializable) list);
                // The index is looked up when the tap happens, not captured at bind time, so it
                // follows the item if the list has shifted since binding.
                intent.putExtra("extra_image_list_position", getItemPosition(item));
                holder.itemView.getContext().startActivity(intent);
            }
        });
       GlideUtil.load(holder.itemView.getContext(), item.getUrl(), ivGridPhoto, R.drawable.ic_zhyg_launcher_v6);
    }



}
