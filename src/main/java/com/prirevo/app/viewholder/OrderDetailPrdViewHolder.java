/*
 * Binds one product row of an order: price, name, SKU text, quantity, an image, and a refund
 * button whose label and visibility follow the product's handle options. Row taps open the product
 * detail through PlatformUtil.goSelfPrdDetail, while refund button taps go to the
 * OnRefundClickCallback given at construction along with a numeric type. The view type is the
 * constant 0.
 */
package com.prirevo.app.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.ProductListInfo;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.PlatformUtil;
import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;

public class OrderDetailPrdViewHolder extends RVBaseItemView<ProductListInfo> {
    private static final int VIEW_TYPE_ORDER_DETAIL_PRD = 0;

    private Context context;
    private AppCompatImageView ivPrdOrderImage;
    private TextView tvOrderPrdName;
    private TextView tvOrderPrdSku;
    private TextView tvOrderRefundBtn;
    private TextView tvPrdNum;
    private TextView tvPrdPrice;
    private FrameLayout flOrderRefundBtn;
    private OnRefundClickCallback clickCallback;

    public OrderDetailPrdViewHolder(Context context, ProductListInfo data, OnRefundClickCallback clickCallback) {
        super(data);
        this.context = context;
        this.clickCallback = clickCallback;
    }

    @Override
    public int getItemType() {
        return VIEW_TYPE_ORDER_DETAIL_PRD;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_order_detail_prd_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RVBaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        ivPrdOrderImage = holder.getView(R.id.ivPrdOrderImage);
        tvOrderPrdName = holder.getView(R.id.tvOrderPrdName);
        tvOrderPrdSku = holder.getView(R.id.tvOrderPrdSku);
        tvPrdPrice = holder.getView(R.id.tvPrdPrice);
        flOrderRefundBtn = holder.getView(R.id.flOrderRefundBtn);
        tvOrderRefundBtn = holder.getView(R.id.tvOrderRefundBtn);
        tvPrdNum = holder.getView(R.id.tvPrdNum);

        // When there is no data the views are only looked up, and no listeners are attached.
        if (mData == null)
            return;

        ViewUtil.setPriceText(tvPrdPrice, mData.getProductPrice());
        ViewUtil.setText(tvOrderPrdName, mData.getProductName());
        ViewUtil.setText(tvOrderPrdSku, mData.getProductSku());
        ViewUtil.setText(tvPrdNum, "x", mData.getProductNumber());

        // Hidden first on every bind because a recycled row may still show a previous item's
        // button; INVISIBLE keeps its space in the layout.
        flOrderRefundBtn.setVisibility(View.INVISIBLE);

        // The checks run in the order refund, refunded-finish, refunding, so the first true one
        // picks the label; if none holds, the button stays invisible.
        if (mData.getHandleOption().isRefund()) {
            tvOrderRefundBtn.setText("退款");
            flOrderRefundBtn.setVisibility(View.VISIBLE);
        } else if (mData.getHandleOption().isRefundedFinish()) {
            tvOrderRefundBtn.setText("退款成功");
            flOrderRefundBtn.setVisibility(View.VISIBLE);
        } else if (mData.getHandleOption().isRefunding()) {
            tvOrderRefundBtn.setText("退款中");
            flOrderRefundBtn.setVisibility(View.VISIBLE);
        }

        flOrderRefundBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 is sent for the refund state and 1 for the refunding state; a tap in the
                // refunded-finish state, or in none of these states, does nothing.
                if (mData.getHandleOption().isRefund()) {
                    clickCallback.onRefundClick(0, mData);
                } else if (mData.getHandleOption().isRefunding()) {
                    clickCallback.onRefundClick(1, mData);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlatformUtil.goSelfPrdDetail(mData.getProductId());
            }
        });

        // Any exception from the SKU image lookup is caught, which leaves the URL null so the
        // product image is used instead.
        String skusImageUrl = null;
        try {
            skusImageUrl = mData.getSkus().getImage();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(skusImageUrl)) {
            GlideUtil.load(context, skusImageUrl, ivPrdOrderImage, R.drawable.bg_image_default);
            // Returns early so the fallback load below does not replace the SKU image.
            return;
        }
        GlideUtil.load(context, mData.getProductImg(), ivPrdOrderImage, R.drawable.bg_image_default);
    }

    /**
     * Receives refund button taps with the row's product data; type is 0 when a refund can be
     * started and 1 while one is in progress.
     */
    public interface OnRefundClickCallback {
        void onRefundClick(int type, ProductListInfo productListInfo);
    }

}
