/*
 * Shows group-buy product records in a RecyclerView, one inflated row per record. Callers page
 * data in through addAll, which appends to the one backing list and asks RecyclerViewUtil to
 * notify the adapter; clear empties that list without notifying. Each bind reads the record at the
 * bound position and fills in the name, group size, price and struck-through market price. It then
 * loads the product image and makes a tap open the product detail screen by the record's id. The
 * last row swaps its divider for a trailing spacer.
 */
package com.prirevo.app.ui.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.model.GroupPrdBean;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.RecyclerViewUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class MoreGroupPrdListAdapter extends RecyclerView.Adapter<MoreGroupPrdListAdapter.MyViewHolder> {

    /**
     * Backing list shared by addAll, getData, clear and every bind; it starts empty and is only
     * mutated, never replaced.
     */
    private List<GroupPrdBean.RecordsBean> mList = new ArrayList<>();

    /**
     * Input that ListUtil.isNotEmpty rejects is ignored with no notify call; otherwise the records
     * go after the existing ones.
     */
    public void addAll(List<GroupPrdBean.RecordsBean> list) {
        if (ListUtil.isNotEmpty(list)) {
            mList.addAll(list);
            RecyclerViewUtil.getInstance().notifyItemRangeChanged(this, mList);
        }
    }

    /**
     * Returns the live backing list, not a copy, so edits made through it skip the notify step in
     * addAll.
     */
    public List<GroupPrdBean.RecordsBean> getData() {
        return mList;
    }

    /**
     * Empties the list with no notify call; the view refreshes only when a later addAll or the
     * caller triggers one.
     */
    public void clear() {
        mList.clear();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more_group_prd, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Only the final position shows the bottom spacer and hides the divider. With 5 records,
        // position 4 gets the spacer and positions 0 to 3 get the divider. Both branches set both
        // views because holders are recycled between positions.
        if (position == getItemCount() - 1) {
            ViewUtil.showViews(holder.vLastItemSpace);
            ViewUtil.goneViews(holder.vItemLine);
        } else {
            ViewUtil.goneViews(holder.vLastItemSpace);
            ViewUtil.showViews(holder.vItemLine);
        }

        GroupPrdBean.RecordsBean mData = mList.get(position);
        ViewUtil.setText(holder.tvPrdName, mData.getName());
        ViewUtil.setText(holder.tvGroupNumber, mData.getGroupNumber(), "人成团");

        // A non-empty group price is shown together with its title label. Otherwise the minimum
        // price takes its place and the label is hidden, so the minimum price never appears under
        // the group-price title.
        if (!TextUtils.isEmpty(mData.getGroupPrice())) {
            ViewUtil.setPriceText(holder.tvGroupPrice, mData.getGroupPrice());
            ViewUtil.showViews(holder.tvGroupPriceTitle);
        } else {
            ViewUtil.setPriceText(holder.tvGroupPrice, mData.getMinPrice());
            ViewUtil.goneViews(holder.tvGroupPriceTitle);
        }

        ViewUtil.setText(holder.tvPrdMarketPrice, "原价：¥", mData.getMarketPrice());
        // Strikes through the original price; setFlags sets the paint's whole flag set to this
        // single flag.
        holder.tvPrdMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this bind's record, so a tap opens the detail page for the
                // record bound at that time.
                PlatformUtil.goSelfPrdDetail(mData.getId());
            }
        });

        GlideUtil.load(holder.itemView.getContext(), mData.getProductImg(), holder.ivGroupPrdImage, R.drawable.bg_image_default);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Looks up each child view once per inflated row so that every later bind reuses the
     * references.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvPrdName;
        private final TextView tvGroupPrice;
        private final View vItemLine;
        private final TextView tvGroupPriceTitle;
        private final TextView tvGroupNumber;
        private final TextView tvPrdMarketPrice;
        private final AppCompatImageView ivGroupPrdImage;
        private final View vLastItemSpace;

        MyViewHolder(View view) {
            super(view);
            tvPrdName = view.findViewById(R.id.tvPrdName);
            tvGroupPrice = view.findViewById(R.id.tvGroupPrice);
            vItemLine = view.findViewById(R.id.vItemLine);
            tvGroupPriceTitle = view.findViewById(R.id.tvGroupPriceTitle);
            tvGroupNumber = view.findViewById(R.id.tvGroupNumber);
            tvPrdMarketPrice = view.findViewById(R.id.tvPrdMarketPrice);
            ivGroupPrdImage = view.findViewById(R.id.ivGroupPrdImage);
            vLastItemSpace = view.findViewById(R.id.vLastItemSpace);
        }
    }
}
