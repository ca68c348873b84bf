/*
 * Binds one after-sales row in the refund list: product name, image, amount, SKU text,
 * description, and a refund or return badge chosen from the record's type code. A tap on the
 * detail link opens the refund detail screen with the record id. Views are looked up before the
 * null check, so a row with no data leaves the inflated views unchanged.
 */
package com.prirevo.app.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.MyRefundBean;
import com.prirevo.app.glide.GlideUtil;
import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.ViewUtil;

/**
 * 退款/退货列表item
 */
public class RefundListItemViewHolder extends RVBaseItemView<MyRefundBean.MyRefundInfo.MyRefundItem> {

    /**
     * View type returned by getItemType for every refund row.
     */
    public static final int VIEW_TYPE_FANS_LIST_ITEM = 0x25;

    private AppCompatImageView ivRefundPrdImg;
    private AppCompatImageView ivRefundType;
    private TextView tvRefundPrdName;
    private TextView tvRefundAmount;
    private TextView tvRefundPrdSku;
    private TextView tvRefundDesc;
    private TextView tvGoRefundDetail;
    private TextView tvRefundType;
    private Context context;


    public RefundListItemViewHolder(Context context, MyRefundBean.MyRefundInfo.MyRefundItem data) {
        super(data);
        this.context = context;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_refund_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ivRefundPrdImg = holder.getView(R.id.ivRefundPrdImg);
        ivRefundType = holder.getView(R.id.ivRefundType);
        tvRefundPrdName = holder.getView(R.id.tvRefundPrdName);
        tvRefundType = holder.getView(R.id.tvRefundType);
        tvRefundAmount = holder.getView(R.id.tvRefundAmount);
        tvRefundPrdSku = holder.getView(R.id.tvRefundPrdSku);
        tvGoRefundDetail = holder.getView(R.id.tvGoRefundDetail);
        tvRefundDesc = holder.getView(R.id.tvRefundDesc);
        if (null == mData) {
            return;
        }

        ViewUtil.setText(tvRefundPrdName, mData.getProductName());

        // Type "0" is a refund and "1" a return; any other code, null included, hides the text
        // label.
        if ("0".equals(mData.getType())) {
            tvRefundType.setVisibility(View.VISIBLE);
            tvRefundType.setText("退款");
            ivRefundType.setImageResource(R.drawable.ic_tui_kuan);
        } else if ("1".equals(mData.getType())) {
            tvRefundType.setVisibility(View.VISIBLE);
            tvRefundType.setText("退货");
            ivRefundType.setImageResource(R.drawable.ic_tui_huo);
        } else {
            tvRefundType.setVisibility(View.GONE);
        }

        ViewUtil.setText(tvRefundAmount, mData.getRefundAmount());
        // Removes only the exact sequence [""], so a SKU name of [""] becomes empty while ["Red"]
        // stays as it is; a null SKU name shows as an empty string.
        ViewUtil.setText(tvRefundPrdSku, mData.getSkuName() != null ? mData.getSkuName().replaceAll("\\[\"\"\\]", "") : "");

        ViewUtil.setText(tvRefundDesc, mData.getRefundDesc());

        tvGoRefundDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The detail screen receives the record id under key_id.
                bundle.putString("key_id", mData.getId());
                ARouterUtils.navigation("/app/yyl/RefundDetailActivity", bundle);
            }
        });
        // Runs after all text is bound and loads the product image through GlideUtil with the
        // stored context, passing bg_image_default along with the image URL.
        GlideUtil.load(context, mData.getProductImg(), ivRefundPrdImg, R.drawable.bg_image_default);
    }

    @Override
    public int getItemType() {
        return VIEW_TYPE_FANS_LIST_ITEM;
    }
}
