/*
 * Binds one product card in a search-result grid, from one of three sources picked by the
 * constructor: a ready GoodsListInfo passed to the base class, or a Tb or Jd search bean that is
 * converted into mData on each bind. onBindViewHolder looks up the card's views, shows either the
 * self-product coupon block or the platform coupon block by prdPlatform, fills price, name, store
 * and image, and sets click listeners for sharing and opening the item. In video-link mode a tap
 * posts a VideoLinkPrdEvent on the default EventBus and finishes the host Activity instead of
 * opening a detail page. The clicks cast context to Activity, so the view must be built with an
 * Activity.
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
import com.prirevo.app.view.YLCircleGifImageView;
import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;

import org.greenrobot.eventbus.EventBus;

public class SearchPrdGridViewHolder extends RVBaseItemView<SearchGoodsData.GoodsListInfo> {
    /**
     * Used for the Activity casts on click, for the name's platform icon and for image loading.
     */
    private Context context;
    /**
     * Only the Tb constructor sets this; the Tb detail page is opened with this bean itself rather
     * than with mData.
     */
    private SearchTbPrdModel.TbSearchDTOBean tbGoodsBean;
    private SearchJdPrdModel.DataBean jdGoodsBean;
    /**
     * At most one of isTaoBao and isJd is set, by its constructor; with neither set, mData comes
     * from the base class as given.
     */
    private boolean isTaoBao = false;
    private boolean isJd = false;
    /**
     * When true, tapping a card posts a video-link event and closes the screen instead of opening
     * the detail page.
     */
    private boolean isVideoLinkPrd = false;


    /**
     * View fields are reassigned on every bind so that they point at the holder bound last.
     */
    private LinearLayout llPrdListItem;
    private YLCircleGifImageView ivSearchPrdImage;
    private TextView tvPrdName, tvPrdMarketPrice, tvPrdSalePrice;
    private DrawableTextView tvPrdStoreName;

    /**
     * Generic source: the bean becomes mData directly through the base class.
     */
    public SearchPrdGridViewHolder(SearchGoodsData.GoodsListInfo bean, Context context,
                                   boolean isVideoLinkPrd) {
        super(bean);
        this.context = context;
        this.isVideoLinkPrd = isVideoLinkPrd;
    }

    public SearchPrdGridViewHolder(Context context,
                                   SearchTbPrdModel.TbSearchDTOBean bean,
                                   boolean isVideoLinkPrd) {
        // No bean goes to the base class, because mData is built from tbGoodsBean in
        // onBindViewHolder.
        super(null);
        this.context = context;
        tbGoodsBean = bean;
        isTaoBao = true;
        this.isVideoLinkPrd = isVideoLinkPrd;
    }

    /**
     * Same as the Tb constructor, but mData is built from jdGoodsBean and the share button is
     * shown.
     */
    public SearchPrdGridViewHolder(SearchJdPrdModel.DataBean bean,
                                   Context context,
                                   boolean isVideoLinkPrd) {
        super(null);
        this.context = context;
        jdGoodsBean = bean;
        isJd = true;
        this.isVideoLinkPrd = isVideoLinkPrd;
    }


    /**
     * attachToRoot is false because RecyclerView adds the item view to the parent itself.
     */
    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.view_holder_search_prd_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        llPrdListItem = holder.getView(R.id.llPrdListItem);
        LinearLayout llPrdCouponSelf = holder.getView(R.id.llPrdCouponSelf);
        LinearLayout llPrdCouponPlatform = holder.getView(R.id.llPrdCouponPlatform);
        TextView tvPrdCouponPlatform = holder.getView(R.id.tvPrdCouponPlatform);
        TextView tvSupportCouponSelf = holder.getView(R.id.tvSupportCouponSelf);
        TextView tvPrdPromotionPlatform = holder.getView(R.id.tvPrdPromotionPlatform);
        TextView tvPrdPromotionSelf = holder.getView(R.id.tvPrdPromotionSelf);
        tvPrdName = holder.getView(R.id.tvPrdName);
        tvPrdStoreName = holder.getView(R.id.tvPrdStoreName);
        tvPrdMarketPrice = holder.getView(R.id.tvPrdMarketPrice);
        tvPrdSalePrice = holder.getView(R.id.tvPrdSalePrice);
        //京东、拼多多分享
        FrameLayout flGridItemShare = holder.getView(R.id.flGridItemShare);
        // Hidden first so that a recycled holder does not keep the button; it is shown again below
        // only for Jd beans or a Pdd platform.
        ViewUtil.goneViews(flGridItemShare);

        // The conversion runs on every bind, so mData is rebuilt from the stored bean each time.
        if(isTaoBao) {
            mData = SearchPrdModelToData.taoBaoBeanToGoodsInfo(tbGoodsBean);
        }else if(isJd) {
            mData = SearchPrdModelToData.jdBeanToGoodsInfo(jdGoodsBean);
            ViewUtil.showViews(flGridItemShare);
        }

        // The listener reads mData when tapped, not when bound; a null shopName or link is passed
        // to the share helpers as an empty string.
        flGridItemShare.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (SearchGoodsData.isPddPrd(mData.prdPlatform)) {
                    String shopName = mData.shopName;
                    ListItemShareUtil.pddItemShareLink((Activity) context,mData.marketPrice,mData.salePrice,mData.goodsImageUrl, mData.goodsName,
                            shopName == null ? "" : shopName, mData.goodsId);
                } else if (SearchGoodsData.isJdPrd(mData.prdPlatform)) {
                    String shopName = mData.shopName;
                    String link = mData.link;
                    ListItemShareUtil.jdItemShareLink((Activity) context,mData.marketPrice,mData.salePrice,mData.goodsImageUrl, mData.goodsName,
                            shopName == null ? "" : shopName,link == null ? "":link ,mData.materialUrl);
                }
            }
        });

        // Returns after the share button is set up, leaving the other views as they are.
        if (mData == null) {
            return;
        }

        if(SearchGoodsData.isPddPrd(mData.prdPlatform)){
            ViewUtil.showViews(flGridItemShare);
        }

        // Exactly one of the two coupon blocks is visible: the self block for self products, the
        // platform block for all others.
        if (SearchGoodsData.isSelfPrd(mData.prdPlatform)) {
            ViewUtil.goneViews(llPrdCouponPlatform);
            ViewUtil.showViews(llPrdCouponSelf);
            // Parsed as a long; a value of 0 shows tvSupportCouponSelf and any other value hides
            // it.
            if (ParseUtil.parseLong(mData.supportCoupon) == 0) {
                ViewUtil.showViews(tvSupportCouponSelf);
            } else {
                ViewUtil.goneViews(tvSupportCouponSelf);
            }
            // For example, shareMake "3.5" gives 3.5 > 0, so the label shows "赚" before the
            // amount; "0" hides it.
            if (ParseUtil.parseDouble(mData.shareMake) > 0) {
                ViewUtil.setPriceTextNoSpace(tvPrdPromotionSelf, "赚", mData.shareMake);
                tvPrdPromotionSelf.setVisibility(View.VISIBLE);
            } else {
                tvPrdPromotionSelf.setVisibility(View.GONE);
            }
        } else {
            ViewUtil.showViews(llPrdCouponPlatform);
            ViewUtil.goneViews(llPrdCouponSelf);
            if (ParseUtil.parseDouble(mData.couponDiscount) > 0) {
                // The discount text is followed by "元券", after StringUtil.replaceSurplusZero has
                // processed it.
                ViewUtil.setText(tvPrdCouponPlatform, StringUtil.replaceSurplusZero(mData.couponDiscount) + "元券");
                ViewUtil.showViews(tvPrdCouponPlatform);
            } else {
                ViewUtil.goneViews(tvPrdCouponPlatform);
            }
            if (ParseUtil.parseDouble(mData.shareMake) > 0) {
                ViewUtil.setPriceTextNoSpace(tvPrdPromotionPlatform, "赚", mData.shareMake);
                tvPrdPromotionPlatform.setVisibility(View.VISIBLE);
            } else {
                tvPrdPromotionPlatform.setVisibility(View.GONE);
            }
        }

        ivSearchPrdImage = holder.getView(R.id.ivSearchPrdImage);

        ViewUtil.setPriceText(tvPrdSalePrice, mData.salePrice);
        // setFlags replaces the paint's whole flag set with the strike-through flag instead of
        // adding to it.
        tvPrdMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);  //中划线
        ViewUtil.setPriceText(tvPrdMarketPrice, mData.marketPrice);

        // TextViewHelper builds the name text with a left image chosen from prdPlatform.
        tvPrdName.setText(TextViewHelper.setLeftImage(context, mData.prdPlatform, mData.goodsName));

        // The checks run in order and the first platform that matches wins; a platform that
        // matches none makes the tap do nothing.
        llPrdListItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SearchGoodsData.isSelfPrd(mData.prdPlatform)) {
                    //自营商品进入商品详情
                    if(isVideoLinkPrd){
                        // The event is posted before finish(), so a subscriber receives it while
                        // this screen is closing.
                        videoLinkPrd(mData.goodsName,mData.goodsId,"alimall");
                        ((Activity)context).finish();
                    }else {
                        PlatformUtil.goSelfPrdDetail(mData.goodsId);
                    }
                } else if (SearchGoodsData.isTbPrd(mData.prdPlatform)) {
                    if(isVideoLinkPrd){
                        videoLinkPrd(mData.goodsName,mData.goodsId,"taobao");
                        ((Activity)context).finish();
                    }else {
                        // The Tb page takes the original bean and the Jd page takes the sku id
                        // from jdGoodsBean; the other platforms use mData.goodsId.
                        PlatformUtil.goTaoBaoPrdDetail(tbGoodsBean);
                    }
                } else if (SearchGoodsData.isJdPrd(mData.prdPlatform)) {
                    if(isVideoLinkPrd){
                        videoLinkPrd(mData.goodsName,mData.goodsId,"jd");
                        ((Activity)context).finish();
                    }else {
                        PlatformUtil.goJdPrdDetail(jdGoodsBean.getSkuId());
                    }
                } else if (SearchGoodsData.isPddPrd(mData.prdPlatform)) {
                    if(isVideoLinkPrd){
                        videoLinkPrd(mData.goodsName,mData.goodsId,"pdd");
                        ((Activity)context).finish();
                    }else {
                        PlatformUtil.goPddPrdDetail(mData.goodsId);
                    }
                } else if (SearchGoodsData.isWphPrd(mData.prdPlatform)) {
                    if(isVideoLinkPrd){
                        videoLinkPrd(mData.goodsName,mData.goodsId,"wph");
                        ((Activity)context).finish();
                    }else {
                        PlatformUtil.goWphPrdDetail(mData.goodsId);
                    }
                } else if (SearchGoodsData.isDyPrd(mData.prdPlatform)) {
                    if(isVideoLinkPrd){
                        videoLinkPrd(mData.goodsName,mData.goodsId,"douyin");
                        ((Activity)context).finish();
                    }else {
                        PlatformUtil.goDyPrdDetail(mData.goodsId);
                    }
                }
            }
        });

        ViewUtil.setText(tvPrdStoreName, mData.shopName);
        // Owner "g" counts only together with the Jd platform; that case gets ic_jd_self at an
        // explicit 25 by 12 px size, and every other case gets ic_store at its default size.
        if ("g".equals(mData.owner) && SearchGoodsData.isJdPrd(mData.prdPlatform)) {
            tvPrdStoreName.setLeftDrawable(ResourceUtil.getDrawable(R.drawable.ic_jd_self)
                    , ResourceUtil.getPx(R.dimen.sw_px_25), ResourceUtil.getPx(R.dimen.sw_px_12));
        } else {
            tvPrdStoreName.setLeftDrawable(ResourceUtil.getDrawable(R.drawable.ic_store));
        }

        // Glide shows the rounded default drawable until the image loads, or if it fails to load.
        GlideUtil.load(context, mData.goodsImageUrl, ivSearchPrdImage, R.drawable.img_default_shape_r4_167_167);
    }

    /**
     * 视频链接商品发送EventBus事件
     * @param linkName
     * @param goodsId
     * @param platform
     */
    private void videoLinkPrd(String linkName,String goodsId,String platform) {
        // Wraps the name, id and platform tag into a bean and posts it on the default EventBus,
        // where any registered subscriber can receive it.
        EventBus.getDefault().post(new VideoLinkPrdEvent(new VideoLinkPrdBean(linkName ,goodsId ,platform)));
    }

    /**
     * Nothing is released on detach; the listeners are replaced on the next bind.
     */
    @Override
    public void onDetachedCallBack() {

    }

    @Override
    public int getItemType() {
        // Fixed type shared by all three constructors, so every data source uses the same grid
        // layout.
        return 15;
    }


}
