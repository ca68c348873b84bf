/*
 * Shows a strip of promotional images with one URL per row, where the row's index rather than its
 * URL decides where a tap leads. Indices 0 to 3 each open a fixed promotion page, and indices 1 to
 * 3 also log a page view. Every row except the last gets a right margin as spacing.
 */
package com.prirevo.app.ui.adapter2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.LogStatisticsUtils;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.SingleClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;

public class HomeImageItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public HomeImageItemAdapter() {
        super(R.layout.item_home_image_item);
    }

    @Override
    protected void convert(final BaseViewHolder holder, String item) {
        AppCompatImageView ivHomeImageItemPrd = holder.getView(R.id.ivHomeImageItemPrd);
        LinearLayout llHomeImageItemPrd = holder.getView(R.id.llHomeImageItemPrd);
        RecyclerView.LayoutParams layoutParams = null;
        // The cast succeeds only when this layout is the row's root inside the RecyclerView;
        // otherwise the exception is caught, layoutParams stays null and the margin step is
        // skipped.
        try {
            layoutParams = (RecyclerView.LayoutParams) llHomeImageItemPrd.getLayoutParams();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The index is found by looking the item up in the adapter's data and is captured here, so
        // the click handler uses the index from the most recent bind.
        final int position = getItemPosition(item);
        if (layoutParams != null) {
            //最后一个不设置右边距，其他都设置右边距
            if (ListUtil.isLastItem(getData(), position)) {
                layoutParams.rightMargin = ResourceUtil.getPx(R.dimen.sw_px_0);
            } else {
                layoutParams.rightMargin = ResourceUtil.getPx(R.dimen.sw_px_7);
            }
        }
        GlideUtil.load(holder.itemView.getContext(), item, ivHomeImageItemPrd, R.drawable.img_default_shape_82_133);
        holder.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Cases follow list order, so reordering the image URLs changes which page each
                // image opens; any index above 3 falls through with no action.
                switch (position) {
                    // Index 0 navigates without logging a page view, unlike the other three cases.
                    case 0:
                        //9.9件
                        PlatformUtil.goPromotion_9_9();
                        break;
                    case 1:
                        //秒杀专区
                        PlatformUtil.goMoreSelfSecKill();
                        LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_HOME_SEC_KILL);
                        break;
                    case 2:
                        //领榜单
                        PlatformUtil.goPrdTopActivity("悦月领榜单");
                        LogStatisticsUtils.pageLog("悦月领榜单");
                        break;
                    case 3:
                        PlatformUtil.goCustomizationList("轻奢生活");
                        LogStatisticsUtils.pageLog("轻奢生活");
                        break;
                }
            }
        });
    }
}
