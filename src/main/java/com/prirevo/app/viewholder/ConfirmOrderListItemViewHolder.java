/*
 * Binds one product row of the order-confirmation list. Each bind looks up the row's views and
 * fills the name, SKU, price, count, shipping type, coupon tag and image from the order-goods
 * bean, then wires the minus and plus buttons. The buttons never change the shown count
 * themselves: after a network check and limit checks, they report a one-unit step with the SKU
 * price through OnButtonClickListener. Within this class the count text is only set again on the
 * next bind. The minimum-purchase text and the listener come in through the constructor and stay
 * fixed for the holder.
 */
package com.prirevo.app.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.CartCheckBean;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.PlatformUtil;
import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;

/**
 * description：确认订单的商品列表Item布局
 */
public class ConfirmOrderListItemViewHolder extends RVBaseItemView<CartCheckBean.SubmitOrderProductDTOSBean.OrderGoodsDTOSBean> {

    private static final int VIEW_HOLDER_TYPE1 = 0;

    private Context context;

    private TextView tvOrderPrdName;//商品名称

    private TextView tvOrderPrdSku;//商品规格sku

    private TextView tvPrdSalePrice;//商品价格

    private TextView tvPrdSaleNum;//商品数量

    private AppCompatImageView ivOrderImage;//商品图片

    private TextView tvShIpType;//物流的类型

    private TextView tvSupportCoupon;//是否可以使用优惠券

    /**
     * Minimum purchase quantity as text; when it is empty or null, the minimum check on decreasing
     * is skipped.
     */
    private String buyLimited;

    private AppCompatImageView btn_sku_quantity_minus;//减号

    private AppCompatImageView btn_sku_quantity_plus;//加号

    /**
     * May be null, in which case both buttons do nothing.
     */
    private OnButtonClickListener mOnButtonClickListener;

    public ConfirmOrderListItemViewHolder(Context mContext, CartCheckBean.SubmitOrderProductDTOSBean.OrderGoodsDTOSBean mData, String buyLimited, OnButtonClickListener mOnButtonClickListener) {
        super(mData);
        this.context = mContext;
        this.buyLimited = buyLimited;
        this.mOnButtonClickListener = mOnButtonClickListener;
    }

    @Override
    public void onDetachedCallBack() {

    }

    @Override
    public int getItemType() {
        return VIEW_HOLDER_TYPE1;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_comfirm_order_prd_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        tvOrderPrdName = holder.getView(R.id.tvOrderPrdName);
        tvOrderPrdSku = holder.getView(R.id.tvOrderPrdSku);
        tvPrdSaleNum = holder.getView(R.id.tvPrdSaleNum);
        tvShIpType = holder.getView(R.id.tvShIpType);
        tvSupportCoupon = holder.getView(R.id.tvSupportCoupon);
        tvPrdSalePrice = holder.getView(R.id.tvPrdSalePrice);
        ivOrderImage = holder.getView(R.id.ivOrderImage);
        btn_sku_quantity_plus = holder.getView(R.id.btn_sku_quantity_plus);
        btn_sku_quantity_minus = holder.getView(R.id.btn_sku_quantity_minus);
        // Views are looked up before this return, so a row without data keeps whatever the reused
        // views held, and no new click listeners are attached in this call.
        if (mData == null) return;
        btn_sku_quantity_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PlatformUtil.checkNetworkIsOk()) {
                    if (mOnButtonClickListener != null) {
                        if (mData.getSkus() != null) {
                            // The current count is read back from the displayed text, not from
                            // mData, so it is the value set on the last bind.
                            long buyNum = ParseUtil.parseLong(tvPrdSaleNum.getText().toString());
                            // Blocks the decrease once the count is at or below the minimum. With
                            // buyLimited "3", a shown count of 3 stops here with a toast naming
                            // the current count, while 4 goes on.
                            if (!TextUtils.isEmpty(buyLimited) && buyNum <= ParseUtil.parseLong(buyLimited)) {
                                ToastUtils.getInstance().show(buyNum + "件起售");
                                return;
                            }
                            // Keeps at least one item when there is no minimum or the minimum is
                            // below the count. For example, with buyLimited "0", a count of 1
                            // still stops here.
                            if (buyNum <= 1) {
                                ToastUtils.getInstance().show("最少购买1件");
                                return;
                            }
                            // Reports a decrease of one unit, passing the SKU price as a string.
                            mOnButtonClickListener.onDeleteSku(mData.getSkus().getPrice(), 1);
                        }
                    }
                }
            }
        });
        btn_sku_quantity_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PlatformUtil.checkNetworkIsOk()) {
                    if (mOnButtonClickListener != null) {
                        if (mData.getSkus() != null) {
                            long buyNum = ParseUtil.parseLong(tvPrdSaleNum.getText().toString());
                            // Stock comes from the SKU. With stock "5", a shown count of 5 toasts
                            // the maximum and returns, while 4 lets the increase through.
                            long stock = ParseUtil.parseLong(mData.getSkus().getStock());
                            if (buyNum >= stock) {
                                ToastUtils.getInstance().show("最多购买" + ParseUtil.parseLong(mData.getSkus().getStock()) + "件");
                                return;
                            }
                            mOnButtonClickListener.onAddSku(mData.getSkus().getPrice(), 1);
                        }
                    }
                }
            }
        });
        // A null SKU throws here. The exception is caught so binding continues, and the SKU text
        // keeps what the reused view showed before.
        try {
            ViewUtil.setText(tvOrderPrdSku, mData.getSkus().getName());
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            ViewUtil.setPriceText(tvPrdSalePrice, mData.getSkus().getPrice());
        }catch (Exception e){
            e.printStackTrace();
        }
        ViewUtil.setText(tvPrdSaleNum, mData.getNumber());
        ViewUtil.setText(tvShIpType, mData.getShipType());
        // Stays 0 when the product or its coupon field cannot be read, which makes the coupon tag
        // visible.
        double couponNumber = 0.00;
        try {
            couponNumber = ParseUtil.parseDouble(mData.getProducts().getCoupon());
        }catch (Exception e){
            e.printStackTrace();
        }
        // The tag is visible only when the coupon value is exactly 0; any non-zero value hides it.
        if (couponNumber == 0) {
            ViewUtil.showViews(tvSupportCoupon);
        } else {
            ViewUtil.goneViews(tvSupportCoupon);
        }
        CartCheckBean.SubmitOrderProductDTOSBean.OrderGoodsDTOSBean.ProductsBean productsBean = mData.getProducts();
        String image = null;
        // A SKU image is preferred. The image stays null when the SKU is missing, and then the
        // product image is used.
        try {
            image = mData.getSkus().getImage();
        }catch (Exception e){
            e.printStackTrace();
        }
        if (productsBean != null) {
            ViewUtil.setText(tvOrderPrdName, productsBean.getName());
            if (!TextUtils.isEmpty(image)) {
                GlideUtil.load(context, image, ivOrderImage, R.drawable.bg_image_default);
            } else {
                GlideUtil.load(context, productsBean.getProductImg(), ivOrderImage, R.drawable.bg_image_default);
            }
        } else {
            // Without product data, the name is cleared and GlideUtil gets an empty path together
            // with the default drawable.
            ViewUtil.setText(tvOrderPrdName, "");
            GlideUtil.load(context, "", ivOrderImage, R.drawable.bg_image_default);
        }
    }

    /**
     * Implemented by the list's owner; from this class, num is always 1.
     */
    public interface OnButtonClickListener {
        void onDeleteSku(String price, long num);

        void onAddSku(String price, long num);
    }
}
