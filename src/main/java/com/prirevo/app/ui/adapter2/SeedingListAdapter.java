/*
 * Binds the main seeding feed as cards showing title, author nickname, round avatar and a main
 * image. Tapping a card routes to SeedingDetailActivity through ARouter, with the post id in the
 * bundle under key_id. convert first asks loadSuccess4Wh to size the image view from a W*H pair at
 * the end of the image URL. If that succeeds, the image is set without a callback; if not,
 * setImageUrl gets maxPx too.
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
 * 种草列表适配器
 * 
 */
public class SeedingListAdapter extends BaseQuickAdapter<SeedingListBean.RecordsBean, BaseViewHolder> {

    public SeedingListAdapter() {
        super(R.layout.list_item_seeding);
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

        // The sw_px_172 dimension gives the pixel width that a sized image is fitted to.
        int maxPx = ResourceUtil.getPx(R.dimen.sw_px_172);
        String mainImgUrl = item.getMainImg();
        // A true result means ivImg's layout params already hold the scaled size.
        if (loadSuccess4Wh(mainImgUrl, ivImg, maxPx)) {
            ivImg.setImageUrlNoCallBack(R.drawable.img_default_shape_top_r10_167_167, mainImgUrl);
        } else {
            ivImg.setImageUrl(R.drawable.img_default_shape_top_r10_167_167, mainImgUrl, maxPx);
        }

        GlideUtil.loadCircle(holder.itemView.getContext(), item.getAvatar(), ivAvatar, R.drawable.bg_default_user_icon);
    }

    /**
     * Yields true only if the last path segment of url splits into two parts whose parsed width
     * and height multiply to a positive number, in which case ivImg is resized first. Empty url,
     * any other split count, a non-positive product or a caught exception give false.
     */
    private boolean loadSuccess4Wh(String url, AutoYcGifImage ivImg, int maxPx) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            // If url has no slash, lastIndexOf is -1 and substring keeps the whole string; a name
            // like 900*1200 becomes [900, 1200] after the split on the asterisk.
            String lastUrl = url.substring(url.lastIndexOf("/") + 1);
            String[] doSplit = ListUtil.doSplit(lastUrl, "\\*");
            if (doSplit.length == 2) {
                int imgW = ParseUtil.parseInt(doSplit[0]);
                int imgH = ParseUtil.parseInt(doSplit[1]);

                if (imgW * imgH > 0) {
                    float widthScale = imgW * 1f / maxPx;
                    float highScale = imgH * 1f / -2.0F;

                    // Example: maxPx 300 and 900*1200 give widthScale 3.0, which Math.max keeps,
                    // so the view becomes 300 wide and 400 high; Math.ceil rounds fractions up.
                    float reallyBeScale = Math.max(widthScale, highScale);
                    int realW = (int) Math.ceil(imgW / reallyBeScale);
                    int realH = (int) Math.ceil(imgH / reallyBeScale);

                    // Resizing happens before the image is requested in convert.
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
