/*
 * Binds each cell of the home page's staggered list, where a row is either a product card from one
 * of five platforms or a single clickable picture. convert chooses the form by asking isPrdItem
 * about the row's type string. Product rows go to showPrdItem, which parses the row's JSON into a
 * PrdJsonBean, fills prices, coupon, platform logo and title, and opens the matching platform's
 * detail page on tap. Other rows parse the same JSON as a HomeIconInfo and hand taps to
 * HomeIconUtil. Both forms load their image through setItemImage, which uses the same 172 square
 * size that convert sets on both image views.
 */
package com.prirevo.app.ui.adapter2;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prirevo.app.R;
import com.prirevo.app.bean.model.HomeStaggeredBean;
import com.prirevo.app.bean.model.PrdJsonBean;
import com.prirevo.app.home.bean.HomeIconInfo;
import com.prirevo.app.util.HomeIconUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.PrdUtil;
import com.prirevo.app.view.AutoYcGifImage;
import com.prirevo.app.view.SingleClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;

/**
 * 首页 瀑布流商品列表数据适配器
 */
public class HomeStaggeredListAdapter extends BaseQuickAdapter<HomeStaggeredBean, BaseViewHolder> {

    /**
     * Each row inflates list_item_home_staggered, which holds the product card and the single
     * picture view; convert shows one and hides the other.
     */
    public HomeStaggeredListAdapter() {
        super(R.layout.list_item_home_staggered);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeStaggeredBean item) {
        ConstraintLayout cl_item_prd = baseViewHolder.getView(R.id.clPrdListItem);
        TextView tv_item_name = baseViewHolder.getView(R.id.tvPrdName);
        TextView tv_item_coupon = baseViewHolder.getView(R.id.tvPrdCoupon);
        ConstraintLayout cl_text_info = baseViewHolder.getView(R.id.clItemTextInfo);
        TextView tv_item_price_market = baseViewHolder.getView(R.id.tvPrdMarketPrice);
        TextView tv_item_price = baseViewHolder.getView(R.id.tvPrdSalePrice);
        TextView tv_item_price_promotion = baseViewHolder.getView(R.id.tvPrdPromotion);
        AutoYcGifImage iv_item_prd_image = baseViewHolder.getView(R.id.ivPrdItemImg);
        AppCompatImageView iv_item_prd_market_logo = baseViewHolder.getView(R.id.ivPrdMarketPrice);
        AutoYcGifImage iv_item_single_image = baseViewHolder.getView(R.id.ivItemSingleIcon);

        // Both image views are given the same square size on every bind, matching the size
        // setItemImage asks the image loader for.
        ViewUtil.setViewWidthHeight(iv_item_prd_image, ResourceUtil.getPx(R.dimen.sw_px_172), ResourceUtil.getPx(R.dimen.sw_px_172));
        ViewUtil.setViewWidthHeight(iv_item_single_image, ResourceUtil.getPx(R.dimen.sw_px_172), ResourceUtil.getPx(R.dimen.sw_px_172));

        // The card's parent must lay it out with LinearLayout params, or this cast throws; a null
        // result skips the margin change.
        LinearLayout.LayoutParams cl_item_prd_layoutParams = (LinearLayout.LayoutParams) cl_item_prd.getLayoutParams();
        if (cl_item_prd_layoutParams != null) {
            // The top-of-grid row gets no top margin and every other row gets sw_px_10, so both
            // branches set a value and a recycled holder never keeps the previous row's margin.
            if (item.isGridTopItem()) {
                cl_item_prd_layoutParams.topMargin = ResourceUtil.getPx(R.dimen.sw_px_0);
            } else {
                cl_item_prd_layoutParams.topMargin = ResourceUtil.getPx(R.dimen.sw_px_10);
            }
        }

        // The same type string decides the layout here and the detail page later in showPrdItem,
        // so a type that isPrdItem accepts always has a click target there.
        if (isPrdItem(item.getType())) {
            ViewUtil.showViews(cl_text_info);
            ViewUtil.goneViews(iv_item_single_image);
            showPrdItem(cl_item_prd, iv_item_prd_image, item.getType(), item.getJson(), tv_item_name, tv_item_price, tv_item_price_market, tv_item_price_promotion, tv_item_coupon, iv_item_prd_market_logo);
        } else {
            ViewUtil.goneViews(cl_text_info);
            ViewUtil.showViews(iv_item_single_image);

            // Non-product rows carry a HomeIconInfo in the same JSON field; if parsing fails or
            // there is no image URL, the method stops and no image or click listener is bound for
            // this row.
            HomeIconInfo homeIconInfo = FastJsonUtils.parseObject(item.getJson(), HomeIconInfo.class);
            if (homeIconInfo == null) {
                return;
            }

            String imageUrl = homeIconInfo.getImage();
            if (TextUtils.isEmpty(imageUrl)) {
                return;
            }
            //显示图片部分
            setItemImage(imageUrl, iv_item_single_image, R.drawable.img_default_shape_r8_167_167);
            // The listener is replaced on every bind, so a recycled view opens the icon of the row
            // it now shows, captured here as homeIconInfo.
            iv_item_single_image.setOnClickListener(new SingleClickListener(true) {
                @Override
                protected void onSingleClick(View view) {
                    HomeIconUtil.doClick(getContext(), homeIconInfo, view);
                }
            });
        }
    }

