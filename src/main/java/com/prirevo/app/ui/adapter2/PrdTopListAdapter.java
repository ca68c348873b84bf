/*
 * Binds each ranking board as a card with a background image, a title image, a title, and a nested
 * vertical RecyclerView of its products. Each bind builds a new PrdTopItemAdapter from the board's
 * product list, so the rank badges inside start again at the first product of every board.
 */
package com.prirevo.app.ui.adapter2;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.PrdTopListBean;
import com.prirevo.app.glide.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;

public class PrdTopListAdapter extends BaseQuickAdapter<PrdTopListBean, BaseViewHolder> {

    public PrdTopListAdapter() {
        super(R.layout.item_prd_top_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, PrdTopListBean t) {
        RecyclerView rvItems = holder.getView(R.id.rvItemTopPrd);
        ConstraintLayout clItem = holder.getView(R.id.clItemPrdTop);
        TextView tvTitle = holder.getView(R.id.tvItemPrdTitle);
        AppCompatImageView ivTitleBg = holder.getView(R.id.bgItemPrdTitle);
        AppCompatImageView ivBg = holder.getView(R.id.bgItemPrd);
        // Both images pass a local drawable to GlideUtil as the default.
        GlideUtil.load(holder.itemView.getContext(), t.getMainImg(), ivBg, R.drawable.grad_bg_r6_332504_211904_vertical);
        GlideUtil.load(holder.itemView.getContext(), t.getSubImg(), ivTitleBg, R.drawable.bg_rank_01);

        int itemPosition = getItemPosition(t);

        RecyclerView.LayoutParams layoutParams = null;
        // The cast is guarded by the try block; if it fails, layoutParams stays null and the
        // margin block is skipped.
        try {
            layoutParams = (RecyclerView.LayoutParams) clItem.getLayoutParams();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (layoutParams != null) {
            // Every card gets a bottom gap, but only the first card gets a top gap. Other cards
            // reset the top margin to 0, so a recycled view that was once the first card does not
            // carry its margin to another position.
            layoutParams.bottomMargin = ResourceUtil.getPx(R.dimen.sw_px_7);
            if (itemPosition == 0) {
                layoutParams.topMargin = ResourceUtil.getPx(R.dimen.sw_px_10);
            } else {
                layoutParams.topMargin = 0;
            }
        }

        // A new layout manager and a new adapter are attached on every bind, replacing whatever
        // the recycled nested list held.
        rvItems.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
        PrdTopItemAdapter prdAdapter = new PrdTopItemAdapter();
        prdAdapter.setList(t.getProductsList());
        rvItems.setAdapter(prdAdapter);

        ViewUtil.setText(tvTitle, t.getListName());
    }


}
