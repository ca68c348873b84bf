/*
 * Shows group-buy products in a grid RecyclerView, backed by a list the adapter owns and callers
 * fill with addAll. onCreateViewHolder inflates each cell and onBindViewHolder fills it from the
 * RecordsBean at that position. Cell padding alternates by even or odd position to form two
 * columns, and entries flagged isEmptyItem keep their cell but hide the product block. Callers can
 * later drop the first such placeholder with removeEmptyItem. Tapping a cell opens the
 * self-operated product detail for that record's id.
 */
package com.prirevo.app.ui.adapter2;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.model.GroupPrdBean;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.RecyclerViewUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class MoreGroupPrdListAdapter extends RecyclerView.Adapter<MoreGroupPrdListAdapter.MyViewHolder> {

    /**
     * The one backing list read by binding and counting. getData hands out this same instance, so
     * changes made through it show up on the next bind without any notification.
     */
    private List<GroupPrdBean.RecordsBean> mList = new ArrayList<>();

    /**
     * Null or empty input is ignored. Otherwise the records are appended at the end and
     * RecyclerViewUtil is given the whole list to send the change notification.
     */
    public void addAll(List<GroupPrdBean.RecordsBean> groupPrdBeanList) {
        if (ListUtil.isNotEmpty(groupPrdBeanList)) {
            mList.addAll(groupPrdBeanList);
            RecyclerViewUtil.getInstance().notifyItemRangeChanged(this, mList);
        }
    }

    /**
     * 移除空page
     */
    public void removeEmptyItem() {
        // Scans from index 0 and removes only the first record flagged isEmptyItem, then stops.
        // The break also keeps the loop from reading shifted indexes after the removal. For
        // example, flags [false, true, true] remove index 1 and leave one flagged record.
        if (ListUtil.isNotEmpty(mList)) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).isEmptyItem) {
                    mList.remove(i);
                    notifyItemRemoved(i);
                    break;
                }
            }
        }
    }

    public List<GroupPrdBean.RecordsBean> getData() {
        return mList;
    }

    /**
     * Only empties the backing list. No change notification is sent from here.
     */
    public void clear() {
        mList.clear();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvPrdName;
        /*商品分享赚*/
        private final TextView tvPrdPromotion;
        private final TextView tvGroupPrice;
        private final TextView tvPrdMarketPrice;
        private final AppCompatImageView ivGroupPrdImage;
        private final LinearLayout llGroupItem;
        private final LinearLayout llGroupPrdItem;

        /**
         * Looks up the child views once per inflated cell so that each rebind reuses them.
         */
        MyViewHolder(View itemView) {
            super(itemView);
            tvPrdName = itemView.findViewById(R.id.tvPrdName);
            tvGroupPrice = itemView.findViewById(R.id.tvGroupPrice);
            tvPrdMarketPrice = itemView.findViewById(R.id.tvPrdMarketPrice);
            ivGroupPrdImage = itemView.findViewById(R.id.ivGroupPrdImage);
            llGroupItem = itemView.findViewById(R.id.llGroupItem);
            llGroupPrdItem = itemView.findViewById(R.id.llGroupPrdItem);
            tvPrdPromotion = itemView.findViewById(R.id.tvPrdPromotion);
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more_group_prd2, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final GroupPrdBean.RecordsBean mData = mList.get(position);
        // A null entry returns early, so a recycled cell keeps whatever the previous record put in
        // it.
        if (mData == null) {
            return;
        }

        // Even positions get the left-column padding (sw_px_12 on the left, sw_px_10 on the
        // right). Odd positions get no horizontal padding. For example, position 0 is padded on
        // both sides and position 3 only top and bottom. Both branches use the same vertical
        // padding.
        if (position % 2 == 0) {
            holder.llGroupItem.setPadding(ResourceUtil.getPx(R.dimen.sw_px_12), ResourceUtil.getPx(R.dimen.sw_px_4), ResourceUtil.getPx(R.dimen.sw_px_10), ResourceUtil.getPx(R.dimen.sw_px_4));
        } else {
            holder.llGroupItem.setPadding(0, ResourceUtil.getPx(R.dimen.sw_px_4), 0, ResourceUtil.getPx(R.dimen.sw_px_4));
        }
        // A placeholder record still takes up a cell and its padding, but its product block is
        // hidden. The lines below still bind its fields.
        if (mData.isEmptyItem) {
            ViewUtil.hideViews(holder.llGroupPrdItem);
        } else {
            ViewUtil.showViews(holder.llGroupPrdItem);
        }

        // A share earning above zero is shown as "赚" followed by the value rounded by
        // parseDouble2Scale and formatted with comm_price_format. Zero, negative or unparsable
        // values remove the label.
        if (ParseUtil.parseDouble(mData.getShareMake()) > 0) {
            String makeMoney = "赚" + String.format(ResourceUtil.getString(R.string.comm_price_format), String.valueOf(ParseUtil.parseDouble2Scale(mData.getShareMake())));
            holder.tvPrdPromotion.setText(makeMoney);
            holder.tvPrdPromotion.setVisibility(View.VISIBLE);
        } else {
            holder.tvPrdPromotion.setVisibility(View.GONE);
        }

        ViewUtil.setText(holder.tvPrdName, mData.getName());
        // A non-empty group price is shown with the "拼单价：" label. Otherwise the minimum price is
        // shown with no label.
        if (!TextUtils.isEmpty(mData.getGroupPrice())) {
            ViewUtil.setPriceText(holder.tvGroupPrice, "拼单价：", mData.getGroupPrice());
        } else {
            ViewUtil.setPriceText(holder.tvGroupPrice, mData.getMinPrice());
        }
        ViewUtil.setPriceText(holder.tvPrdMarketPrice, "原价：", mData.getMarketPrice());
        // Strikes through the market price to mark it as the old price.
        holder.tvPrdMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // A new listener is set on every bind and captures this record, so a recycled cell always
        // opens the record it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlatformUtil.goSelfPrdDetail(mData.getId());
            }
        });
        GlideUtil.load(holder.itemView.getContext(), mData.getProductImg(), holder.ivGroupPrdImage, R.drawable.bg_image_default);
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null.
        return mList == null ? 0 : mList.size();
    }

}
