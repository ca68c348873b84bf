/*
 * Shows one product's detail page for whichever sale platform the integer flag from the launching
 * Intent selects. Three item views (info, detail images, recommendations) share one vertical
 * RecyclerView, whose positions 0 to 2 also back the three DetailTab tabs; a tab click handler and
 * a scroll listener keep the list and the tabs in step. Loads go through the presenter's getData
 * with a numeric request code, and results come back in getDataSuccess or onError under that same
 * code. The results fill shared fields that the buy and share buttons read later, and EventBus
 * events for login and authorization re-run loads or buy steps.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.prirevo.app.R;
import com.prirevo.app.bean.PlatformRecommendData;
import com.prirevo.app.bean.PrdDetailData;
import com.prirevo.app.bean.SearchGoodsData;
import com.prirevo.app.bean.model.DyPrdDetailModel;
import com.prirevo.app.bean.model.GoodsDetailModelToData;
import com.prirevo.app.bean.model.JdPromotionUrlBean;
import com.prirevo.app.bean.model.PddPrdDetailModel;
import com.prirevo.app.bean.model.PddPromoteUrlBean;
import com.prirevo.app.bean.model.PddRecommendListModel;
import com.prirevo.app.bean.model.SearchJdPrdModel;
import com.prirevo.app.bean.model.TbPrdDetailModel;
import com.prirevo.app.bean.model.WphPrdDetailModel;
import com.prirevo.app.bean.model.WphPromoteModel;
import com.prirevo.app.bean.msg.LoginSuccessEvent;
import com.prirevo.app.bean.msg.PrdDetailPddAuthEvent;
import com.prirevo.app.bean.msg.TaoBaoAuthorizationSuccessEvent;
import com.prirevo.app.bean.msg.TbDetailMessageEvent;
import com.prirevo.app.contract.IPlatformDetailsContract;
import com.prirevo.app.contract.PlatformDetailPresenter;
import com.prirevo.app.glide.AsBitmapCallBack;
import com.prirevo.app.glide.GlideAsBitmapUtil;
import com.prirevo.app.glide.UIHandlerUtil;
import com.prirevo.app.share.ShareDialog;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.PddUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.TaoBaoUtil;
import com.prirevo.app.util.WebViewUtil;
import com.prirevo.app.view.poster.BitmapUtil;
import com.prirevo.app.viewholder.PddRecommendViewHolder;
import com.prirevo.app.viewholder.PlatformDetailGoodsImagesViewHolder;
import com.prirevo.app.viewholder.PlatformDetailGoodsInfoViewHolder;
import com.calrolix.lib.base.BaseRVAdapter;
import com.calrolix.lib.base.ItemView;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.HandlerUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.view.DetailTab;
import com.calrolix.livelib.live.login.TCUserMgr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Also serves as the presenter's view, the click listener, a handler message sink that does
 * nothing, and the coupon callback, so a coupon tap in the info view holder enters the same buy
 * flow as the buy button.
 */
