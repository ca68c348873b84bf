/*
 * Binds one product row of a ranking board: image, name, sales and popularity counts, and a rank
 * badge for the first three rows. getNumText shortens each count first, and the result is then
 * split into a numeric part and a unit suffix for TextSaleView. Tapping a row opens the product
 * detail by id.
 */
package com.prirevo.app.ui.adapter2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.PrdTopListBean;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.SingleClickListener;
import com.prirevo.app.view.TextSaleView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.common.utils.StringUtil;

public class PrdTopItemAdapter extends BaseQuickAdapter<PrdTopListBean.ProductsListBean, BaseViewHolder> {

    public PrdTopItemAdapter() {
        super(R.layout.item_prd_top_list_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, PrdTopListBean.ProductsListBean mData) {
        AppCompatImageView ivImg = holder.getView(R.id.ivTopPrdImg);
        AppCompatImageView ivRank = holder.getView(R.id.ivTopPrdRank);
        TextView tvName = holder.getView(R.id.tvTopPrdName);
        TextSaleView tsvSales = holder.getView(R.id.tsvSaleNum);
        String salesVolume = getNumText(mData.getSalesVolume());

        // The shortened text is split for the span. "3000+" becomes the number "3000" with the
        // suffix "+". A text that contains 万 gets 万 as its suffix, with that character removed
        // from the number. A plain number gets an empty suffix.
        tsvSales.setSpanText(salesVolume.replaceAll("万", "").replaceAll("\\+", ""),
                (salesVolume.contains("万") ? "万" : (salesVolume.contains("+") ? "+" : "")));
        TextSaleView tsvPopularity = holder.getView(R.id.tsvPopularityNum);
        String popularity = getNumText(mData.getHotNum());
        // Popularity goes through the same shortening and splitting as the sales count.
        tsvPopularity.setSpanText(popularity.replaceAll("万", "").replaceAll("\\+", ""),
                (popularity.contains("万") ? "万" : (popularity.contains("+") ? "+" : "")));
        ViewUtil.setText(tvName, mData.getName());
        // The position is counted within this adapter's own list, and PrdTopListAdapter builds one
        // adapter per board, so each board ranks its products from its own first row.
        int itemPosition = getItemPosition(mData);
        if (itemPosition == 0) {
            ivRank.setImageResource(R.drawable.icon_rank_1);
        } else if (itemPosition == 1) {
            ivRank.setImageResource(R.drawable.icon_rank_2);
        } else if (itemPosition == 2) {
            ivRank.setImageResource(R.drawable.icon_rank_3);
        } else {
            // Every branch sets an image, so a recycled row never keeps the badge from a previous
            // position.
            ivRank.setImageResource(R.drawable.bg_image_transparent);
        }
        GlideUtil.load(getContext(), mData.getProductImg(), ivImg, R.drawable.img_default_shape_60_60);
        holder.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                PlatformUtil.goSelfPrdDetail(mData.getId());
            }
        });
    }

    /**
     * Shortens a count string. Below 1000 it is returned as is. From 10000 up it is formatted by
     * StringUtil.showNumMaxThousand1. In between, only the leading digit is kept with "000+"
     * appended, so "4725" becomes "4000+".
     */
    private String getNumText(String numText) {
        if (ParseUtil.parseDouble(numText) < 1000) {
            return numText;
        } else {
            if (ParseUtil.parseLong(numText) >= 10000) {
                return StringUtil.showNumMaxThousand1(numText);
            } else {
                return numText.substring(0, 1) + "000+";
            }
        }
    }
}
