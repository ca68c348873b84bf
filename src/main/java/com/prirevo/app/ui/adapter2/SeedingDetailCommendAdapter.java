/*
 * Shows related seeding posts on a detail screen as cards with title, author nickname, round
 * avatar and a main image. Tapping a card opens SeedingDetailActivity through ARouter, passing the
 * post id under key_id. Before the main image loads, loadSuccess4Wh tries to size the image view
 * from a W*H pair in the image file name. When that works, the image is loaded without a callback;
 * otherwise setImageUrl is called with maxPx as well.
 */
package com.prirevo.app.ui.adapter2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prirevo.app.R;
import com.prirevo.app.bean.model.SeedingListBean;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.view.AutoYcGifImage;
import com.prirevo.app.view.SingleClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;

/*
 * 种草详情-相关推荐
 * 
 */
public class SeedingDetailCommendAdapter extends BaseQuickAdapter<SeedingListBean.RecordsBean, BaseViewHolder> {

    public SeedingDetailCommendAdapter() {
        super(R.layout.list_item_seeding_detail_commend);
    }

    @Override
    protected void convert(BaseViewHolder holder, final SeedingListBean.RecordsBean item) {
        ConstraintLayout clItem = holder.getView(R.id.clSeedingListItem);

        TextView tvTitle = holder.getView(R.id.tvSeedingTitle);
        TextView tvNickName = holder.getView(R.id.tvSeedingNickName);

        AutoYcGifImage ivImg = holder.getView(R.id.ivItemSeedingImg);
        AppCompatImageView ivAvatar = holder.getView(R.id.ivItemSeedingAvatar);

        ViewUtil.setText(tvTitle, item.getTitle());
        ViewUtil.setText(tvNickName, item.getNickname());

        clItem.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("key_id", item.getId());
                ARouterUtils.navigation("/app/yyl/SeedingDetailActivity", bundle);
            }
        });

        // maxPx is the width in pixels, from the sw_px_172 dimension, that a sized image is scaled
        // to.
        int maxPx = ResourceUtil.getPx(R.dimen.sw_px_172);

        String mainImgUrl = item.getMainImg();
        // On true, loadSuccess4Wh has already written the new width and height into ivImg's layout
        // params.
        if (loadSuccess4Wh(mainImgUrl, ivImg, maxPx)) {
            ivImg.setImageUrlNoCallBack(R.drawable.img_default_shape_top_r10_167_167, mainImgUrl);
        } else {
            ivImg.setImageUrl(R.drawable.img_default_shape_top_r10_167_167, mainImgUrl, maxPx);
        }

        GlideUtil.loadCircle(holder.itemView.getContext(), item.getAvatar(), ivAvatar, R.drawable.bg_default_user_icon);
    }

    /**
     * Returns true only when the URL's last path segment splits into exactly two parts whose
     * parsed values have a positive product. Before returning true it writes the scaled size into
     * ivImg. An empty url returns false, and any exception is printed and also gives false.
     */
    private boolean loadSuccess4Wh(String url, AutoYcGifImage ivImg, int maxPx) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            // With no slash, lastIndexOf returns -1, so the whole URL is used; a segment such as
            // 600*800 is split on the asterisk into [600, 800].
            String lastUrl = url.substring(url.lastIndexOf("/") + 1);
            String[] doSplit = ListUtil.doSplit(lastUrl, "\\*");
            if (doSplit.length == 2) {
                int imgW = ParseUtil.parseInt(doSplit[0]);
                int imgH = ParseUtil.parseInt(doSplit[1]);

                if (imgW * imgH > 0) {
                    float widthScale = imgW * 1f / maxPx;
                    float highScale = imgH * 1f / -2.0F;

                    // Example: maxPx 300 and a segment 600*800 give widthScale 2.0, which Math.max
                    // keeps, so realW is 300 and realH is 400; ceil rounds any fractional size up.
                    float reallyBeScale = Math.max(widthScale, highScale);
                    int realW = (int) Math.ceil(imgW / reallyBeScale);
                    int realH = (int) Math.ceil(imgH / reallyBeScale);

                    // The new size is applied before convert requests the image.
                    ViewGroup.LayoutParams params = ivImg.getLayoutParams();
                    params.width = realW;
                    params.height = realH;
                    ivImg.setLayoutParams(params);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
