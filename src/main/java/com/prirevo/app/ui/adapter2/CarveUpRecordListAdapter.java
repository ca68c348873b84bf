/*
 * Shows order-product records in a RecyclerView, one item_carve_up_record_prd row per entry. A tap
 * on a row opens the screen reached through PlatformUtil.goGroupDbDetail with that row's order id.
 * Callers append pages with addAll, read the list with getData and empty it with clear. All three
 * work on the single mList that onBindViewHolder and getItemCount read. Each bind fills price,
 * order number, name, date and quantity. It shows the bonus line only when the bonus parses above
 * zero, and it loads the product image over a default drawable.
 */
package com.prirevo.app.ui.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.model.CarveUpRecordListBean.RecordsBean.OrderProductListBean;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.RecyclerViewUtil;
import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class CarveUpRecordListAdapter extends RecyclerView.Adapter<CarveUpRecordListAdapter.MyViewHolder> {

    /**
     * Sole backing list for all rows. getData returns this same instance, so a caller that changes
     * it changes what will be bound.
     */
    private List<OrderProductListBean> mList = new ArrayList<>();

    /**
     * 添加
     */
    public void addAll(List<OrderProductListBean> list) {
        // A null or empty page is skipped entirely, so no refresh is requested for it.
        if (ListUtil.isNotEmpty(list)) {
            mList.addAll(list);
            // The refresh is delegated to RecyclerViewUtil, given the adapter and the whole list
            // after the append.
            RecyclerViewUtil.getInstance().notifyItemRangeChanged(this, mList);
        }
    }

    /**
     * 获取数据
     */
    public List<OrderProductListBean> getData() {
        return mList;
    }

    /**
     * 清空数据
     */
    public void clear() {
        // No notify call follows here, so the rows on screen remain until a later refresh, such as
        // the one addAll requests.
        mList.clear();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the parent's layout params are applied while RecyclerView
        // itself attaches the row.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_carve_up_record_prd, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final OrderProductListBean mData = mList.get(position);
        // A null entry returns before any view is set, so the recycled holder keeps what it last
        // displayed.
        if (mData == null) {
            return;
        }
        ViewUtil.setPriceText(holder.tvGroupPrice, mData.getProductPrice());
        ViewUtil.setText(holder.tvOrderSn, "订单编号：", mData.getOrderSn());
        ViewUtil.setText(holder.tvPrdName, mData.getProductName());
        ViewUtil.setText(holder.tvOrderDate, DateUtil.parseDateYMD(mData.getCreatedAt()));
        ViewUtil.setText(holder.tvPrdNum, "X", mData.getProductNumber());
        // The bonus text goes through StringUtil.replaceSurplusZero and is then parsed. A result
        // of 0 or less hides the line. A positive result shows 幸运奖： with the same processed text.
        if (ParseUtil.parseDouble(StringUtil.replaceSurplusZero(mData.grabBonus)) <= 0) {
            ViewUtil.goneViews(holder.tvGrabTotal);
        } else {
            // The show call is needed because holders are recycled. A row reused from a zero-bonus
            // entry would otherwise stay hidden.
            ViewUtil.showViews(holder.tvGrabTotal);
            ViewUtil.setText(holder.tvGrabTotal,
                    "幸运奖：", StringUtil.replaceSurplusZero(mData.grabBonus));
        }
        // The listener is replaced on every bind and captures this bind's bean, so a recycled row
        // opens its own order and not the previous one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlatformUtil.goGroupDbDetail(mData.getOrderId());
            }
        });
        GlideUtil.load(holder.itemView.getContext(), mData.getProductImg(), holder.ivGroupPrdImage, R.drawable.bg_image_default);
    }

    @Override
    public int getItemCount() {
        // Reports 0 for a null list instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    /**
     * 内部ViewHolder
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvPrdName;
        private final TextView tvOrderSn;
        private final TextView tvOrderDate;
        private final TextView tvGroupPrice;
        private final AppCompatImageView ivGroupPrdImage;
        private final TextView tvPrdNum;
        private final TextView tvGrabTotal;

        /**
         * Each view is looked up once, when the holder is created, so binding reuses these
         * references instead of searching the layout again.
         */
        MyViewHolder(View view) {
            super(view);
            tvPrdName = view.findViewById(R.id.tvPrdName);
            tvOrderSn = view.findViewById(R.id.tvOrderSn);
            tvOrderDate = view.findViewById(R.id.tvOrderDate);
            tvGroupPrice = view.findViewById(R.id.tvGroupPrice);
            ivGroupPrdImage = view.findViewById(R.id.ivGroupPrdImage);
            tvPrdNum = view.findViewById(R.id.tvPrdNum);
            tvGrabTotal = view.findViewById(R.id.tvGrabTotal);
        }
    }

}
