/*
 * Binds home shortcut icons into grid cells. Each cell shows a name, a main icon and a small tip
 * icon, and a tap hands the item to HomeIconUtil.doClick. When the row sits in a
 * GridLayoutManager, its width is set to an equal share of the screen width minus a fixed inset,
 * so columnCount cells fill one row.
 */
package com.prirevo.app.ui.adapter2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import com.prirevo.app.R;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.home.bean.HomeIconInfo;
import com.prirevo.app.util.HomeIconUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;

public class HomeIconPagerItemAdapter extends BaseQuickAdapter<HomeIconInfo, BaseViewHolder> {

    /**
     * Always replaced by the constructor argument; it divides the cell width, so a value of zero
     * makes the width step throw ArithmeticException.
     */
    private int columnCount = 5;

    public HomeIconPagerItemAdapter(int columnCount) {
        super(R.layout.item_home_icon_grid);
        this.columnCount = columnCount;
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeIconInfo mData) {
        ConstraintLayout cl_home_icon = holder.getView(R.id.cl_home_icon);
        TextView tvHomeTitle = holder.getView(R.id.tv_home_title);
        AppCompatImageView ivHomeIcon = holder.getView(R.id.iv_home_icon);
        AppCompatImageView ivHomeIconTip = holder.getView(R.id.iv_home_icon_tip);
        ViewUtil.setText(tvHomeTitle, mData.getName());
        cl_home_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeIconUtil.doClick(cl_home_icon.getContext(), mData, v);
            }
        });

        GlideUtil.load(cl_home_icon.getContext(), mData.getIcon(), ivHomeIcon, R.drawable.bg_default_oval);
        // The tip view falls back to a transparent placeholder instead of the oval one used for
        // the main icon.
        GlideUtil.load(cl_home_icon.getContext(), mData.getSubIcon(), ivHomeIconTip, R.drawable.bg_image_transparent);
        // Width is overridden only for grid layout params; under any other layout manager the
        // layout's own width is kept.
        if (holder.itemView.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            // Integer division drops the remainder: with a 1080 px screen, a 30 px inset and 5
            // columns, each cell gets 1050 / 5 = 210 px.
            layoutParams.width = (DisplayUtil.getScreenWidth() - ResourceUtil.getPx(R.dimen.sw_px_20)) / columnCount;
            holder.itemView.setLayoutParams(layoutParams);
        }
    }
}
