/*
 * Renders one search-result product row in an RVBaseItemView-based list. Three constructors pick
 * the data source: a ready GoodsListInfo, or a tb or jd model bean that onBindViewHolder converts
 * into mData through SearchPrdModelToData on every bind. Binding then switches the coupon,
 * promotion and share views by platform and fills in price, name, store and image. A row click
 * either opens the platform detail page through PlatformUtil or, when isVideoLinkPrd is set, posts
 * a VideoLinkPrdEvent on the default EventBus and finishes the host screen. Because click handlers
 * cast context to Activity, the context passed in has to be an Activity.
 */
package com.prirevo.app.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.library.YLCircleImageView;
import com.prirevo.app.R;
import com.prirevo.app.bean.SearchGoodsData;
import com.prirevo.app.bean.model.SearchJdPrdModel;
import com.prirevo.app.bean.model.SearchPrdModelToData;
import com.prirevo.app.bean.model.SearchTbPrdModel;
import com.prirevo.app.bean.msg.VideoLinkPrdBean;
import com.prirevo.app.bean.msg.VideoLinkPrdEvent;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.ListItemShareUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.TextViewHelper;
import com.prirevo.app.view.DrawableTextView;
import com.prirevo.app.view.SingleClickListener;
import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;

import org.greenrobot.eventbus.EventBus;

public class SearchPrdListViewHolder extends RVBaseItemView<SearchGoodsData.GoodsListInfo> {

    private Context context;
    private YLCircleImageView ivSearchPrdImage;
    private LinearLayout llPrdListItem;
    private TextView tvPrdName;
    private DrawableTextView tvPrdStoreName;
    private TextView tvPrdMarketPrice, tvPrdSalePrice;
    /**
     * Set only by the tb constructor; together with isJd it decides which bean onBindViewHolder
     * converts into mData.
     */
    private boolean isTaoBao;
    private SearchTbPrdModel.TbSearchDTOBean tbGoodsBean;
    private SearchJdPrdModel.DataBean jdGoodsBean;
    private boolean isJd;
    /**
     * When true, a row click hands the product back through EventBus and closes the screen instead
     * of opening a detail page.
     */
    private boolean isVideoLinkPrd;

    public SearchPrdListViewHolder(SearchGoodsData.GoodsListInfo data, Context context, boolean isVideoLinkPrd) {
        super(data);
        this.context = context;
        this.isVideoLinkPrd = isVideoLinkPrd;
    }

    /**
     * Passes null to the base class because mData is built from tbGoodsBean at bind time; the bean
     * itself is kept because the tb click path hands it to PlatformUtil.
     */
    public SearchPrdListViewHolder(Context context, SearchTbPrdModel.TbSearchDTOBean tbGoodsBean, boolean isVideoLinkPrd) {
        super(null);
        this.context = context;
        this.tbGoodsBean = tbGoodsBean;
        this.isTaoBao = true;
        this.isVideoLinkPrd = isVideoLinkPrd;
    }

    /**
     * Same pattern as the tb constructor; jdGoodsBean is kept because the jd click path reads its
     * skuId.
     */
    public SearchPrdListViewHolder(SearchJdPrdModel.DataBean jdGoodsBean, Context context, boolean isVideoLinkPrd) {
        super(null);
        this.context = context;
        this.jdGoodsBean = jdGoodsBean;
        this.isJd = true;
        this.isVideoLinkPrd = isVideoLinkPrd;
    }