    /**
     * 判断显示的商品列表条目
     */
    private boolean isPrdItem(String type) {
        // A type counts as a product if any one of the five platform checks accepts it; anything
        // else, including null, is drawn as a single picture.
        return PrdUtil.isPddPrd(type) || PrdUtil.isJdPrd(type)
                || PrdUtil.isTaoBaoPrd(type) || PrdUtil.isWphPrd(type)
                || PrdUtil.isSelfPrd(type);
    }

    /**
     * 商品信息
     */
    private void showPrdItem(View item, AutoYcGifImage prdImage, String type, String json, TextView prdText,
                             TextView salePrice, TextView marketPrice, TextView profitPrice, TextView couponPrice,
                             AppCompatImageView marketIcon) {
        // An unparsable JSON leaves every text and image view as it was last bound, since nothing
        // below runs.
        PrdJsonBean goodsListInfo = FastJsonUtils.parseObject(json, PrdJsonBean.class);
        if (goodsListInfo == null) {
            return;
        }
        ViewUtil.showViews(item);
        //售价
        ViewUtil.adaptTextSize(salePrice, StringUtil.replaceSurplusZero(goodsListInfo.getSalePrice()), ResourceUtil.getPx(R.dimen.sw_px_85));

        //赚
        if (ParseUtil.parseDouble(goodsListInfo.getProfitPrice()) > 0) {
            // The profit label is shown only when the value parses to more than zero, so "0",
            // "0.00" or a negative amount hides the view.
            ViewUtil.setPriceTextNoSpace(profitPrice, "赚", goodsListInfo.getProfitPrice());
            ViewUtil.showViews(profitPrice);
        } else {
            ViewUtil.goneViews(profitPrice);
        }
        //券
        if (ParseUtil.parseDouble(goodsListInfo.getCouponPrice()) > 0) {
            // The coupon text is the prefix "券" and the formatted amount with "元" appended, and it
            // is hidden under the same more-than-zero rule as the profit label.
            ViewUtil.setText(couponPrice, "券", StringUtil.replaceSurplusZero(goodsListInfo.getCouponPrice()).concat("元"));
            ViewUtil.showViews(couponPrice);
        } else {
            ViewUtil.goneViews(couponPrice);
        }
        //市场价
        marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // PrdUtil builds the market price text from the type and the raw price, after the paint
        // has been set to draw it struck through.
        ViewUtil.setText(marketPrice, PrdUtil.getMarketPriceDesc(type, goodsListInfo.getMarketPrice()));

        //平台Logo图片
        int logoResom = PrdUtil.getPrdLogo(type);
        // PrdUtil.getPrdLogo returns 0 when a type has no logo, which hides the icon instead of
        // setting an empty resource.
        if (logoResom == 0) {
            ViewUtil.goneViews(marketIcon);
        } else {
            ViewUtil.showViews(marketIcon);
            marketIcon.setImageResource(logoResom);
            //天猫商品LOGO特殊处理
            if ("alimall".equals(type)) {
                // The "alimall" logo is given width sw_px_26 and every other logo sw_px_14; the
                // width is written straight into the existing layout params.
                marketIcon.getLayoutParams().width = ResourceUtil.getPx(R.dimen.sw_px_26);
            } else {
                marketIcon.getLayoutParams().width = ResourceUtil.getPx(R.dimen.sw_px_14);
            }
        }
        //商品名称
        ViewUtil.setText(prdText, goodsListInfo.getTitle());
        //条目点击
        item.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View view) {
                // The checks run in the same order as in isPrdItem, and the first one that matches
                // picks the detail page, opened with the goods id from this bind's parsed bean.
                if (PrdUtil.isJdPrd(type)) {
                    PlatformUtil.goJdPrdDetail(goodsListInfo.getGoodsId());
                } else if (PrdUtil.isPddPrd(type)) {
                    PlatformUtil.goPddPrdDetail(goodsListInfo.getGoodsId());
                } else if (PrdUtil.isTaoBaoPrd(type)) {
                    PlatformUtil.goTbPrdDetail(goodsListInfo.getGoodsId());
                } else if (PrdUtil.isWphPrd(type)) {
                    PlatformUtil.goWphPrdDetail(goodsListInfo.getGoodsId());
                } else if (PrdUtil.isSelfPrd(type)) {
                    PlatformUtil.goSelfPrdDetail(goodsListInfo.getGoodsId());
                }
            }
        });

        // The product image is loaded last, with the rounded placeholder that is also used for
        // single pictures.
        String imageUrl = goodsListInfo.getImg();
        setItemImage(imageUrl, prdImage, R.drawable.img_default_shape_r8_167_167);
    }

    /**
     * Does nothing for a null view; otherwise it passes the placeholder, the URL and the sw_px_172
     * size to the view's own loader.
     */
    private void setItemImage(String url, AutoYcGifImage iv, int defaultRes) {
        if (iv == null) {
            return;
        }
        iv.setImageUrl(defaultRes, url, ResourceUtil.getPx(R.dimen.sw_px_172));
    }
}
