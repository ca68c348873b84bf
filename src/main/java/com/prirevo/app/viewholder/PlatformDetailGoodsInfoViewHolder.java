/*
 * Builds and fills the product-detail header item of a list: a banner of an optional video page
 * plus product images, prices, coupon block, shop info, a share-poster button and a video-download
 * button. Product data can arrive before or after the views are bound, so setData either fills the
 * views at once (when the inherited alreadyOnBindView flag is set) or parks the data in
 * tempPrdDetailData for onBindViewHolder to apply. playUrl is the shared state tying the parts
 * together: setBannerData puts the video at banner index 0 when it is non-empty, the page listener
 * treats page 0 as the video, and the download button and hasVideoBanner both depend on it.
 * Sharing loads the goods image first, then renders a poster and opens a share dialog.
 */
package com.prirevo.app.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.prirevo.app.R;
import com.prirevo.app.bean.BannerStringBean;
import com.prirevo.app.bean.PrdDetailData;
import com.prirevo.app.bean.SearchGoodsData;
import com.prirevo.app.glide.AsBitmapCallBack;
import com.prirevo.app.glide.GlideAsBitmapUtil;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.share.ShareDialog;
import com.prirevo.app.ui.PhotoImgInfo;
import com.prirevo.app.ui.activity.PreviewBigImageActivity;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.TextViewHelper;
import com.prirevo.app.util.download.DownLoadManage;
import com.prirevo.app.util.download.DownloadProgressHandler;
import com.prirevo.app.view.poster.BitmapUtil;
import com.prirevo.app.view.poster.GeneratePictureManager;
import com.prirevo.app.view.poster.SharePrdPosterModel;
import com.bumptech.glide.Glide;
import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.v3.FragmentWaitDialog;
import com.stx.xhb.androidx.XBanner;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情放在头部的viewholder
 */
public class PlatformDetailGoodsInfoViewHolder extends RVBaseItemView {

    private FragmentActivity context;
    private TextView tvPlatformCouponPrice;
    private TextView tvSharePrd;
    private ConstraintLayout clPlatformCouponPrice;
    private TextView tvPrdMarketPrice;
    private TextView tvPrdSalePrice;
    private TextView tvPrdName;
    private TextView tvGoodsSales;
    private AppCompatImageView ivShopLogo;
    private TextView tvBannerNum;
    private TextView tvShopName;
    private TextView tvCouponDate;
    private AppCompatImageView ivBannerImage;
    private XBanner bannerGoodsDetail;
    /**
     * Normalized to "" in the constructor; oneKeyShare appends it to the share link as a videoId
     * parameter only when non-empty.
     */
    private String videoId;
    /**
     * Backing list for the banner and the image preview; when playUrl is non-empty, index 0 is the
     * video entry, and after setBannerData it always holds at least one entry.
     */
    private List<BannerStringBean> bannerUrlList = new ArrayList<>();
    /**
     * Data received by setData while the views were not yet bound, applied later by
     * onBindViewHolder.
     */
    private PrdDetailData tempPrdDetailData;
    private OnCouponClickCallBack mOnCouponClickCallBack;
    private TextView tvSaveVideo;
    /**
     * Copied from the product data in setData; decides whether banner page 0 is a video and
     * whether the download button is shown.
     */
    private String playUrl;
    /**
     * Set only by a successful download, after which taps on the download button just repeat the
     * saved-location toast instead of downloading again.
     */
    private File saveVideoFile;