    @Override
    public int getItemType() {
        // Constant view type that the list adapter uses for this row layout.
        return 15;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int layoutId) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_search_prd_list, parent, false));
    }

    @Override
    public void onDetachedCallBack() {

    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        llPrdListItem = holder.getView(R.id.llPrdListItem);
        tvPrdName = holder.getView(R.id.tvPrdName);
        tvPrdStoreName = holder.getView(R.id.tvPrdStoreName);

        LinearLayout llPrdCouponSelf = holder.getView(R.id.llPrdCouponSelf);
        LinearLayout llPrdCouponPlatform = holder.getView(R.id.llPrdCouponPlatform);

        TextView tvPrdCouponPlatform = holder.getView(R.id.tvPrdCouponPlatform);
        TextView tvSupportCouponSelf = holder.getView(R.id.tvSupportCouponSelf);

        TextView tvPrdPromotionPlatform = holder.getView(R.id.tvPrdPromotionPlatform);
        TextView tvPrdPromotionSelf = holder.getView(R.id.tvPrdPromotionSelf);
        tvPrdMarketPrice = holder.getView(R.id.tvPrdMarketPrice);
        tvPrdSalePrice = holder.getView(R.id.tvPrdSalePrice);
        FrameLayout flItemShareView = holder.getView(R.id.flItemShareView);
        // Rows are recycled, so the share button is hidden first and shown again only for the
        // jd-constructed case or for pdd-platform products.
        ViewUtil.goneViews(flItemShareView);
        if (isTaoBao){
            mData = SearchPrdModelToData.taoBaoBeanToGoodsInfo(tbGoodsBean);
        }else if (isJd){
            mData = SearchPrdModelToData.jdBeanToGoodsInfo(jdGoodsBean);
            ViewUtil.showViews(flItemShareView);
        }
        // Nothing is bound when mData is still null after the conversion step.
        if (null == mData){
            return;
        }

        if (SearchGoodsData.isPddPrd(mData.prdPlatform)){
            ViewUtil.showViews(flItemShareView);
        }

        // The share click reads mData when it fires. pdd and jd products get their own share link
        // builders, and other platforms do nothing. A null shop name or link is replaced by an
        // empty string.
        flItemShareView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (SearchGoodsData.isPddPrd(mData.prdPlatform)){
                    ListItemShareUtil.pddItemShareLink((Activity) context, mData.marketPrice, mData.salePrice, mData.goodsImageUrl, mData.goodsName, null != mData.shopName ? mData.shopName : "", mData.goodsId);
                }else if (SearchGoodsData.isJdPrd(mData.prdPlatform)){
                    ListItemShareUtil.jdItemShareLink((Activity) context, mData.marketPrice, mData.salePrice, mData.goodsImageUrl, mData.goodsName, null != mData.shopName ? mData.shopName : "", null != mData.link ? mData.link : "", mData.materialUrl);
                }
            }
        });

        // Self-platform products use the self coupon block and every other platform uses the
        // platform block, so exactly one of the two is shown.
        if (SearchGoodsData.isSelfPrd(mData.prdPlatform)) {
            ViewUtil.goneViews(llPrdCouponPlatform);
            ViewUtil.showViews(llPrdCouponSelf);
            // The support-coupon label appears only when supportCoupon parses to 0.
            if (ParseUtil.parseLong(mData.supportCoupon) == 0L) {
                ViewUtil.showViews(tvSupportCouponSelf);
            } else {
                ViewUtil.goneViews(tvSupportCouponSelf);
            }

            // The earnings label is set only for a positive shareMake. This branch hides it with
            // INVISIBLE so it keeps its space, whereas the platform branch uses GONE.
            if (ParseUtil.parseDouble(mData.shareMake) > 0.0) {
                ViewUtil.setPriceTextNoSpace(tvPrdPromotionSelf, "赚", mData.shareMake);
                tvPrdPromotionSelf.setVisibility(View.VISIBLE);
            } else {
                tvPrdPromotionSelf.setVisibility(View.INVISIBLE);
            }
        } else {
            ViewUtil.showViews(llPrdCouponPlatform);
            ViewUtil.hideViews(llPrdCouponSelf);
            // The coupon label shows only for a positive couponDiscount. Its text is the discount
            // after StringUtil.replaceSurplusZero followed by a fixed suffix.
            if (ParseUtil.parseDouble(mData.couponDiscount) > 0.0) {
                ViewUtil.setText(tvPrdCouponPlatform, StringUtil.replaceSurplusZero(mData.couponDiscount) + "元券");
                ViewUtil.showViews(tvPrdCouponPlatform);
            } else {
                ViewUtil.goneViews(tvPrdCouponPlatform);
            }
            if (ParseUtil.parseDouble(mData.shareMake) > 0.0) {
                ViewUtil.setPriceTextNoSpace(tvPrdPromotionPlatform, "赚", mData.shareMake);
                tvPrdPromotionPlatform.setVisibility(View.VISIBLE);
            } else {
                tvPrdPromotionPlatform.setVisibility(View.GONE);
            }
        }

        ivSearchPrdImage = holder.getView(R.id.ivSearchPrdImage);
        ViewUtil.setPriceText(tvPrdSalePrice, mData.salePrice);
        // The market price is drawn struck through next to the sale price.
        tvPrdMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        ViewUtil.setPriceText(tvPrdMarketPrice, mData.marketPrice);
        // The name is prefixed by TextViewHelper with an image chosen from prdPlatform.
        tvPrdName.setText(TextViewHelper.setLeftImage(context, mData.prdPlatform, mData.goodsName));
        // Platform checks run in a fixed order. In video-link mode each branch returns the product
        // with its own platform tag and finishes the Activity before any detail navigation.
        llPrdListItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SearchGoodsData.isSelfPrd(mData.prdPlatform)) {
                    if (isVideoLinkPrd){
                        videoLinkPrd(mData.goodsName, mData.goodsId, "alimall");
                        ((Activity)context).finish();
                        return;
                    }
                    PlatformUtil.goSelfPrdDetail(mData.goodsId);
                } else if (SearchGoodsData.isTbPrd(mData.prdPlatform)) {
                    if (isVideoLinkPrd){
                        videoLinkPrd(mData.goodsName, mData.goodsId, "taobao");
                        ((Activity)context).finish();
                        return;
                    }
                    // Passes the original tb bean rather than fields from mData.
                    PlatformUtil.goTaoBaoPrdDetail(tbGoodsBean);
                } else if (SearchGoodsData.isJdPrd(mData.prdPlatform)) {
                    if (isVideoLinkPrd){
                        videoLinkPrd(mData.goodsName, mData.goodsId, "jd");
                        ((Activity)context).finish();
                        return;
                    }
                    // Uses the jd bean's skuId rather than mData.goodsId.
                    PlatformUtil.goJdPrdDetail(jdGoodsBean.getSkuId());
                } else if (SearchGoodsData.isPddPrd(mData.prdPlatform)) {
                    if (isVideoLinkPrd){
                        videoLinkPrd(mData.goodsName, mData.goodsId, "pdd");
                        ((Activity)context).finish();
                        return;
                    }
                    PlatformUtil.goPddPrdDetail(mData.goodsId);
                } else if (SearchGoodsData.isWphPrd(mData.prdPlatform)) {
                    if (isVideoLinkPrd){
                        videoLinkPrd(mData.goodsName, mData.goodsId, "wph");
                        ((Activity)context).finish();
                        return;
                    }
                    PlatformUtil.goWphPrdDetail(mData.goodsId);
                } else if(SearchGoodsData.isDyPrd(mData.prdPlatform)) {
                    if (isVideoLinkPrd){
                        videoLinkPrd(mData.goodsName, mData.goodsId, "douyin");
                        ((Activity)context).finish();
                        return;
                    }
                    PlatformUtil.goDyPrdDetail(mData.goodsId);
                }
            }
        });
        ViewUtil.setText(tvPrdStoreName, mData.shopName);
        // The ic_jd_self icon, with explicit sizes, is used only when owner equals "g" and the
        // product is jd; every other row gets ic_store.
        if ("g".equals(mData.owner)
                && SearchGoodsData.isJdPrd(mData.prdPlatform)) {
            tvPrdStoreName.setLeftDrawable(ResourceUtil.getDrawable(R.drawable.ic_jd_self),
                    ResourceUtil.getPx(R.dimen.sw_px_25),
                    ResourceUtil.getPx(R.dimen.sw_px_12));
        } else {
            tvPrdStoreName.setLeftDrawable(ResourceUtil.getDrawable(R.drawable.ic_store));
        }
        GlideUtil.load(context, mData.goodsImageUrl, ivSearchPrdImage, R.drawable.img_default_shape_r4_75_75);
    }

    /**
     * Wraps name, id and platform tag in a VideoLinkPrdEvent and posts it on the default EventBus,
     * where any registered subscriber receives it.
     */
    private void videoLinkPrd(String goodsName, String goodsId, String platform){
        VideoLinkPrdEvent videoLinkPrdEvent = new VideoLinkPrdEvent(new VideoLinkPrdBean(goodsName, goodsId, platform));
        EventBus.getDefault().post(videoLinkPrdEvent);
    }

}
