/*
 * Renders the products of a home promotion theme as cards with a name, sale price, struck-through
 * market price and image. Every card opens the same promotion product list, identified only by the
 * title given to the constructor, so the product in the tapped card does not change where the user
 * lands. The first card gets a wider left padding than the rest.
 */
package com.prirevo.app.ui.adapter2;

import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.library.YLCircleImageView;
import com.prirevo.app.R;
import com.prirevo.app.bean.HomeActPromotionBean;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.SingleClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;

public class HomeActPromotionAdapter extends BaseQuickAdapter<HomeActPromotionBean.RecordsBean.ActivityProductsThemePOBean.ProductsBean, BaseViewHolder> {

    /**
     * These fields are overwritten on every bind, so they hold only the views of the row bound
     * most recently; convert reads them back at once and nothing else in the class uses them.
     */
    private YLCircleImageView ivActPrdImg;
    private FrameLayout flItemHomeAct;
    private TextView tvActPrdName;
    private TextView tvActPrdSalePrice;
    private TextView tvActPrdMarketPrice;
    private String title;

    public HomeActPromotionAdapter(String title) {
        super(R.layout.item_home_act_promotion);
        this.title = title;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, HomeActPromotionBean.RecordsBean.ActivityProductsThemePOBean.ProductsBean model) {

        ivActPrdImg = baseViewHolder.getView(R.id.ivActPrdImg);
        flItemHomeAct = baseViewHolder.getView(R.id.flItemHomeAct);
        tvActPrdName = baseViewHolder.getView(R.id.tvActPrdName);
        tvActPrdSalePrice = baseViewHolder.getView(R.id.tvActPrdSalePrice);
        tvActPrdMarketPrice = baseViewHolder.getView(R.id.tvActPrdMarketPrice);

        //adapter中的第一个Item，进行特殊处理
        int itemViewPosition = getItemPosition(model);
        // Both branches set padding because holders are recycled; a holder first bound at position
        // 0 with sw_px_10 would otherwise keep that inset when reused at position 4.
        if (itemViewPosition == 0) {
            flItemHomeAct.setPadding(ResourceUtil.getPx(R.dimen.sw_px_10), 0, 0, 0);
        } else {
            flItemHomeAct.setPadding(ResourceUtil.getPx(R.dimen.sw_px_6), 0, 0, 0);
        }

        ViewUtil.setText(tvActPrdName, model.getName());
        // Sale and market prices are both fitted with adaptPriceTextSizeNoSpace against the same
        // sw_px_50 limit.
        ViewUtil.adaptPriceTextSizeNoSpace(tvActPrdSalePrice, model.getMinPrice(), ResourceUtil.getPx(R.dimen.sw_px_50));
        ViewUtil.adaptPriceTextSizeNoSpace(tvActPrdMarketPrice, model.getMarketPrice(), ResourceUtil.getPx(R.dimen.sw_px_50));

        //中划线
        tvActPrdMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        baseViewHolder.itemView.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View view) {
                //商品数列表页，传递标题
                PlatformUtil.goActPromotionPrdList(title);
            }
        });

        GlideUtil.load(getContext(), model.getProductImg(), ivActPrdImg, R.drawable.img_default_shape_r6_100_100);
    }
}