    public PlatformDetailGoodsInfoViewHolder(FragmentActivity context, String videoId, OnCouponClickCallBack mOnCouponClickCallBack) {
        super(null);
        this.context = context;
        // A null videoId becomes "" so the TextUtils.isEmpty check in oneKeyShare is the only test
        // needed before building the link.
        this.videoId = videoId != null ? videoId : "";
        this.mOnCouponClickCallBack = mOnCouponClickCallBack;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //获取AudioManager引用
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Requests permanent music-stream focus with no listener each time a holder is created, so
        // later focus changes are not observed here.
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_platform_detail_goods_info, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        // Every view reference is looked up again and every listener re-registered on each bind,
        // so the fields always point at the currently bound holder's views.
        super.onBindViewHolder(holder, position);
        //优惠券
        tvPlatformCouponPrice = holder.getView(R.id.tvPlatformCouponPrice);
        tvSharePrd = holder.getView(R.id.tvSharePrd);
        //优惠券布局
        clPlatformCouponPrice = holder.getView(R.id.clPlatformCouponPrice);
        tvPrdSalePrice = holder.getView(R.id.tvPrdSalePrice);
        tvPrdMarketPrice = holder.getView(R.id.tvPrdMarketPrice);
        tvPrdName = holder.getView(R.id.tvPrdName);
        //长按tvPrdName复制文字
        tvPrdName.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                AliUtil.copyText(tvPrdName.getText().toString(), "标题已复制");
                // Returning false leaves the long press unconsumed, so other long-click handling
                // on the title still runs after the copy.
                return false;
            }
        });
        tvGoodsSales = holder.getView(R.id.tvGoodsSales);
        ivShopLogo = holder.getView(R.id.ivShopLogo);
        tvBannerNum = holder.getView(R.id.tvBannerNum);
        tvSaveVideo = holder.getView(R.id.tvSaveVideo);
        tvShopName = holder.getView(R.id.tvShopName);
        tvCouponDate = holder.getView(R.id.tvCouponDate);
        bannerGoodsDetail = holder.getView(R.id.bannerGoodsDetail);
        //是否自动轮播
        bannerGoodsDetail.setAutoPlayAble(false);
        //添加点击事件
        bannerGoodsDetail.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // Only real banner entries inside the list open the preview; the preview receives
                // every entry's cover, including the video URL when a video is present. Example:
                // video plus 3 images, tap on position 2 opens a 4-entry preview at index 2.
                if (model instanceof BannerStringBean && ListUtil.isNotEmpty(bannerUrlList) && bannerUrlList.size() > position) {
                    Intent intent = new Intent(context, PreviewBigImageActivity.class);
                    List<PhotoImgInfo> imageInfoList = new ArrayList<>();
                    for (int i = 0; i < bannerUrlList.size(); i++) {
                        imageInfoList.add(new PhotoImgInfo(bannerUrlList.get(i).getCoverImg()));
                    }
                    intent.putExtra("extra_image_info", (Serializable) imageInfoList);
                    intent.putExtra("extra_image_list_position", position);
                    context.startActivity(intent);
                }
            }
        });
        //监听滑动事件
        bannerGoodsDetail.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With a video, page 0 is the video and the counter counts it as a slot. Example:
                // video plus 3 images, position 2 shows "3/4" and pauses the player, while
                // position 0 clears the counter and resumes playback. Without a video, position 0
                // of 3 images shows "1/3".
                if (!TextUtils.isEmpty(playUrl)) {//是否有视频
                    if (position > 0) { //第一页是视频
                        if (position < bannerUrlList.size()) {
                            ViewUtil.setText(tvBannerNum, (position + 1) + "/" + bannerUrlList.size());
                        }
                        //暂停视频
                        Jzvd.goOnPlayOnPause();
                    } else {//播放视频
                        ViewUtil.setText(tvBannerNum, "");
                        Jzvd.goOnPlayOnResume();
                    }
                } else {
                    if (position >= 0 && position < bannerUrlList.size()) {
                        ViewUtil.setText(tvBannerNum, (position + 1) + "/" + bannerUrlList.size());
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //xbanner的轮播图片
        bannerGoodsDetail.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Each page layout is a FrameLayout holding both an image view and a video
                // container; one is shown and the other hidden depending on the entry.
                if (model instanceof BannerStringBean && view instanceof FrameLayout) {
                    BannerStringBean bannerStringBean = (BannerStringBean) model;
                    String coverImgUrl = bannerStringBean.getCoverImg();
                    FrameLayout frameLayout = (FrameLayout) view;
                    if (bannerStringBean.isVideo) {
                        // The field is overwritten with the video page's image view, which is then
                        // hidden; the image branch below uses a local variable of the same name
                        // instead.
                        ivBannerImage = frameLayout.findViewById(R.id.ivBannerImage);
                        JzvdStd surfaceViewVideo = frameLayout.findViewById(R.id.surfaceViewVideo);
                        // The player is set up with playUrl rather than the entry's cover, with an
                        // empty title in normal (non-fullscreen) mode; Glide loads the thumbnail
                        // from the same video URL.
                        surfaceViewVideo.setUp(playUrl, "", JzvdStd.SCREEN_NORMAL);
                        Glide.with(surfaceViewVideo.getContext()).load(playUrl).into(surfaceViewVideo.thumbImageView);
                        frameLayout.findViewById(R.id.flSurfaceViewVideo).setVisibility(View.VISIBLE);

                        ViewUtil.goneViews(ivBannerImage);

                    } else {
                        AppCompatImageView ivBannerImage = frameLayout.findViewById(R.id.ivBannerImage);
                        GlideUtil.load(context, coverImgUrl, ivBannerImage, R.drawable.bg_image_transparent);
                        frameLayout.findViewById(R.id.flSurfaceViewVideo).setVisibility(View.GONE);
                        ViewUtil.showViews(ivBannerImage);
                    }
                }
            }
        });
        // Applies data that setData received before this bind; it is not cleared here, so a later
        // re-bind fills the views again from it.
        if (tempPrdDetailData != null) {
            setDataContent(tempPrdDetailData);
        }
    }

    public void setData(PrdDetailData goodsData) {
        tempPrdDetailData = goodsData;
        // A null argument clears any pending data and returns before playUrl is touched, so the
        // previous playUrl stays in effect.
        if (tempPrdDetailData == null) {
            return;
        }
        // playUrl must be set before setDataContent runs, because setBannerData and the download
        // button both read it.
        playUrl = tempPrdDetailData.videoPlayUrl;
        if (alreadyOnBindView) {
            // When already bound, the views are filled immediately and the pending copy is dropped
            // since it has been applied.
            setDataContent(tempPrdDetailData);
            tempPrdDetailData = null;
        }
    }

    /**
     * 填充商品数据
     */
    private void setDataContent(PrdDetailData prdDetailData) {
        //下载视频
        tvSaveVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (saveVideoFile != null) {
                    //已下载过则直接提示
                    ToastUtils.getInstance().showLong("已经下载到/aYueYueLing/VideoDown");
                } else {
                    // The wait dialog can be closed with the back key; that only dismisses the
                    // dialog and does not stop the download started below.
                    FragmentWaitDialog.show(context, "正在下载...").setOnBackClickListener(new OnBackClickListener() {
                        @Override
                        public boolean onBackClick() {
                            FragmentWaitDialog.dismiss();
                            return true;
                        }
                    });
                    // Progress callbacks are ignored; completion and error both close the wait
                    // dialog, and on error saveVideoFile stays null so a later tap retries.
                    DownLoadManage.getInstance().downloadVideo(playUrl, new DownloadProgressHandler() {
                        @Override
                        public void onProgress(int progress, long downloadedSize, long totalSize) {
                        }

                        @Override
                        public void onCompleted(File downLoadResultFile) {
                            saveVideoFile = downLoadResultFile;
                            ToastUtils.getInstance().showLong("已经下载到/aYueYueLing/VideoDown");
                            FragmentWaitDialog.dismiss();
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.getInstance().showLong("下载失败");
                            FragmentWaitDialog.dismiss();
                        }
                    });
                }
            }
        });
        //有视频才显示下载按钮
        if (!TextUtils.isEmpty(playUrl)) {
            tvSaveVideo.setVisibility(View.VISIBLE);
        } else {
            tvSaveVideo.setVisibility(View.GONE);
        }
        String price;
        // WPH and DY products show salePrice as-is; every other platform shows a value derived
        // from marketPrice and couponDiscount by ParseUtil.parseDouble2ScaleMinus.
        if (SearchGoodsData.isWphPrd(prdDetailData.prdPlatform)) {
            price = prdDetailData.salePrice;
        } else if (SearchGoodsData.isDyPrd(prdDetailData.prdPlatform)) {
            price = prdDetailData.salePrice;
        } else {
            price = String.valueOf(ParseUtil.parseDouble2ScaleMinus(prdDetailData.marketPrice, prdDetailData.couponDiscount));
        }
        //优惠券
        ViewUtil.setPriceText(tvPlatformCouponPrice, prdDetailData.couponDiscount);
        ViewUtil.setText(tvShopName, prdDetailData.shopName);
        //根据是否有优惠券显示
        if (ParseUtil.parseDouble(prdDetailData.couponDiscount) > 0) {
            clPlatformCouponPrice.setVisibility(View.VISIBLE);
        } else {
            clPlatformCouponPrice.setVisibility(View.GONE);
        }

        //价格
        ViewUtil.setPriceText(tvPrdSalePrice, String.valueOf(price));
        // Draws the market price with a strike-through line so it reads as the old price next to
        // the sale price.
        tvPrdMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        ViewUtil.setPriceText(tvPrdMarketPrice, prdDetailData.marketPrice);
        //限时优惠
        if (TextUtils.isEmpty(prdDetailData.couponStartTime) || TextUtils.isEmpty(prdDetailData.couponEndTime)) {
            tvCouponDate.setText("");
        } else {
            if (ParseUtil.parseLong(prdDetailData.couponStartTime) > 0) {
                tvCouponDate.setText(DateUtil.millisToYmdDate(ParseUtil.parseLong(prdDetailData.couponStartTime)).concat("-").concat(DateUtil.millisToYmdDate(ParseUtil.parseLong(prdDetailData.couponEndTime))));
            } else {
                tvCouponDate.setText(prdDetailData.couponStartTime.concat("-").concat(prdDetailData.couponEndTime));
            }
        }
        //分享
        if (ParseUtil.parseDouble(prdDetailData.shareMake) > 0) {
            //显示
            ViewUtil.showViews(tvSharePrd);
            //设置分享金额
            tvSharePrd.setText("分享赚\n¥".concat(prdDetailData.shareMake));
        } else {
            ViewUtil.goneViews(tvSharePrd);
        }
        //点击分享
        tvSharePrd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oneKeyShare(prdDetailData);
            }
        });
        //店铺logo
        if (SearchGoodsData.isWphPrd(prdDetailData.prdPlatform)) {
            GlideUtil.load(context, prdDetailData.shopLogo, ivShopLogo, R.drawable.ic_wph_prd);
        } else if (SearchGoodsData.isDyPrd(prdDetailData.prdPlatform)) {
            GlideUtil.load(context, prdDetailData.shopLogo, ivShopLogo, R.drawable.ic_dy_prd);
        } else if (SearchGoodsData.isJdPrd(prdDetailData.prdPlatform)) {
            GlideUtil.load(context, prdDetailData.shopLogo, ivShopLogo, R.drawable.ic_jd);
        } else if (SearchGoodsData.isPddPrd(prdDetailData.prdPlatform)) {
            GlideUtil.load(context, prdDetailData.shopLogo, ivShopLogo, R.drawable.ic_pdd);
        } else if (SearchGoodsData.isTbPrd(prdDetailData.prdPlatform)) {
            GlideUtil.load(context, prdDetailData.shopLogo, ivShopLogo, R.drawable.ic_tb);
        }
        // The title is shown with a platform icon placed on its left by TextViewHelper.
        ViewUtil.setText(tvPrdName, TextViewHelper.setLeftImage(context, prdDetailData.prdPlatform, prdDetailData.goodsName));
        if (!TextUtils.isEmpty(prdDetailData.monthSales)) {
            ViewUtil.setText(tvGoodsSales, "已售" + prdDetailData.monthSales);
            ViewUtil.showViews(tvGoodsSales);
        } else {
            ViewUtil.goneViews(tvGoodsSales);
        }
        // Rebuilds the banner after playUrl is known, so the video entry lands at index 0.
        setBannerData(prdDetailData.bannerImageUrls);
        clPlatformCouponPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeated taps on the coupon block are dropped; the callback receives the
                // product's platform code.
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                if (mOnCouponClickCallBack != null) {
                    mOnCouponClickCallBack.onCouponClick(prdDetailData.prdPlatform);
                }
            }
        });
    }

    /**
     * 一键分享商品
     */
    private void oneKeyShare(PrdDetailData prdDetailData) {
        //网络是否正常
        if (!PlatformUtil.checkNetworkIsOk()) {
            // Without a working network the share action does nothing and shows nothing.
            return;
        }
        String logoUrl = prdDetailData.goodsImageUrl;
        //商品分享链接
        String shortUrl = "";
        String shortUrlSuffix = "";
        String videoIdStr = "";
        if (!TextUtils.isEmpty(prdDetailData.shareEndUrl)) {
            shortUrlSuffix = prdDetailData.shareEndUrl;
        }
        if (!TextUtils.isEmpty(videoId)) {
            videoIdStr = "&videoId=" + videoId;
        }
        if (SearchGoodsData.isJdPrd(prdDetailData.prdPlatform)) {
            shortUrl = "http://share.example/detailsPlatform?goodsId=" + prdDetailData.goodsId + "&platformId=1" + "&sn=" + TCUserMgr.getInstance().getSnNo() + videoIdStr + shortUrlSuffix;
        } else if (SearchGoodsData.isPddPrd(prdDetailData.prdPlatform)) {
            shortUrl = "http://share.example/detailsPlatform?goodsId=" + prdDetailData.goodsId + "&platformId=2" + "&sn=" + TCUserMgr.getInstance().getSnNo() + videoIdStr + shortUrlSuffix;
        } else if (SearchGoodsData.isTbPrd(prdDetailData.prdPlatform)) {
            shortUrl = "http://share.example/detailsPlatform?goodsId=" + prdDetailData.goodsId + "&platformId=3" + "&sn=" + TCUserMgr.getInstance().getSnNo() + videoIdStr + shortUrlSuffix;
        } else if (SearchGoodsData.isWphPrd(prdDetailData.prdPlatform)) {
            shortUrl = "http://share.example/detailsPlatform?goodsId=" + prdDetailData.goodsId + "&platformId=4" + "&sn=" + TCUserMgr.getInstance().getSnNo() + videoIdStr + shortUrlSuffix;
        } else if (SearchGoodsData.isDyPrd(prdDetailData.prdPlatform)) {
            shortUrl = "http://share.example/detailsPlatform?goodsId=" + prdDetailData.goodsId + "&platformId=5" + "&sn=" + TCUserMgr.getInstance().getSnNo() + videoIdStr + shortUrlSuffix;
        }

        //判断logo是否为空
        if (TextUtils.isEmpty(logoUrl)) {
            // Without a goods image URL the poster is generated at once with no logo bitmap.
            generatePrdPoster(prdDetailData, shortUrl, null);
        } else {
            LibApplication.getInstance().showLoadingDialog(context);
            //异步加载商品图片
            String finShareLinkUrl = shortUrl;
            GlideAsBitmapUtil.asBitmap(context, logoUrl, new AsBitmapCallBack() {
                @Override
                public void onLoadSuccess(Bitmap resource) {
                    LibApplication.getInstance().dismissLoadingDialog(context);
                    // The loading dialog is closed before poster generation opens its own; the
                    // loaded bitmap is passed through BitmapUtil.copyBitmap rather than directly.
                    generatePrdPoster(prdDetailData, finShareLinkUrl, BitmapUtil.copyBitmap(resource));
                }

                @Override
                public void onLoadError() {
                    LibApplication.getInstance().dismissLoadingDialog(context);
                    // A failed image load still produces a poster, just without the logo bitmap.
                    generatePrdPoster(prdDetailData, finShareLinkUrl, null);
                }
            });
        }
    }

    /**
     * 生成图片
     */
    private void generatePrdPoster(PrdDetailData prdDetailData, String shortUrl, Bitmap logoBitmap) {
        LibApplication.getInstance().showLoadingDialog(context);
        // The poster uses salePrice and marketPrice directly, not the computed price shown in the
        // header, and is laid out inside the activity's content root.
        SharePrdPosterModel sharePicModel = new SharePrdPosterModel(prdDetailData.goodsImageUrl, prdDetailData.goodsName,
                prdDetailData.salePrice, prdDetailData.marketPrice, shortUrl,
                (ViewGroup) context.findViewById(android.R.id.content));
        GeneratePictureManager.getInstance().generate(sharePicModel, new GeneratePictureManager.OnGenerateListener() {
            @Override
            public void onGenerateFinished(Throwable throwable, Bitmap bitmap) {
                LibApplication.getInstance().dismissLoadingDialog(context);
                // The model's bitmaps are cleared whether or not generation succeeded; the share
                // dialog needs both no error and a non-null poster bitmap, otherwise a failure
                // toast is shown.
                sharePicModel.clearBitmap();
                if (throwable == null && bitmap != null) {
                    new ShareDialog(context, logoBitmap, bitmap);
                } else {
                    ToastUtils.getInstance().show("生成海报失败");
                }
            }
        });
    }

    @Override
    public int getItemType() {
        return 25;
    }

    @Override
    public void onDetachedCallBack() {

    }

    /**
     * 是否有视频
     */
    public boolean hasVideoBanner() {
        // True once setData has received data with a non-empty videoPlayUrl, which is the same
        // condition under which banner index 0 is the video.
        return !TextUtils.isEmpty(playUrl);
    }

    /**
     * 给viewpager设置数据
     */
    private void setBannerData(List<String> bannerImageUrls) {
        // The list is cleared first so repeated calls do not stack entries.
        bannerUrlList.clear();
        //加入第一条视频内容
        if (!TextUtils.isEmpty(playUrl)) {
            BannerStringBean bannerStringBean = new BannerStringBean();
            bannerStringBean.setCoverImg(playUrl);
            bannerStringBean.isVideo = true;
            bannerUrlList.add(bannerStringBean);
        }
        // Empty image URLs are skipped. Example: no video and URLs ["a", "", "b"] gives 2 entries.
        if (!ListUtil.isEmpty(bannerImageUrls)) {
            for (int i = 0; i < bannerImageUrls.size(); i++) {
                if (!TextUtils.isEmpty(bannerImageUrls.get(i))) {
                    BannerStringBean bannerStringBean = new BannerStringBean();
                    bannerStringBean.setCoverImg(bannerImageUrls.get(i));
                    bannerUrlList.add(bannerStringBean);
                }
            }
        }
        // If nothing remains, one blank entry is added so the banner always has a page to render.
        if (ListUtil.isEmpty(bannerUrlList)) {
            bannerUrlList.add(new BannerStringBean());
        }
        bannerGoodsDetail.setBannerData(R.layout.layout_platform_goods_detail_banner, bannerUrlList);
    }

    /**
     * 优惠券回调
     */
    public interface OnCouponClickCallBack {
        /**
         * Invoked from the coupon block tap with the product's platform code.
         */
        void onCouponClick(int prdPlatform);
    }
}
