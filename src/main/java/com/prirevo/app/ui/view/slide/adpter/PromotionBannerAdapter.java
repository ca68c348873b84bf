/*
 * Supplies banner image cells to a RecyclerView that scrolls endlessly over a fixed copy of the
 * given banners. Each bound cell loads the banner cover through Glide and, on tap, logs a page
 * event and then routes by the banner's skip type, icon JSON and URL.
 */
package com.prirevo.app.ui.view.slide.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.library.YLCircleImageView;
import com.prirevo.app.R;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.HomeIconUtil;
import com.prirevo.app.util.LogStatisticsUtils;
import com.calrolix.lib.base.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

public final class PromotionBannerAdapter extends RecyclerView.Adapter<PromotionBannerViewHolder> {

    private List<PromotionBannerBean> mList = new ArrayList<>();

    /**
     * The list is copied into the adapter's own list, so a null or empty argument leaves an empty
     * adapter with no rows.
     */
    public PromotionBannerAdapter(List<PromotionBannerBean> list) {
        if (ListUtil.isNotEmpty(list))
            mList.addAll(list);
    }

    @NonNull
    @Override
    public PromotionBannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PromotionBannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion_banner, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PromotionBannerViewHolder holder, int position) {
        // Adapter positions run far past the list size, so they wrap around the real banners. For
        // example, with 3 banners, position 7 binds banner 1.
        position = position % mList.size();
        final PromotionBannerBean bannerBean = mList.get(position);
        YLCircleImageView imageView = holder.getImageView(R.id.ivPromotionImage);
        GlideUtil.load(holder.itemView.getContext(), bannerBean.getCover(), imageView, R.drawable.img_default_shape_r12_110_110);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_PROMOTION_BANNER);
                // The page event is logged first, then the skip handler gets the tapped view and
                // the banner's routing data.
                HomeIconUtil.click1SkipType(holder.itemView.getContext(), bannerBean.getSkipType(), bannerBean.getIconJson(), v, bannerBean.getUrl());
            }
        });
    }

    /**
     * Returning 0 for an empty list keeps onBindViewHolder from running the modulo by zero.
     */
    @Override
    public int getItemCount() {
        // endless loop over the banners
        return mList.isEmpty() ? 0 : Integer.MAX_VALUE;
    }
}
