/*
 * Binds Dy goods beans to product rows by first converting each bean into
 * SearchGoodsData.GoodsListInfo and then reading only the converted fields. The row shows the sold
 * volume when present, the shop name with a store icon, the sale price, the self fees, the name
 * with a leading image, and the picture. A tap opens the Dy product detail for the converted goods
 * id.
 */
package com.prirevo.app.ui.adapter2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.DyGoodsBean;
import com.prirevo.app.bean.SearchGoodsData;
import com.prirevo.app.bean.model.SearchPrdModelToData;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.TextViewHelper;
import com.prirevo.app.view.DrawableTextView;
import com.prirevo.app.view.SingleClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.lib.base.view.NoPaddingTextView;

public class DyGoodsAdapter extends BaseQuickAdapter<DyGoodsBean, BaseViewHolder> {
    public DyGoodsAdapter() {
        super(R.layout.item_dy_goods);
    }


    @Override
    protected void convert(BaseViewHolder helper, DyGoodsBean item) {
        // The conversion runs on every bind, and the click listener captures mData, so a tap uses
        // this bind's goods id.
        SearchGoodsData.GoodsListInfo mData = SearchPrdModelToData.dyBeanToGoodsInfo(item);

        LinearLayout llItemView = helper.getView(R.id.llPrdListItem);
        TextView tvPrdName = helper.getView(R.id.tvPrdName);
        TextView tvVolume = helper.getView(R.id.tvVolume);
        DrawableTextView tvPrdStoreName = helper.getView(R.id.tvPrdStoreName);
        TextView tvPrdSelfFees = helper.getView(R.id.tvPrdSelfFees);
        NoPaddingTextView tvPrice = helper.getView(R.id.tvPrice);
        // An empty or null volume hides the sold label. Otherwise a value such as "120" is shown
        // after 已售 once it is formatted.
        if (!TextUtils.isEmpty(mData.volume)) {
            ViewUtil.setText(tvVolume, "已售", StringUtil.priceSurplusZero(mData.volume));
            ViewUtil.showViews(tvVolume);
        } else {
            ViewUtil.goneViews(tvVolume);
        }
        ViewUtil.setText(tvPrdStoreName, mData.shopName);
        tvPrdStoreName.setLeftDrawable(ResourceUtil.getDrawable(R.drawable.ic_store));

        AppCompatImageView ivSearchPrdImage = helper.getView(R.id.ivSearchPrdImage);
        final Context context = getContext();
        // The sale price uses the no-space formatter, while the self fees use the regular price
        // formatter.
        ViewUtil.setPriceTextNoSpace(tvPrice, mData.salePrice);
        ViewUtil.setPriceText(tvPrdSelfFees, mData.selfFees);
        tvPrdName.setText(TextViewHelper.setLeftImage(context, 5, mData.goodsName));
        llItemView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                PlatformUtil.goDyPrdDetail(mData.goodsId);
            }
        });
        // The same context is used here and for building the name text above.
        GlideUtil.load(context, mData.goodsImageUrl, ivSearchPrdImage, R.drawable.img_default_shape_110_110);
    }
}
