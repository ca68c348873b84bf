/*
 * Shows home activity banners as image tiles. Tapping a tile routes through
 * HomeIconUtil.click1SkipType using the banner's skip type, icon JSON and URL, then writes a page
 * log for the home activity page.
 */
package com.prirevo.app.ui.adapter2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.HomeActivityBannerInfo;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.HomeIconUtil;
import com.prirevo.app.util.LogStatisticsUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class HomeActListAdapter extends BaseQuickAdapter<HomeActivityBannerInfo, BaseViewHolder> {
    public HomeActListAdapter() {
        super(R.layout.item_home_act_list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeActivityBannerInfo model) {
        AppCompatImageView ivActItemImg = baseViewHolder.getView(R.id.ivActItemImg);
        GlideUtil.load(baseViewHolder.itemView.getContext(), model.getCover(), ivActItemImg, R.drawable.img_default_shape_166_74);
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigation is dispatched first and the page log is written afterwards on every
                // tap, whatever the skip type turns out to be.
                HomeIconUtil.click1SkipType(getContext(), model.getSkipType(), model.getIconJson(), view, model.getUrl());
                LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_HOME_ACT);
            }
        });
    }
}
