/*
 * Binds each entry of a home tab list by writing the category name into the label and loading the
 * category image with GlideUtil.
 */
package com.prirevo.app.ui.adapter2;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.HomeOtherTabBean;
import com.prirevo.app.glide.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;

public class HomeTabListAdapter extends BaseQuickAdapter<HomeOtherTabBean, BaseViewHolder> {

    public HomeTabListAdapter() {
        super(R.layout.item_home_tab_list_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeOtherTabBean item) {
        TextView name = helper.getView(R.id.tvTabName);
        AppCompatImageView image = helper.getView(R.id.ivTabIcon);
        ViewUtil.setText(name, item.getCategoriesName());

        // Glide shows the 60x60 placeholder drawable while the category image loads or when it
        // cannot be fetched.
        GlideUtil.load(getContext(), item.getCategoriesImage(), image,
                R.drawable.img_default_shape_60_60);
    }
}
