/*
 * Lists purchasing-zone products in a grid. For each record it binds the name, the minimum sale
 * price, a retail price line, an optional discount badge and the product image. Records arrive
 * only through addAll, which appends and asks RecyclerViewUtil to refresh. clear empties the list
 * with no refresh, so callers follow it with their own notify or an addAll. Tapping a cell passes
 * the record's id to PlatformUtil.goSelfPrdDetail.
 */
package com.prirevo.app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.RecyclerViewUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.lib.base.view.AutofitTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 进货专区
 */
public class PurchasingZoneAdapter extends RecyclerView.Adapter<PurchasingZoneAdapter.GridViewHolder> {

    /**
     * Starts empty and grows only through addAll; getData hands out this same instance.
     */
    private List<SearchSelfPrdModel.RecordsBean> mList = new ArrayList<>();

    public void addAll(List<SearchSelfPrdModel.RecordsBean> list) {
        if (ListUtil.isNotEmpty(list)) {
            mList.addAll(list);
            // The whole list goes to the refresh helper; null or empty input changes nothing.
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
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_purchasing_zone, parent, false);
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GridViewHolder holder, int position) {
        SearchSelfPrdModel.RecordsBean mData = mList.get(position);
        ViewUtil.setText(holder.tvPrdName, mData.getName());
        // The minimum price is set as-is with no price format, unlike the retail line below.
        ViewUtil.setText(holder.tvPrdSalePrice, mData.getMinPrice());
        // The market price goes through the comm_price_format string resource and is prefixed with
        // the retail-price label.
        ViewUtil.setText(holder.tvPrdMarketPrice, "零售价:" + String.format(ResourceUtil.getString(R.string.comm_price_format), mData.getMarketPrice()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mData is captured per bind, so after recycling the click opens the product the
                // holder was last bound to.
                PlatformUtil.goSelfPrdDetail(mData.getId());
            }
        });

        // Badge text and background are shown or hidden as a pair; a discount of "8.5" shows the
        // badge, while "0" hides both views.
        if (ParseUtil.parseDouble(mData.getDiscount()) > 0) {
            // The raw discount string is used unchanged, so "8.50" is shown as "8.50折".
            holder.tvPrdDiscount.setText(mData.getDiscount().concat("折"));
            ViewUtil.showViews(holder.bgPrdDiscount, holder.tvPrdDiscount);
        } else {
            // Both views are set to gone on this branch because a recycled holder may still show
            // the previous item's badge.
            ViewUtil.goneViews(holder.bgPrdDiscount, holder.tvPrdDiscount);
        }

        GlideUtil.load(holder.itemView.getContext(), mData.getProductImg(), holder.ivZonePrdImage, R.drawable.bg_image_default);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    /**
     * 九宫格布局专区显示holder
     */
    public static class GridViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvPrdName;
        private final TextView bgPrdDiscount;
        private final AutofitTextView tvPrdDiscount;
        private final TextView tvPrdSalePrice;
        private final TextView tvPrdMarketPrice;
        private final AppCompatImageView ivZonePrdImage;


        /**
         * Views are looked up once here so binding does not search the layout again; each id must
         * exist in item_purchasing_zone.
         */
        GridViewHolder(View gridView) {
            super(gridView);
            tvPrdName = gridView.findViewById(R.id.tvPrdName);
            bgPrdDiscount = gridView.findViewById(R.id.bgPrdDiscount);
            tvPrdDiscount = gridView.findViewById(R.id.tvPrdDiscount);
            tvPrdSalePrice = gridView.findViewById(R.id.tvPrdSalePrice);
            tvPrdMarketPrice = gridView.findViewById(R.id.tvPrdMarketPrice);
            ivZonePrdImage = gridView.findViewById(R.id.ivZonePrdImage);
        }
    }

}
