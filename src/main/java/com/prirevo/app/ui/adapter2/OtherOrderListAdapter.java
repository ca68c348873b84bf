/*
 * Binds order records to a list row with a status label, store name, date, product name, paid
 * price, order number and image. A row tap is passed back through OnItemCallback with the bound
 * record. A separate underlined link copies the order number. Each row is fully rebound in
 * convert, so every view's state is reset from the record on recycling.
 */
package com.prirevo.app.ui.adapter2;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.OtherOrderBean;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.AliUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;

public class OtherOrderListAdapter extends BaseQuickAdapter<OtherOrderBean.OtherOrderInfo.RecordsBean, BaseViewHolder> {

    public static final String TAG = "OtherOrderListAdapter";

    /**
     * These view fields are reassigned on every convert call, so they only ever refer to the views
     * of the row bound most recently.
     */
    private AppCompatImageView ivPrdOrderImage;
    private TextView tvOrderStatus;
    private TextView tvOrderPrdName;
    private TextView tvOtherOrderDate;
    private TextView tvOtherOrderId;
    private TextView tvPrdOrderStoreName;
    private TextView tvCopyOtherOrderId;
    private TextView tvPrdPrice;
    /**
     * Supplied at construction and may be null, in which case row taps do nothing.
     */
    private OnItemCallback mOnItemCallback;

    public OtherOrderListAdapter(OnItemCallback mOnItemCallback) {
        super(R.layout.item_other_order_list_view);
        this.mOnItemCallback = mOnItemCallback;
    }

    @Override
    protected void convert(BaseViewHolder holder, OtherOrderBean.OtherOrderInfo.RecordsBean mData) {
        ivPrdOrderImage = holder.getView(R.id.ivPrdOrderImage);
        tvOrderStatus = holder.getView(R.id.tvOrderStatus);
        tvOrderPrdName = holder.getView(R.id.tvOrderPrdName);
        tvOtherOrderDate = holder.getView(R.id.tvOtherOrderDate);
        tvOtherOrderId = holder.getView(R.id.tvOtherOrderId);
        tvPrdOrderStoreName = holder.getView(R.id.tvPrdOrderStoreName);
        tvCopyOtherOrderId = holder.getView(R.id.tvCopyOtherOrderId);
        tvPrdPrice = holder.getView(R.id.tvPrdPrice);

        // A recycled row may have had the label hidden for an unknown status, so it is shown first
        // and hidden again only in the final else branch.
        ViewUtil.showViews(tvOrderStatus);
        // Status codes are compared as strings. Only "1", "2" and "3" get a fixed label, and any
        // other value, including null, hides the label.
        if ("1".equals(mData.getOrderStatus())) {
            ViewUtil.setText(tvOrderStatus, "待结算");
        } else if ("2".equals(mData.getOrderStatus())) {
            ViewUtil.setText(tvOrderStatus, "已结算");
        } else if ("3".equals(mData.getOrderStatus())) {
            ViewUtil.setText(tvOrderStatus, "失效");
        } else {
            ViewUtil.goneViews(tvOrderStatus);
        }

        // The listener captures this row's record, so each rebind replaces it and a tap always
        // reports the record currently shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemCallback != null) {
                    mOnItemCallback.onListItemClick(mData);
                }
            }
        });

        ViewUtil.setText(tvPrdOrderStoreName, mData.getPlatformDesc());
        ViewUtil.setText(tvOtherOrderDate, mData.getCreateTime());
        ViewUtil.setText(tvOrderPrdName, mData.getGoodsName());
        ViewUtil.setPriceText(tvPrdPrice, "付款 ", mData.getGoodsPrice());

        // Shows a fixed prefix followed by the order number.
        ViewUtil.setText(tvOtherOrderId, "订单号:", mData.getOrderSn());
        // The default drawable covers a missing or failed image load.
        GlideUtil.load(holder.itemView.getContext(), mData.getGoodsPhoto(), ivPrdOrderImage, R.drawable.bg_image_default);

        // Setting the flag replaces any other paint flags on this view with the underline flag
        // alone.
        tvCopyOtherOrderId.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvCopyOtherOrderId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the raw order number, without the prefix shown in tvOtherOrderId.
                AliUtil.copyText(mData.getOrderSn());
            }
        });
    }

    /**
     * Implemented by the host screen to react to a tapped order row.
     */
    public interface OnItemCallback {
        void onListItemClick(OtherOrderBean.OtherOrderInfo.RecordsBean item);
    }
}
