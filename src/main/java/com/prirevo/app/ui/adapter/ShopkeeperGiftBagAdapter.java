/*
 * Lists gift-bag products in a grid. For each record it binds the name, the minimum sale price, a
 * struck-through market price, an optional discount badge and the product image. Records arrive
 * only through addAll, which appends and asks RecyclerViewUtil to refresh. clear empties the list
 * without any notify, so the caller must refresh afterwards. Tapping a cell passes the record's id
 * to PlatformUtil.goSelfPrdDetail, and the image uses a rounded-top placeholder while it loads.
 */
package com.prirevo.app.ui.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.library.YLCircleImageView;
import com.prirevo.app.R;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.RecyclerViewUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.lib.base.view.AutofitTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 礼包专区样式
 */
public class ShopkeeperGiftBagAdapter extends RecyclerView.Adapter<ShopkeeperGiftBagAdapter.MyViewHolder> {

    /**
     * Starts empty, grows only through addAll, and getData exposes this same instance to callers.
     */
    private List<SearchSelfPrdModel.RecordsBean> mList = new ArrayList<>();

    public void addAll(List<SearchSelfPrdModel.RecordsBean> list) {
        if (ListUtil.isNotEmpty(list)) {
            mList.addAll(list);
            // The refresh helper receives the full list; null or empty input skips both the append
            // and the refresh.
            RecyclerViewUtil.getInstance().notifyItemRangeChanged(this, mList);
        }
    }

    public List<SearchSelfPrdModel.RecordsBean> getData() {
        return mList;
    }

    public void clear() {
        mList.clear();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopkeeper_gift_bag, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        SearchSelfPrdModel.RecordsBean mData = mList.get(position);
        ViewUtil.setText(holder.tvPrdName, mData.getName());
        // The sale price is set as raw text, while the market price below is formatted by
        // ViewUtil.setPriceText.
        ViewUtil.setText(holder.tvPrdSalePrice, mData.getMinPrice());
        ViewUtil.setPriceText(holder.tvPrdMarketPrice, mData.getMarketPrice());
        // Set on every bind so every holder, recycled or new, draws the market price crossed out;
        // setFlags replaces the paint's flag set with this one flag.
        holder.tvPrdMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mData is captured per bind, so after recycling the click opens the product the
                // holder was last bound to.
                PlatformUtil.goSelfPrdDetail(mData.getId());
            }
        });

        // The badge and its background are shown or hidden together; a discount of "9" shows "9折",
        // while "0" hides both.
        if (ParseUtil.parseDouble(mData.getDiscount()) > 0) {
            holder.tvPrdDiscount.setText(mData.getDiscount().concat("折"));
            ViewUtil.showViews(holder.bgPrdDiscount, holder.tvPrdDiscount);
        } else {
            // Hiding is required on this branch because a recycled holder may still display the
            // previous item's badge.
            ViewUtil.goneViews(holder.bgPrdDiscount, holder.tvPrdDiscount);
        }

        // A different placeholder is used here than the purchasing zone's default image, matching
        // the rounded image view.
        GlideUtil.load(holder.itemView.getContext(), mData.getProductImg(), holder.ivGiftBagPrdImage, R.drawable.img_default_shape_top_r10_170_170);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvPrdName;
        private final TextView bgPrdDiscount;
        private final AutofitTextView tvPrdDiscount;
        private final TextView tvPrdSalePrice;
        private final TextView tvPrdMarketPrice;
        private final YLCircleImageView ivGiftBagPrdImage;

        /**
         * Each id must exist in item_shopkeeper_gift_bag; the lookups run once per holder instead
         * of on every bind.
         */
        MyViewHolder(View itemView) {
            super(itemView);
            tvPrdName = itemView.findViewById(R.id.tvPrdName);
            bgPrdDiscount = itemView.findViewById(R.id.bgPrdDiscount);
            tvPrdDiscount = itemView.findViewById(R.id.tvPrdDiscount);
            tvPrdSalePrice = itemView.findViewById(R.id.tvPrdSalePrice);
            tvPrdMarketPrice = itemView.findViewById(R.id.tvPrdMarketPrice);
            ivGiftBagPrdImage = itemView.findViewById(R.id.ivGiftBagPrdImage);
        }
    }

}
