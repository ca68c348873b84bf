/*
 * Lists product search results as rows that each carry a small video player, a title, a coupon
 * badge, prices and an earnings label. The adapter keeps its own list, fed through addAll and
 * emptied by clear, and uses the constructor's Context to inflate rows and build titles. Each bind
 * reads nested fields inside try/catch blocks, so a missing part of a record leaves that field at
 * its empty or zero default instead of failing the bind. A tap is first checked with
 * ButtonUtil.isFastDoubleClick against the row's view id, then opens the product detail by sku id.
 */
package com.prirevo.app.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStdSmall;

import com.prirevo.app.R;
import com.prirevo.app.bean.model.SearchJdPrdModel;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.RecyclerViewUtil;
import com.prirevo.app.util.TextViewHelper;
import com.bumptech.glide.Glide;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class MoreHotListAdapter extends RecyclerView.Adapter<MoreHotListAdapter.ViewHolder> {

    /**
     * Used for row inflation and title building in place of the parent's context.
     */
    private Context context;
    private List<SearchJdPrdModel.DataBean> mList = new ArrayList<>();

    public MoreHotListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Input that ListUtil.isNotEmpty rejects is ignored; otherwise the records go after the
     * existing ones and RecyclerViewUtil is asked to notify.
     */
    public void addAll(List<SearchJdPrdModel.DataBean> list) {
        if (ListUtil.isNotEmpty(list)) {
            mList.addAll(list);
            RecyclerViewUtil.getInstance().notifyItemRangeChanged(this, mList);
        }
    }

    /**
     * Returns the live list, so changes made through it are not notified.
     */
    public List<SearchJdPrdModel.DataBean> getData() {
        return mList;
    }

    /**
     * Empties the list with no notify call.
     */
    public void clear() {
        mList.clear();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.vh_more_hot_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Sets the row's view id to its position; the click handler passes that id to
        // isFastDoubleClick, so each position uses its own id there.
        holder.itemView.setId(position);
        final SearchJdPrdModel.DataBean mData = mList.get(position);

        // A null entry skips binding entirely and sets no click listener.
        if (mData == null) {
            return;
        }

        // Each nested lookup below runs in its own try block. A null link or an empty list throws,
        // is logged, and leaves the default, so one missing part does not stop the others. For
        // example, a record with no video entries keeps video as the empty string and still gets
        // its image and prices.
        String video = "";
        try {
            video = mData.getVideoInfo().getVideoList().get(0).getPlayUrl();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String imageUrl = "";
        try {
            imageUrl = mData.getImageInfo().getImageList().get(0).getUrl();
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.tvHotMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The player is set up with the first video's play URL, an empty title and 0 as the third
        // argument, then its thumbnail is loaded from the first image URL.
        holder.itemVideoJz.setUp(video, "", 0);
        Glide.with(holder.itemVideoJz.getContext()).load(imageUrl).into(holder.itemVideoJz.thumbImageView);
        holder.tvHotGoodsTitle.setText(TextViewHelper.setLeftImage(context, 1, mData.getSkuName()));

        // Discount starts at 0 and the coupon value is turned into a string before parsing; a
        // missing coupon list leaves 0 and so hides the badge.
        double discount = 0;
        try {
            discount = ParseUtil.parseDouble(mData.getCouponInfo().getCouponList().get(0).getDiscount() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only a positive discount shows the badge. A discount of 5 is concatenated as a double,
        // so the badge text starts with 5.0.
        if (discount > 0) {
            ViewUtil.showViews(holder.tvHotItemCoupon);
            ViewUtil.setText(holder.tvHotItemCoupon, discount + "元券");
        } else {
            ViewUtil.goneViews(holder.tvHotItemCoupon);
        }

        String lowestPrice = "";
        try {
            lowestPrice = mData.getPriceInfo().getLowestPrice();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String lowestCouponPrice = "";
        try {
            lowestCouponPrice = mData.getPriceInfo().getLowestCouponPrice();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The earnings label shows only when shareMake parses above 0. Its text is the prefix plus
        // shareMake passed through parseDouble2Scale and formatted with comm_price_format.
        double shareMake = ParseUtil.parseDouble(mData.getShareMake());
        if (shareMake > 0) {
            ViewUtil.showViews(holder.tvHotEarn);
            ViewUtil.setText(holder.tvHotEarn, "赚" + String.format(ResourceUtil.getString(R.string.comm_price_format), ParseUtil.parseDouble2Scale(mData.getShareMake())));
        } else {
            ViewUtil.goneViews(holder.tvHotEarn);
        }

        // The lowest price goes to the struck-through market field and the lowest coupon price to
        // the sale field; either one stays the empty string if its lookup failed.
        ViewUtil.setPriceDoubleTextRmb(holder.tvHotMarketPrice, lowestPrice);
        ViewUtil.setPriceDoubleTextRmb(holder.tvHotSalePrice, lowestCouponPrice);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isFastDoubleClick reports true for this row's id, the tap is dropped before
                // any navigation.
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }

                PlatformUtil.goJdPrdDetail(mData.getSkuId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public JzvdStdSmall itemVideoJz;
        public TextView tvHotGoodsTitle;
        public TextView tvHotItemCoupon;
        public TextView tvHotMarketPrice;
        public TextView tvHotSalePrice;
        public TextView tvHotEarn;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemVideoJz = itemView.findViewById(R.id.itemVideoJz);
            tvHotGoodsTitle = itemView.findViewById(R.id.tvHotGoodsTitle);
            tvHotItemCoupon = itemView.findViewById(R.id.tvHotItemCoupon);
            tvHotMarketPrice = itemView.findViewById(R.id.tvHotMarketPrice);
            tvHotSalePrice = itemView.findViewById(R.id.tvHotSalePrice);
            tvHotEarn = itemView.findViewById(R.id.tvHotEarn);
        }
    }
}
