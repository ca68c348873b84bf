/*
 * Binds live-stream product thumbnails. A tap opens the specific live room when the item carries a
 * room id, or the live index page when it does not.
 */
package com.prirevo.app.ui.adapter2;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.HomeLivePrdBean;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.SingleClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class HomeLivePrdAdapter extends BaseQuickAdapter<HomeLivePrdBean, BaseViewHolder> {
    /**
     * Overwritten on every bind, so it holds only the image view of the most recently bound row.
     */
    private AppCompatImageView ivLivePrdImg;

    public HomeLivePrdAdapter() {
        super(R.layout.item_home_live_prd);
    }

    @Override
    protected void convert(BaseViewHolder holder, final HomeLivePrdBean mData) {
        ivLivePrdImg = holder.getView(R.id.ivLivePrdImg);
        holder.itemView.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {
                // A null or empty room id sends the tap to the live index page instead of a room.
                if (!TextUtils.isEmpty(mData.getRoomId())) {
                    // Both the room id and the item's own id are passed, so the room opens with
                    // this product attached.
                    PlatformUtil.goPlayLive(mData.getRoomId(), mData.getId());
                } else {
                    PlatformUtil.goLiveIndex();
                }
            }
        });

        GlideUtil.load(getContext(), mData.getImgUrl(), ivLivePrdImg, R.drawable.img_default_shape_75_75);
    }
}
