/*
 * Renders the product rows of one order: price, name, SKU text, quantity and image. The order's
 * id, amount and pay deadline are fixed when the adapter is built and shared by all its rows.
 * Tapping any row opens that order's detail.
 */
package com.prirevo.app.ui.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.ProductListInfo;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.PlatformUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;

public class OrderListItemAdapter extends BaseQuickAdapter<ProductListInfo, BaseViewHolder> {

    /**
     * These view fields are overwritten on every convert and hold only the views of the row bound
     * last. They are used only within convert.
     */
    private AppCompatImageView ivPrdOrderImage;
    private TextView tvOrderPrdName;
    private TextView tvOrderPrdSku;
    private TextView tvPrdPrice;
    private TextView tvPrdNum;
    private String orderId;
    private String payAmount;
    private String latePayTime;

    public OrderListItemAdapter(String orderId, String payAmount, String latePayTime) {
        super(R.layout.item_order_list_prd_item);
        this.orderId = orderId;
        this.payAmount = payAmount;
        this.latePayTime = latePayTime;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ProductListInfo bean) {
        //图片
        ivPrdOrderImage = helper.getView(R.id.ivPrdOrderImage);
        //名称
        tvOrderPrdName = helper.getView(R.id.tvOrderPrdName);
        //规格
        tvOrderPrdSku = helper.getView(R.id.tvOrderPrdSku);
        //价钱
        tvPrdPrice = helper.getView(R.id.tvPrdPrice);
        //数量
        tvPrdNum = helper.getView(R.id.tvPrdNum);
        ViewUtil.setPriceText(tvPrdPrice, bean.getProductPrice());
        ViewUtil.setText(tvOrderPrdName, bean.getProductName());
        ViewUtil.setText(tvOrderPrdSku, bean.getProductSku());
        ViewUtil.setText(tvPrdNum, ("x"), bean.getProductNumber());
        // The tap opens the whole order's detail, not the product's.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PlatformUtil.goOrderDetail(orderId, payAmount, latePayTime);
            }
        });
        String goodImageUrl = null;
        // When the SKU chain throws, for example because there are no SKUs, the URL stays null and
        // the product's own image is loaded instead. An empty SKU image URL falls back the same
        // way.
        try {
            goodImageUrl = bean.getSkus().getImage();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(goodImageUrl)) {
            GlideUtil.load(helper.itemView.getContext(), goodImageUrl, ivPrdOrderImage, R.drawable.bg_image_default);
        } else {
            GlideUtil.load(helper.itemView.getContext(), bean.getProductImg(), ivPrdOrderImage, R.drawable.bg_image_default);
        }
    }

}