public class PlatformGoodsDetailActivity extends BaseActivity implements View.OnClickListener, IPlatformDetailsContract.IView, HandlerUtils.OnReceiveMessageListener,
        PlatformDetailGoodsInfoViewHolder.OnCouponClickCallBack {
    private ConstraintLayout clBody;
    /**
     * The order of this list is fixed, and each index equals both the adapter position and the tab
     * index; onTabClick and onScrolled depend on that.
     */
    private List<ItemView> viewItems = new ArrayList<>();
    private DetailTab detailTab;
    private RecyclerView rvPlatformDetail;
    /**
     * Created lazily, either in initView or in the TaoBaoAuthorizationSuccessEvent handler,
     * whichever runs first.
     */
    private IPlatformDetailsContract.IPresenter mGoodsDetailContract;
    /**
     * Used only to post the UI update in setPrdData; any callbacks still queued are removed in
     * onDestroy.
     */
    private HandlerUtils.WeakReferenceHandler mWeakReferenceHandler;
    private LinearLayoutManager layoutManage;
    private TextView tvBannerNum;
    private LinearLayout llShareNow;
    private LinearLayout llBuyNow;
    private TextView tvShareEarn;
    private TextView tvBuyEconomize;
    private TextView tvDetailIndex;
    private AppCompatImageView ivShare;
    private FrameLayout fl_header_back;
    private String[] mTabTitles = {"商品", "详情", "推荐"};
    /**
     * Adapter position of the first visible item, refreshed in onScrolled and read right after.
     */
    private int firstVisibleItemPosition;
    private BaseRVAdapter mBaseAdapter;
    /**
     * True while a scroll started by a tab tap is running, so onScrolled leaves the tab selection
     * alone; reset once scrolling goes idle.
     */
    private boolean isClickTab;
    private PlatformDetailGoodsInfoViewHolder mGoodsInfoViewHolder;
    private PlatformDetailGoodsImagesViewHolder mGoodsImagesViewHolder;
    private PddRecommendViewHolder mRecommendViewHolder;
    /**
     * This and mPddPromotionUrlBean cache promotion results, so a second buy tap opens the
     * platform at once without another request.
     */
    private JdPromotionUrlBean mJdPromotionUrlBean;
    private PddPromoteUrlBean mPddPromotionUrlBean;
    /**
     * The last detail passed to setPrdData, whatever the platform; both share buttons return early
     * while it is null.
     */
    private PrdDetailData mShareDetailData;//分享
    /**
     * Detail used by the isTbPrd buy path; it is set either by request 7's result or by a sticky
     * TbDetailMessageEvent.
     */
    private PrdDetailData mTaoBaoDetailData;
    /**
     * Holds only goodsIds and is reused by every detail and recommendation load, including reloads
     * after login.
     */
    private PlatformDetailPresenter.ApiParam mPrdDetailParams;
    /**
     * Image URLs passed to the images view holder; setGoodsDetailImageData appends to it on each
     * call.
     */
    private ArrayList<String> list_path = new ArrayList<>();
    private String goodsId;
    private int platformFlag;
    /**
     * Rebuilt on each ivShare tap and read later inside the image load callbacks.
     */
    private String shareLinkUrl = "";
    private String videoId;

    @Override
    protected int initLayoutId() {
        // Registers with EventBus as soon as the layout id is requested, so sticky events posted
        // earlier are delivered at registration; onDestroy unregisters.
        EventBus.getDefault().register(this);
        return R.layout.activity_platform_prd_detail;
    }

    @Override
    public void initBundleData(Intent intent) {
        super.initBundleData(intent);
        // Defaults to 0 when the extra is missing; a flag that matches none of the SearchGoodsData
        // checks starts no load.
        platformFlag = intent.getIntExtra("key_platform_flag", 0);
        goodsId = intent.getStringExtra("key_prd_id");
        videoId = intent.getStringExtra("key_vidoe_id");
        // Normalised to an empty string so later checks and the share link treat a missing id as
        // having no video.
        if (videoId == null) {
            videoId = "";
        }
    }

    @Override
    protected void initView() {
        AliUtil.showNetError();
        mWeakReferenceHandler = new HandlerUtils.WeakReferenceHandler(this);
        // A sticky TaoBaoAuthorizationSuccessEvent delivered at registration may already have
        // created the presenter.
        if (mGoodsDetailContract == null) {
            mGoodsDetailContract = new PlatformDetailPresenter(this);
        }
        mPrdDetailParams = new PlatformDetailPresenter.ApiParam();
        mPrdDetailParams.goodsIds = goodsId;
        detailTab = (DetailTab) findViewById(R.id.detailTab);
        rvPlatformDetail = findViewById(R.id.rvPlatformDetail);
        tvBannerNum = findViewById(R.id.tvBannerNum);
        llShareNow = findViewById(R.id.llShareNow);
        llBuyNow = findViewById(R.id.llBuyNow);
        tvShareEarn = findViewById(R.id.tvShareEarn);
        tvBuyEconomize = findViewById(R.id.tvBuyEconomize);
        tvDetailIndex = findViewById(R.id.tvDetailIndex);
        ivShare = findViewById(R.id.ivShare);
        fl_header_back = findViewById(R.id.fl_header_back);
        clBody = findViewById(R.id.clBody);
        // Top padding equal to the status bar height keeps the content below the status bar.
        clBody.setPadding(0, DisplayUtil.getStatusHeight(this), 0, 0);
    }

    @Override
    protected void initData() {
        // Adding the holders in this order makes adapter positions 0, 1 and 2 line up with the tab
        // titles.
        mGoodsInfoViewHolder = new PlatformDetailGoodsInfoViewHolder(this, videoId, this);
        mGoodsImagesViewHolder = new PlatformDetailGoodsImagesViewHolder(this);
        mRecommendViewHolder = new PddRecommendViewHolder(this);
        viewItems.add(mGoodsInfoViewHolder);
        viewItems.add(mGoodsImagesViewHolder);
        viewItems.add(mRecommendViewHolder);

        layoutManage = new LinearLayoutManager(this);
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        rvPlatformDetail.setLayoutManager(layoutManage);

        mBaseAdapter = new BaseRVAdapter();
        rvPlatformDetail.setAdapter(mBaseAdapter);
        mBaseAdapter.addAll(viewItems);

        // Only one platform branch runs; every loader first checks the network, then shows the
        // loading dialog before it sends its requests.
        if (SearchGoodsData.isPddPrd(platformFlag)) {
            getPddDetailData();
        } else if (SearchGoodsData.isTbPrd(platformFlag)) {
            getTbDetailData();
        } else if (SearchGoodsData.isJdPrd(platformFlag)) {
            getJdDetailData();
        } else if (SearchGoodsData.isWphPrd(platformFlag)) {
            getWphDetailData();
        } else if (SearchGoodsData.isDyPrd(platformFlag)) {
            getDyDetailData();
        }

        detailTab.setTabView(Arrays.asList(mTabTitles)).setOnTabClickListener(new DetailTab.OnTabClickListener() {
            @Override
            public void onTabClick(View view, int position) {
                // Ignores any other tab index. scrollToPositionWithOffset with offset 0 puts the
                // item's top at the top of the list, and isClickTab then stops onScrolled from
                // re-selecting tabs while this scroll runs.
                if (position == 0 || position == 1 || position == 2) {
                    rvPlatformDetail.scrollToPosition(position);
                    ((LinearLayoutManager) rvPlatformDetail.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                    isClickTab = true;
                }
            }
        });

        rvPlatformDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                }
                // Picks the tab from whichever holder sits at the first visible position. For
                // example, dragging until the images item is on top selects tab 1; while a tab-tap
                // scroll is running, no branch matches.
                if (viewItems.get(firstVisibleItemPosition) == mGoodsInfoViewHolder && !isClickTab) {
                    detailTab.setSelectedTab(0, mGoodsInfoViewHolder);
                } else if (viewItems.get(firstVisibleItemPosition) == mGoodsImagesViewHolder && !isClickTab) {
                    detailTab.setSelectedTab(1, mGoodsImagesViewHolder);
                } else if (viewItems.get(firstVisibleItemPosition) == mRecommendViewHolder && !isClickTab) {
                    detailTab.setSelectedTab(2, mRecommendViewHolder);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Once scrolling stops, manual scrolling syncs the tabs again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isClickTab = false;
                }
            }
        });
    }

    //京东商品详情
    private void getJdDetailData() {
        // When offline, this returns without showing a dialog or a message; the other four loaders
        // do the same.
        if (!AliUtil.isNetworkConnected()) {
            return;
        }
        LibApplication.getInstance().showLoadingDialog(this);
        mGoodsDetailContract.getData(3, mPrdDetailParams);
    }

    //唯品会商品详情
    private void getWphDetailData() {
        if (!AliUtil.isNetworkConnected()) {
            return;
        }
        LibApplication.getInstance().showLoadingDialog(this);
        // Sends two requests: code 8 returns the detail, mapped by wphModelToData, and code 21
        // returns the recommendation list. Whichever result arrives first dismisses the loading
        // dialog.
        mGoodsDetailContract.getData(8, mPrdDetailParams);
        mGoodsDetailContract.getData(21, mPrdDetailParams);
    }

    private void getTbDetailData() {
        if (!AliUtil.isNetworkConnected()) {
            return;
        }
        LibApplication.getInstance().showLoadingDialog(this);
        mGoodsDetailContract.getData(7, mPrdDetailParams);
    }

    private void getPddDetailData() {
        if (!AliUtil.isNetworkConnected()) {
            return;
        }
        LibApplication.getInstance().showLoadingDialog(this);
        // Code 4 loads the detail and code 1 the recommendations, each handled in its own
        // getDataSuccess case.
        mGoodsDetailContract.getData(4, mPrdDetailParams);
        mGoodsDetailContract.getData(1, mPrdDetailParams);
    }

    private void getDyDetailData() {
        if (!AliUtil.isNetworkConnected()) {
            return;
        }
        LibApplication.getInstance().showLoadingDialog(this);
        mGoodsDetailContract.getData(11, mPrdDetailParams);
    }

    /**
     * Set from request 11's click URL; goBuyPrd does nothing for the isDyPrd flag while it is
     * empty.
     */
    private String mDyBuyUrl;

    private void setPrdData(PrdDetailData prdDetailData) {
        // Stored before the post, so sharing works even before the views update; a null argument,
        // which case 11 can pass, leaves sharing disabled.
        mShareDetailData = prdDetailData;
        // Defers the view updates to the handler's queue; onDestroy removes anything still
        // pending.
        mWeakReferenceHandler.post(new Runnable() {
            @Override
            public void run() {
                if (prdDetailData != null) {
                    mGoodsInfoViewHolder.setData(prdDetailData);
                    setGoodsDetailImageData(prdDetailData.goodsDetailUrls);
                    dismissLoadingDialog();
                    // The comm_price_format resource is the String.format pattern for the
                    // two-decimal amount from parseDouble2Scale.
                    String format = ResourceUtil.getString(R.string.comm_price_format);

                    // Each label is only shown when its amount is above 0; this method never hides
                    // a label again.
                    if (ParseUtil.parseDouble(prdDetailData.selfFees) > 0) {
                        String selfFee = "省" + String.format(format, ParseUtil.parseDouble2Scale(prdDetailData.selfFees));
                        tvBuyEconomize.setText(selfFee);
                        tvBuyEconomize.setVisibility(View.VISIBLE);
                    }

                    if (ParseUtil.parseDouble(prdDetailData.shareMake) > 0) {
                        String shareFee = "赚" + String.format(format, ParseUtil.parseDouble2Scale(prdDetailData.shareMake));
                        tvShareEarn.setText(shareFee);
                        tvShareEarn.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    //大图
    private void setGoodsDetailImageData(List<String> list) {
        // A null or empty list returns early and keeps the images that were already shown.
        if (ListUtil.isEmpty(list)) {
            return;
        }
        // Appends rather than replaces, so a reload adds the new URLs after the earlier ones.
        list_path.addAll(list);
        int pos = list_path.size();
        mGoodsImagesViewHolder.setData(list_path);
    }

    @Override
    public void initListener() {
        tvDetailIndex.setOnClickListener(this);
        fl_header_back.setOnClickListener(this);
        llShareNow.setOnClickListener(this);
        llBuyNow.setOnClickListener(this);
        ivShare.setOnClickListener(this);
    }

    /**
     * With no cached URL, this sends request 2 with fresh params; its success stores the bean and
     * calls goPddBuy. Later taps open directly.
     */
    private void clickPddBuy() {
        if (mPddPromotionUrlBean == null) {
            LibApplication.getInstance().showLoadingDialog(this);
            PlatformDetailPresenter.ApiParam apiParam = new PlatformDetailPresenter.ApiParam();
            apiParam.goodsIds = goodsId;
            mGoodsDetailContract.getData(2, apiParam);
        } else {
            goPddBuy();
        }
    }

    private void goBuyPrd() {
        if (!PlatformUtil.checkNetworkIsOk()) {
            return;
        }
        // The isPddPrd buy sends request 10 with null params first, and its success calls
        // clickPddBuy, so a first buy can take two round trips. Code 10 is not in onError's list,
        // so a failure only dismisses the dialog.
        if (SearchGoodsData.isPddPrd(platformFlag)) {
            showLoadingDialog();
            mGoodsDetailContract.getData(10, null);
        } else if (SearchGoodsData.isTbPrd(platformFlag)) {
            // If not authorized, authorization starts and its result comes back as
            // TaoBaoAuthorizationSuccessEvent. If authorized but no detail has arrived yet, the
            // tap does nothing.
            TaoBaoUtil.checkIsAuthorization(this, true, new TaoBaoUtil.OnCheckIsAuthCallBack() {
                @Override
                public void taoBaoAuthResult(boolean isAuthorative) {
                    if (!isAuthorative) {
                        TaoBaoUtil.authorization(PlatformGoodsDetailActivity.this);
                    } else if (mTaoBaoDetailData != null) {
                        String taobaoUrl = mTaoBaoDetailData.platformShareUrl;
                        PlatformUtil.openTaoBao(PlatformGoodsDetailActivity.this, taobaoUrl);
                    }
                }
            });
        } else if (SearchGoodsData.isJdPrd(platformFlag)) {
            // Request 5 carries materialId and couponUrl from the loaded detail, when there is
            // one, plus videoId.
            if (mJdPromotionUrlBean == null) {
                LibApplication.getInstance().showLoadingDialog(this);
                PlatformDetailPresenter.ApiParam apiParam = new PlatformDetailPresenter.ApiParam();
                if (mJdDetailData != null) {
                    apiParam.materialId = mJdDetailData.materialId;
                    apiParam.couponUrl = mJdDetailData.couponUrl;
                }
                apiParam.videoId = videoId;
                mGoodsDetailContract.getData(5, apiParam);
            } else {
                goJdBuy();
            }
        } else if (SearchGoodsData.isWphPrd(platformFlag)) {
            // Request 9's result is cached in mWphPromotionUrlBean and opened at once through
            // goWphBuy.
            if (mWphPromotionUrlBean == null) {
                LibApplication.getInstance().showLoadingDialog(this);
                PlatformDetailPresenter.ApiParam apiParam = new PlatformDetailPresenter.ApiParam();
                apiParam.goodsIds = goodsId;
                mGoodsDetailContract.getData(9, apiParam);
            } else {
                goWphBuy();
            }
        } else if (SearchGoodsData.isDyPrd(platformFlag)) {
            // Returns silently until request 11 has supplied a click URL.
            if (TextUtils.isEmpty(mDyBuyUrl)) {
                return;
            }
            goDyBuy();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_header_back:
                onClickBack();
                break;

            case R.id.tvDetailIndex:
                // ButtonUtil debounces each tap by its view id; this button goes to the app home
                // and closes this page.
                if (ButtonUtil.isFastDoubleClick(v.getId())) return;
                PlatformUtil.goAppHome(this);
                finish();
                break;

            case R.id.llShareNow:
                if (ButtonUtil.isFastDoubleClick(v.getId())) return;
                if (mShareDetailData == null) {
                    return;
                }
                PlatformUtil.createShare(mShareDetailData, videoId);
                break;

            case R.id.ivShare:
                if (ButtonUtil.isFastDoubleClick(v.getId())) return;
                if (mShareDetailData == null) {
                    return;
                }
                if (!PlatformUtil.checkNetworkIsOk()) {
                    return;
                }
                // A null or empty shareEndUrl becomes an empty string, and the value is appended
                // as-is to the end of the link.
                String backUrl = TextUtils.isEmpty(mShareDetailData.shareEndUrl) ? "" : mShareDetailData.shareEndUrl;//返佣链接

                // For example, a videoId of v9 adds &videoId=v9, while an empty id adds nothing.
                String videoStr = TextUtils.isEmpty(videoId) ? "" : "&videoId=" + videoId;//小视频
                // platformId runs from 1 to 5 by platform; if no branch matches, shareLinkUrl
                // keeps its previous value, which starts as an empty string.
                if (SearchGoodsData.isJdPrd(mShareDetailData.prdPlatform)) {
                    shareLinkUrl = "http://share.example/detailsPlatform?goodsId=" + mShareDetailData.goodsId
                            + "&platformId=1&sn=" + TCUserMgr.getInstance().getSnNo() + videoStr + backUrl;
                } else if (SearchGoodsData.isPddPrd(mShareDetailData.prdPlatform)) {
                    shareLinkUrl = "http://share.example/detailsPlatform?goodsId=" + mShareDetailData.goodsId
                            + "&platformId=2&sn=" + TCUserMgr.getInstance().getSnNo() + videoStr + backUrl;
                } else if (SearchGoodsData.isTbPrd(mShareDetailData.prdPlatform)) {
                    shareLinkUrl = "http://share.example/detailsPlatform?goodsId=" + mShareDetailData.goodsId
                            + "&platformId=3&sn=" + TCUserMgr.getInstance().getSnNo() + videoStr + backUrl;
                } else if (SearchGoodsData.isWphPrd(mShareDetailData.prdPlatform)) {
                    shareLinkUrl = "http://share.example/detailsPlatform?goodsId=" + mShareDetailData.goodsId
                            + "&platformId=4&sn=" + TCUserMgr.getInstance().getSnNo() + videoStr + backUrl;
                } else if (SearchGoodsData.isDyPrd(mShareDetailData.prdPlatform)) {
                    shareLinkUrl = "http://share.example/detailsPlatform?goodsId=" + mShareDetailData.goodsId
                            + "&platformId=5&sn=" + TCUserMgr.getInstance().getSnNo() + videoStr + backUrl;
                }

                final String goodsImgUrl = mShareDetailData.goodsImageUrl;
                final String goodsName = mShareDetailData.goodsName;
                // With no image URL, the share dialog opens at once with a null bitmap.
                if (TextUtils.isEmpty(goodsImgUrl)) {
                    new ShareDialog(PlatformGoodsDetailActivity.this, goodsName, "乐享购，让消费变免费", null, shareLinkUrl,2);
                    return;
                }
                LibApplication.getInstance().showLoadingDialog(this);
                // Loads the image asynchronously. Both callbacks dismiss the dialog and open the
                // share dialog, so the share still goes ahead without a bitmap if the load fails.
                GlideAsBitmapUtil.asBitmap(this, goodsImgUrl, new AsBitmapCallBack() {
                    @Override
                    public void onLoadSuccess(Bitmap bitmap) {
                        LibApplication.getInstance().dismissLoadingDialog(PlatformGoodsDetailActivity.this);
                        // Hands the dialog the result of BitmapUtil.copyBitmap, not the bitmap
                        // delivered by the loader.
                        new ShareDialog(PlatformGoodsDetailActivity.this, goodsName, "乐享购，让消费变免费", BitmapUtil.copyBitmap(bitmap), shareLinkUrl,2);
                    }

                    @Override
                    public void onLoadError() {
                        LibApplication.getInstance().dismissLoadingDialog(PlatformGoodsDetailActivity.this);
                        new ShareDialog(PlatformGoodsDetailActivity.this, goodsName, "乐享购，让消费变免费", null, shareLinkUrl,2);
                    }
                });
                break;

            case R.id.llBuyNow:
                if (ButtonUtil.isFastDoubleClick(v.getId())) return;
                goBuyPrd();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key press, with a repeat count of 0, goes through onBackPressed;
        // held-key repeats fall through to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // When a video banner exists, Jzvd.backPress gets the first chance and ends handling when
        // it returns true.
        if (mGoodsInfoViewHolder != null && mGoodsInfoViewHolder.hasVideoBanner()) {
            if (Jzvd.backPress()) {
                return;
            }
        }
        // Releases any videos and finishes before the default back handling runs.
        onClickBack();
        super.onBackPressed();
    }

    private void onClickBack() {
        if (mGoodsInfoViewHolder != null && mGoodsInfoViewHolder.hasVideoBanner()) {
            Jzvd.releaseAllVideos();
        }
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player is paused and resumed only when the info holder shows a video banner.
        if (mGoodsInfoViewHolder != null && mGoodsInfoViewHolder.hasVideoBanner()) {
            Jzvd.goOnPlayOnPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mGoodsInfoViewHolder != null && mGoodsInfoViewHolder.hasVideoBanner()) {
            Jzvd.goOnPlayOnResume();
        }
        WebViewUtil.getOpenH5Api(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration done in initLayoutId.
        EventBus.getDefault().unregister(this);
        if (mWeakReferenceHandler != null) {
            mWeakReferenceHandler.removeCallbacksAndMessages(null);
        }
    }

    @Subscribe
    public void onEventLoginMessageEvent(LoginSuccessEvent event) {
        // After login, reloads the detail through the same platform dispatch that initData uses.
        if (event == null) {
            return;
        }
        if (SearchGoodsData.isJdPrd(platformFlag)) {
            getJdDetailData();
        } else if (SearchGoodsData.isTbPrd(platformFlag)) {
            getTbDetailData();
        } else if (SearchGoodsData.isPddPrd(platformFlag)) {
            getPddDetailData();
        } else if (SearchGoodsData.isWphPrd(platformFlag)) {
            getWphDetailData();
        } else if (SearchGoodsData.isDyPrd(platformFlag)) {
            getDyDetailData();
        }
    }

    @Subscribe(sticky = true)
    public void onTaoBaoAuthorizationSuccessEvent(TaoBaoAuthorizationSuccessEvent event) {
        if (event == null) {
            return;
        }
        // Removed so the same sticky event is not delivered again on a later registration.
        EventBus.getDefault().removeStickyEvent(event);
        if (mGoodsDetailContract == null) {
            mGoodsDetailContract = new PlatformDetailPresenter(this);
        }
        PlatformDetailPresenter.ApiParam apiParam = new PlatformDetailPresenter.ApiParam();
        apiParam.taoBaoAccToken = event.getTaoBaoAccToken();
        showLoadingDialog();
        // Sends request 6 with the token. Its success only shows a toast, and the buy is not
        // resumed, so the user taps buy again.
        mGoodsDetailContract.getData(6, apiParam);
    }

    @Subscribe(sticky = true)
    public void onEventTbDetailMessageEvent(TbDetailMessageEvent event) {
        if (event == null) {
            return;
        }
        // Builds mTaoBaoDetailData from one of three event sources: a ready detail, a recommended
        // item converted by tbModelToData, or a detail bean converted the same way.
        if (event.isTaoBaoIndexPrdList()) {
            //淘宝首页商品列表
            mTaoBaoDetailData = event.getTbPrdDetailData();

        } else if (event.isGoodPrd()) {
            //详情轮播商品推荐
            mTaoBaoDetailData = GoodsDetailModelToData.tbModelToData(event.getGoodPrdInfo());

        } else {
            //商品详情
            mTaoBaoDetailData = GoodsDetailModelToData.tbModelToData(event.getTbDataBean());
        }
    }

    @Subscribe
    public void onEventPrdDetailPddAuth(PrdDetailPddAuthEvent event) {
        if (event == null) {
            return;
        }
        // Dismisses any loading dialog, then opens the authorization URL carried by the event.
        dismissLoadingDialog();
        PddUtil.authorization(this, event.getAuthUrl());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Cached result of request 9, read by goWphBuy.
     */
    private WphPromoteModel mWphPromotionUrlBean;
    private PrdDetailData mWphDetailData;
    /**
     * Set from request 3's result; goBuyPrd reads its materialId and couponUrl.
     */
    private PrdDetailData mJdDetailData;

    /**
     * Called only after mPddPromotionUrlBean has been set; this method dereferences it without a
     * check.
     */
    private void goPddBuy() {
        PlatformUtil.openPdd(this, mPddPromotionUrlBean.getSchemaUrl(), mPddPromotionUrlBean.getUrl());
    }

    private void goJdBuy() {
        PlatformUtil.goWebView1CloseBtn(mJdPromotionUrlBean.getClickURL());
    }

    private void goWphBuy() {
        PlatformUtil.openWph(this, mWphPromotionUrlBean.getDeeplinkUrl(), mWphPromotionUrlBean.getUrl());
    }

    private void goDyBuy() {
        PlatformUtil.openDy(this, mDyBuyUrl);
    }

    @Override
    public void getDataSuccess(Object data, int where) {
        // Every result dismisses the dialog, even when the platform sent two requests in parallel.
        dismissLoadingDialog();
        PrdDetailData prdDetailData = null;
        switch (where) {
            case 4://拼多多详情
                if (data instanceof PddPrdDetailModel) {
                    PddPrdDetailModel model = (PddPrdDetailModel) data;
                    // The try turns any failure in the nested conversion into a null, so
                    // setPrdData is skipped rather than the activity crashing.
                    try {
                        prdDetailData = GoodsDetailModelToData.pddModelToData(model.getPddDdkGoodsDetailResponse().getGoodsDetailResponse(), String.valueOf(model.getShareMake()), String.valueOf(model.getSelfFees()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (prdDetailData != null) {
                        setPrdData(prdDetailData);
                    }
                }
                break;

            case 1://拼多多商品推荐
                if (data instanceof PddRecommendListModel) {
                    PddRecommendListModel pddRecommendListModel = (PddRecommendListModel) data;
                    List<PlatformRecommendData> recommendData = null;
                    try {
                        recommendData = GoodsDetailModelToData.pddRecommendModelToData(pddRecommendListModel.getGoodsBasicDetailResponse().getList());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Passes the result even when the conversion failed and left it null.
                    mRecommendViewHolder.setData(recommendData);
                }
                break;

            case 2:
                //商品推广url生成
                if (data instanceof PddPromoteUrlBean) {
                    mPddPromotionUrlBean = (PddPromoteUrlBean) data;
                    goPddBuy();
                }
                break;

            // Request 10 is only a pre-step: its data is ignored and the buy continues in
            // clickPddBuy.
            case 10:
                clickPddBuy();
                break;

            case 3:
                // Unchecked cast; only the first list element is mapped into the detail.
                List<SearchJdPrdModel.DataBean> list = (List<SearchJdPrdModel.DataBean>) data;
                prdDetailData = GoodsDetailModelToData.jdModelToData(ListUtil.getItem(list, 0));
                if (prdDetailData != null) {
                    mJdDetailData = prdDetailData;
                    setPrdData(prdDetailData);
                }
                break;

            case 7:
                List<TbPrdDetailModel.TbPrdDetailItem> tbList = (List<TbPrdDetailModel.TbPrdDetailItem>) data;
                prdDetailData = GoodsDetailModelToData.tbModelToData(ListUtil.getItem(tbList, 0));
                if (prdDetailData != null) {
                    mTaoBaoDetailData = prdDetailData;
                    setPrdData(prdDetailData);
                }
                break;

            case 6:
                ToastUtils.getInstance().show("授权成功");
                break;

            case 5:
                if (data instanceof JdPromotionUrlBean) {
                    mJdPromotionUrlBean = (JdPromotionUrlBean) data;
                    goJdBuy();
                }
                break;

            case 8:
                // Casts without an instanceof check, unlike cases 4 and 11.
                prdDetailData = GoodsDetailModelToData.wphModelToData((WphPrdDetailModel) data);
                if (prdDetailData != null) {
                    mWphDetailData = prdDetailData;
                    setPrdData(prdDetailData);
                }
                break;

            case 9:
                if (data instanceof WphPromoteModel) {
                    mWphPromotionUrlBean = (WphPromoteModel) data;
                    goWphBuy();
                }
                break;

            case 21:
                List wphRecommendList = (List) data;
                List<PlatformRecommendData> recommendData = null;
                try {
                    recommendData = GoodsDetailModelToData.wphRecommendModelToData(wphRecommendList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mRecommendViewHolder.setData(recommendData);
                break;

            case 11:
                if (data instanceof DyPrdDetailModel) {
                    DyPrdDetailModel dyPrdDetailModel = (DyPrdDetailModel) data;
                    mDyBuyUrl = dyPrdDetailModel.getClickUrl();
                    // Calls setPrdData even if dyModelToData returns null; in that case views stay
                    // unchanged and sharing stays disabled.
                    setPrdData(GoodsDetailModelToData.dyModelToData(dyPrdDetailModel));
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onError(int where) {
        dismissLoadingDialog();
        // The listed negative codes show a long toast and close the page; any other code only
        // dismisses the dialog.
        if (where == -7 || where == -8
                || where == -4
                || where == -11
                || where == -3) {
            ToastUtils.getInstance().showLong("该商品已售罄，请选择其他商品");
            // The 1000 ms delay keeps the toast visible before the page finishes.
            UIHandlerUtil.postDelayedRunnable(new Runnable() {
                @Override
                public void run() {
                    PlatformGoodsDetailActivity.this.finish();
                }
            }, 1000);
        }
    }

    /**
     * Required by OnReceiveMessageListener; the handler is only used for post, so no messages
     * arrive here.
     */
    @Override
    public void handlerMessage(Message msg) {

    }

    /**
     * couponType is ignored, and every coupon tap runs the normal buy flow.
     */
    @Override
    public void onCouponClick(int couponType) {
        goBuyPrd();
    }
}
