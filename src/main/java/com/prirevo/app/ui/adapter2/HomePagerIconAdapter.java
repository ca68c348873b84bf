/*
 * Binds home icons for a paged icon grid. Each cell shows the item name, a main icon with an oval
 * placeholder and a tip icon with a transparent placeholder, and a tap hands the item to
 * HomeIconUtil.doClick. Unlike HomeIconPagerItemAdapter, it leaves the cell width to the layout
 * instead of computing it from the screen.
 */
package com.prirevo.app.ui.adapter2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.home.bean.HomeIconInfo;
import com.prirevo.app.util.HomeIconUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;

public class HomePagerIconAdapter extends BaseQuickAdapter<HomeIconInfo, BaseViewHolder> {
    public HomePagerIconAdapter() {
        super(R.layout.item_home_pager_icon_grid);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeIconInfo mData) {
        TextView tvHomeTitle = holder.getView(R.id.tv_home_title);
        AppCompatImageView ivHomeIcon = holder.getView(R.id.iv_home_icon);
        AppCompatImageView ivHomeIconTip = holder.getView(R.id.iv_home_icon_tip);
        ViewUtil.setText(tvHomeTitle, mData.getName());
        // The listener sits on the whole row, so a tap anywhere in the cell triggers the icon
        // action and the tapped view is passed along.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeIconUtil.doClick(holder.itemView.getContext(), mData, v);
            }
        });

        GlideUtil.load(holder.itemView.getContext(), mData.getIcon(), ivHomeIcon, R.drawable.bg_default_oval);
        GlideUtil.load(holder.itemView.getContext(), mData.getSubIcon(), ivHomeIconTip, R.drawable.bg_image_transparent);

    }
}
