/*
 * Binds home category icons into a grid: each cell shows a title, a main icon and a tip icon, and
 * hands clicks to HomeIconUtil.doClick with the whole icon record. Only the first cell gets a
 * small left margin, and every other cell has its margin reset to zero.
 */
package com.prirevo.app.ui.adapter2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.home.bean.HomeIconInfo;
import com.prirevo.app.util.HomeIconUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;

/**
 * @Description 首页icon分类adapter
 */
public class HomeIconAdapter extends BaseQuickAdapter<HomeIconInfo, BaseViewHolder> {
    public HomeIconAdapter() {
        super(R.layout.item_home_icon_grid);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, HomeIconInfo mData) {
        ConstraintLayout cl_home_icon = baseViewHolder.getView(R.id.cl_home_icon);
        // If the cast throws, layoutParams stays null and the margin step below is skipped rather
        // than failing the bind.
        RecyclerView.LayoutParams layoutParams = null;
        try {
            layoutParams = (RecyclerView.LayoutParams) cl_home_icon.getLayoutParams();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (layoutParams != null) {
            int itemPosition = getItemPosition(mData);
            // Zeroing the margin for other positions matters because holders are recycled; a
            // holder once bound at position 0 would otherwise keep sw_px_3 at any later position.
            if (itemPosition == 0) {
                layoutParams.leftMargin = ResourceUtil.getPx(R.dimen.sw_px_3);
            } else {
                layoutParams.leftMargin = 0;
            }
        }

        TextView tv_home_title = baseViewHolder.getView(R.id.tv_home_title);
        AppCompatImageView iv_home_icon = baseViewHolder.getView(R.id.iv_home_icon);
        AppCompatImageView iv_home_icon_tip = baseViewHolder.getView(R.id.iv_home_icon_tip);

        ViewUtil.setText(tv_home_title, mData.getName());
        cl_home_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击URL操作
                HomeIconUtil.doClick(cl_home_icon.getContext(), mData, view);
            }
        });
        GlideUtil.load(cl_home_icon.getContext(), mData.getIcon(), iv_home_icon, R.drawable.bg_default_oval);
        // The sub icon goes into the tip view with its own default drawable, separate from the
        // oval one used for the main icon.
        GlideUtil.load(cl_home_icon.getContext(), mData.getSubIcon(), iv_home_icon_tip, R.drawable.bg_image_transparent);
    }
}
