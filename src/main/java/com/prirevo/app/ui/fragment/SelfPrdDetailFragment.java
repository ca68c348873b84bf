/*
 * Shows one product's detail page and runs its buy, cart, share and group-buy flows. Every server
 * call goes through the presenter as getData(code, params), and getDataSuccess or onError handles
 * the reply by the same code, so loading the product (1) leads on to the fee rate (7), zone labels
 * (10), SKU list (3) and, for group products, group records (8). Click handlers set isGroupBuy,
 * mGroupId, isNewOpenGroup and isAddCart before opening the SKU dialog, whose callback reads them
 * to add to cart or post an order event. onDestroyView undoes the EventBus registration made in
 * initViews and cancels group countdowns.
 */
package com.prirevo.app.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prirevo.app.R;
import com.prirevo.app.api.ApiConfig;
import com.prirevo.app.bean.AddCartParam;
import com.prirevo.app.bean.BannerStringBean;
import com.prirevo.app.bean.CartCheckParam;
import com.prirevo.app.bean.CommentListBean;
import com.prirevo.app.bean.GroupDetailBean;
import com.prirevo.app.bean.GroupListInfo;
import com.prirevo.app.bean.HandbagInfoBean;
import com.prirevo.app.bean.PrdDetailData;
import com.prirevo.app.bean.ProductListInfo;
import com.prirevo.app.bean.SharePrdBean;
import com.prirevo.app.bean.model.GoodsDetailModelToData;
import com.prirevo.app.bean.model.SelfPrdDetailModel;
import com.prirevo.app.bean.msg.AddCartMessageEvent;
import com.prirevo.app.bean.msg.ConfirmOrderMessageEvent;
import com.prirevo.app.bean.msg.FinishHandbagMonthActivityEvent;
import com.prirevo.app.bean.msg.LoginSuccessEvent;
import com.prirevo.app.bean.msg.PaySuccessGroupOrderEvent;
import com.prirevo.app.bean.msg.PrdCommendSuccessEvent;
import com.prirevo.app.bean.msg.ResetV5CharEvent;
import com.prirevo.app.contract.GoodsDetailPresenter;
import com.prirevo.app.contract.IGoodsDetailContract;
import com.prirevo.app.glide.AsBitmapCallBack;
import com.prirevo.app.glide.GlideAsBitmapUtil;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.glide.UIHandlerUtil;
import com.prirevo.app.itembinder.PrdDetailCommendItemBinder;
import com.prirevo.app.mine.JoinGroupPrdPopup;
import com.prirevo.app.share.ShareDialog;
import com.prirevo.app.sku.ProductSkuDialog;
import com.prirevo.app.sku.bean.SkuBean;
import com.prirevo.app.sku.bean.SkuSelectedItem;
import com.prirevo.app.sku.bean.SpecsBean;
import com.prirevo.app.ui.MoreGroupMemberListPopup;
import com.prirevo.app.ui.PhotoImgInfo;
import com.prirevo.app.ui.activity.PreviewBigImageActivity;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.HtmlTextUtil;
import com.prirevo.app.util.NewBagUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.PrdUtil;
import com.prirevo.app.util.SystemTimeUtil;
import com.prirevo.app.util.api.GetNewBagInfoApi;
import com.prirevo.app.view.DrawableTextView;
import com.prirevo.app.view.SingleClickListener;
import com.prirevo.app.view.poster.BitmapUtil;
import com.prirevo.app.view.poster.GeneratePictureManager;
import com.prirevo.app.view.poster.SharePrdPosterModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.HandlerUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.lib.base.view.DetailScrollView;
import com.calrolix.lib.base.view.DetailTab;
import com.calrolix.livelib.RxJavaMillisCountDown;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.calrolix.v5.V5CharUtil;
import com.google.gson.Gson;
import com.stx.xhb.androidx.XBanner;
import com.tencent.smtt.sdk.WebView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the presenter's view (getDataSuccess and onError), as the callback of both group
 * popups, and as the window-focus listener that measures the scroll targets for the tabs.
 */
public class SelfPrdDetailFragment extends LazyFragment implements View.OnClickListener, IGoodsDetailContract.IView, HandlerUtils.OnReceiveMessageListener, JoinGroupPrdPopup.OnJoinGroupCallBack, MoreGroupMemberListPopup.OnGroupMemberListPopupCallBack, IFragmentOnFocusListenable {

    /**
     * Each request is identified by an int code, and the reply arrives in getDataSuccess or
     * onError carrying the same code, so the codes used here and in the switch below must match.
     */
    private IGoodsDetailContract.IPresenter mGoodsDetailPresenter;
    /**
     * Shared by requests 1, 2, 3, 7, 8, 9 and 10; goodsId is set once in initViews, and
     * getGroupDetail overwrites id before request 9, while cart and collect calls build their own
     * params so they leave this one untouched.
     */
    private GoodsDetailPresenter.ApiParams mPrdDetailParams;        // 商品详情Api接口参数

    /**
     * Comes from the fragment arguments when the caller passed it, otherwise from request 1;
     * getApiData puts an empty instance here first, so code that runs before the reply reads empty
     * fields instead of a null reference.
     */
    private PrdDetailData mPrdDetailData;                           // 商品详情页面的数据
    private ProductSkuDialog skuDialog;                             // 商品详情页规格弹框
    /**
     * Tab index 0, 1 and 2 scroll to 0, mScrollToEvaluate and mScrollToDetail in initData, so the
     * order here must match those positions.
     */
    private String[] mTabTitles = new String[]{"商品", "评价", "详情"};       // 标题导航栏数据
    private int mScrollToEvaluate;                                  // 设置监听评论List滑动到顶部距离
    private int mScrollToDetail;                                    // 设置监听详情图片List滑动到顶部距离
    /**
     * Set only by request 3; showSkuDialog refuses to open while this or the parsed spec list is
     * empty.
     */
    private List<SkuBean> mSkuList;
    private String mSpecsJson;                                      // 规格名称json
    private boolean isGroupPrd;                                     // 是否是拼团商品
    private boolean isGroupBuy;                                     // 用于区分拼团还是单独购买
    /**
     * Written by the SKU dialog callback just before addCart or goConfirmOrder reads it, so those
     * calls always send the latest selection.
     */
    private String mResultSkuId = "";                               // 用于接收从SkuDialog选择规格之后的skuId
    private long mResultSkuNum = 1;                                 // 用于接收从SkuDialog选择规格之后的商品数量
    private boolean isCollectPrd;                                   // 当前商品是否被收藏
    private boolean isAddCart;                                      // 用于控制SkuDialog底部点击是加入购物车还是立即购买
    private boolean isOnlyChooseSku;                                // 仅单纯弹出属性
    private String goodsId;
    private String videoId;
    private String buyLimited;                                      // 该商品的限购信息
    /**
     * Maps a banner page position to the pixel height computed from its image; cleared with the
     * URL list so stale positions never resize a new set of images.
     */
    private LinkedHashMap<Integer, Integer> bannerHeightLinkedMap = new LinkedHashMap<>(); // Banner高度map

    private String mCategoryId;
    private String mGroupId;                                        // 团ID
    private boolean isNewOpenGroup;                                 // true:新开团、 false:跟团
    /**
     * Chooses one random entry from each group share text array when building a group share
     * message.
     */
    private Random mRandom = new Random();                          // 生成随机数
    /**
     * Becomes true only when request 7 succeeds; the share bean and the poster model both receive
     * it.
     */
    private boolean isNewRetail;                                    // 区分是新零售商品还是普通群聊商品
    private JoinGroupPrdPopup mJoinGroupPrdPopup;                   // 参团Popup
    private MoreGroupMemberListPopup mMoreGroupMemberListPopup;     // 更多开团记录Popup
    private HandlerUtils.WeakReferenceHandler mWeakReferenceHandler;

    /**
     * Makes the banner take the first image's height only on the first load of page 0, not on
     * every reload of that page.
     */
    private boolean hasShowFirstBanner;

    /**
     * V5
     */
    private V5CharUtil mV5CharUtil;

    // 拼团开团、成团记录
    private List<GroupListInfo> mGroupList = new ArrayList<>();     // 每一条记录
    /**
     * Copy of mGroupList that gets one extra record when the count is odd and above two, so the
     * two-per-page flipper never has a half-empty page in rotation.
     */
    private List<GroupListInfo> mAutoRollGroupList = new ArrayList<>();     // 双条轮播记录
    /**
     * One countdown per key: the group id, with a suffix when the id repeats. clearGroupTimer
     * cancels them through groupTimerKeyList, so every timer stored here must also have its key in
     * that list.
     */
    private HashMap<String, RxJavaMillisCountDown> groupTimerMap = new HashMap<>();
    /**
     * Keys in insertion order; clearGroupTimer walks this list, not the map, to cancel timers.
     */
    private ArrayList<String> groupTimerKeyList = new ArrayList<>();

    private ViewFlipper vfGroupList;

    private List<BannerStringBean> bannerUrlList = new ArrayList<>();

    /**
     * 处理webview中图文的详情图片
     */
    private WebView wbDetailImages;

    /**
     * Set from the labels of request 10; with isHandbagMonthZone it decides whether onResume and
     * request 10 reload the bag info and restyle the buy button.
     */
    private boolean isHandbagVipZone;                               // true:新包区vip专区、false:新包区普通专区、月销售专区
    private boolean isHandbagMonthZone;                             // true:当前商品在月销专区
    private boolean isHandbagPrd;                                   // 是否是新包区商品
    private boolean handbagMonthFinishDetail;                       // 月销商品是否直接返回详情页
    /**
     * Stops repeated taps on the disabled month-zone buy button from scheduling more than one
     * delayed finish.
     */
    private boolean clickedFinishActivity;

    /**
     * setTab页导航栏
     * - 商品
     */
    private DetailTab detailTab;

    /**
     * 商品
     * - 下单须知
     * - 评价
     * - 详情图片
     */
    private DetailScrollView detailScrollView;

    /**
     * Its top edge, read in onWindowFocusChanged, is the scroll offset of the evaluation section.
     */
    private LinearLayout llBottomContent;

    /**
     * 商品
     */
    private XBanner bannerGoodsDetail;
    private TextView tvBannerNum;
    private TextView tvGoodsSales;                      // 月销量
    private TextView tvBuyEconomize;                    // 购买可省
    private TextView tvSupportCoupon;                   // 该商品支持优惠券
    private TextView tvShareEarn;                       // 分享可赚
    private TextView tvAddPrdComment;                   // 商品更新
    private DrawableTextView tvDetailAddCart;           // 加入购物车
    private DrawableTextView tvDetailCollect;           // 收藏
    private DrawableTextView tvDetailService;           // 客服
    private LinearLayout layoutGroupList;               // 拼团开团成功列表
    private LinearLayout llMoreGroupList;               // 更多开团成功记录
    private TextView tvGroupListSize;                   // 有X人在拼单，可直接参与
    private LinearLayout llOneKeyShare;                 // 一键生成海报按钮
    private ConstraintLayout clDetailCoupon;            // 点击查看优惠券
    private ConstraintLayout clNormalPrdBuy;            // 普通商品购买的View
    private ConstraintLayout clGroupPrdBuy;             // 拼团商品购买的View
    private ConstraintLayout clDetailSku;               // 规格

    private LinearLayout llShareNow;

    // 底部购买按钮
    private LinearLayout llBuyNow;
    private TextView tvBuyNow;
    private LinearLayout llGroupPrdNormalBuy;           // 拼团商品单独购买
    private LinearLayout llGroupPrdGroupBuy;            // 拼团商品拼团购买

    /**
     * 评价
     */
    private TextView tvEvaluateNum;
    private RecyclerView rvPrdDetailCommend;
    /**
     * Built with only a comment item binder, so the list can hold only CommentListItem objects.
     */
    private BaseBinderAdapter mCommendAdapter = new BaseBinderAdapter();
    private TextView tvDetailRuleContent;               // 下单须知 or SkuNameSelected
    private TextView tvAllEvaluate;                     // 全部评价

    /**
     * 详情图片
     */
    private FrameLayout layoutDetailImages;

    // 商品名称
    private TextView tvPrdSalePrice;                    // 商品售价
    private TextView tvGroupPrdNormalPrice;             // 拼团商品显示价格
    private TextView tvGroupPrdGroupPrice;              // 拼团商品拼团价格
    private TextView tvPrdMarketPrice;                  // 商品原价
    private TextView tvPrdName;                         // 商品名称

    private FrameLayout fl_header_back;

    /**
     * 创建商品详情Fragment
     *
     * @param goodsId 商品ID
     * @param videoId h5分享商品时携带的动态ID
     * @param categoryId 商品分类ID
     */
    public static SelfPrdDetailFragment newInstance(String goodsId, String videoId, String categoryId,
                                                  boolean handbagMonthFinishDetail) {
        // Arguments are read back in initViews; without a PrdDetailData here, the fragment loads
        // the product through request 1.
        SelfPrdDetailFragment prdDetailFragment = new SelfPrdDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", goodsId);
        bundle.putString("videoId", videoId);
        bundle.putString("categoryId", categoryId);
        bundle.putBoolean("handbagMonthFinishDetail", handbagMonthFinishDetail);
        prdDetailFragment.setArguments(bundle);
        return prdDetailFragment;
    }

    /**
     * Adds a serialized PrdDetailData so getApiData can render it at once and skip request 1.
     */
    public static SelfPrdDetailFragment newInstance(String goodsId, String videoId, String categoryId, PrdDetailData prdDetailData,
                                                  boolean handbagMonthFinishDetail) {
        SelfPrdDetailFragment prdDetailFragment = new SelfPrdDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", goodsId);
        bundle.putString("videoId", videoId);
        bundle.putString("categoryId", categoryId);
        bundle.putSerializable("mPrdDetailData", prdDetailData);
        bundle.putBoolean("handbagMonthFinishDetail", handbagMonthFinishDetail);
        prdDetailFragment.setArguments(bundle);
        return prdDetailFragment;
    }

    /**
     * Reads arguments, creates the presenter, handler and chat helper, then binds views; the
     * presenter and handler must exist before initData calls getApiData.
     */
    @Override
    protected View initViews(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle, View view) {
        goodsId = getArguments().getString("goodsId");
        videoId = getArguments().getString("videoId");
        mCategoryId = getArguments().getString("categoryId");
        handbagMonthFinishDetail = getArguments().getBoolean("handbagMonthFinishDetail");
        // A failed cast is caught and leaves mPrdDetailData null, which sends getApiData down the
        // request 1 path.
        try {
            mPrdDetailData = (PrdDetailData) getArguments().getSerializable("mPrdDetailData");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Registered here and unregistered in onDestroyView, so login, payment, comment and
        // chat-reset events reach the fragment only while its view exists.
        EventBus.getDefault().register(this);

        // Only created here; startInitV5Chat fills it with product and user data once the product
        // is known.
        mV5CharUtil = new V5CharUtil(getActivity(), 1);
        // setPrdData posts its view updates through this handler, and onDestroyView removes all
        // pending callbacks so queued updates never touch destroyed views.
        mWeakReferenceHandler = new HandlerUtils.WeakReferenceHandler(this);
        mGoodsDetailPresenter = new GoodsDetailPresenter(this);
        mPrdDetailParams = new GoodsDetailPresenter.ApiParams();
        // Copying the id into the shared params lets every later product request reuse one params
        // object.
        mPrdDetailParams.goodsId = goodsId;

        detailTab = view.findViewById(R.id.detailTab);
        detailScrollView = view.findViewById(R.id.detailScrollView);
        llBottomContent = view.findViewById(R.id.llBottomContent);
        bannerGoodsDetail = view.findViewById(R.id.bannerGoodsDetail);
        tvBannerNum = view.findViewById(R.id.tvBannerNum);
        tvGoodsSales = view.findViewById(R.id.tvGoodsSales);
        tvBuyEconomize = view.findViewById(R.id.tvBuyEconomize);
        tvSupportCoupon = view.findViewById(R.id.tvSupportCoupon);
        tvShareEarn = view.findViewById(R.id.tvShareEarn);
        tvAddPrdComment = view.findViewById(R.id.tvAddPrdComment);
        tvDetailAddCart = view.findViewById(R.id.tvDetailAddCart);
        tvDetailCollect = view.findViewById(R.id.tvDetailCollect);
        tvDetailService = view.findViewById(R.id.tvDetailService);
        layoutGroupList = view.findViewById(R.id.layoutGroupList);
        vfGroupList = view.findViewById(R.id.vfGroupList);
        llMoreGroupList = view.findViewById(R.id.llMoreGroupList);
        tvGroupListSize = view.findViewById(R.id.tvGroupListSize);
        llOneKeyShare = view.findViewById(R.id.llOneKeyShare);
        clDetailCoupon = view.findViewById(R.id.clDetailCoupon);
        clNormalPrdBuy = view.findViewById(R.id.clNormalPrdBuy);
        clGroupPrdBuy = view.findViewById(R.id.clGroupPrdBuy);
        clDetailSku = view.findViewById(R.id.clDetailSku);

        llShareNow = view.findViewById(R.id.llShareNow);
        //
        layoutDetailImages = view.findViewById(R.id.layoutDetailImages);
        // Built in code rather than inflated; it is attached to layoutDetailImages only when the
        // product has a description, and destroyed in onDestroyView.
        wbDetailImages = new WebView(getActivity());
        //隐藏滚动条
        wbDetailImages.setHorizontalScrollBarEnabled(false);
        wbDetailImages.setVerticalScrollBarEnabled(false);
        //
        llBuyNow = view.findViewById(R.id.llBuyNow);
        tvBuyNow = view.findViewById(R.id.tvBuyNow);
        llGroupPrdNormalBuy = view.findViewById(R.id.llGroupPrdNormalBuy);
        llGroupPrdGroupBuy = view.findViewById(R.id.llGroupPrdGroupBuy);
        tvEvaluateNum = view.findViewById(R.id.tvEvaluateNum);
        rvPrdDetailCommend = view.findViewById(R.id.rvPrdDetailCommend);
        tvDetailRuleContent = view.findViewById(R.id.tvDetailRuleContent);
        tvAllEvaluate = view.findViewById(R.id.tvAllEvaluate);
        tvPrdSalePrice = view.findViewById(R.id.tvPrdSalePrice);
        tvGroupPrdNormalPrice = view.findViewById(R.id.tvGroupPrdNormalPrice);
        tvGroupPrdGroupPrice = view.findViewById(R.id.tvGroupPrdGroupPrice);
        tvPrdMarketPrice = view.findViewById(R.id.tvPrdMarketPrice);
        tvPrdName = view.findViewById(R.id.tvPrdName);
        // Returning false leaves the long press unconsumed, so other handlers still receive it.
        tvPrdName.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                AliUtil.copyText(tvPrdName.getText().toString(), "标题已复制");
                return false;
            }
        });

        // The strike-through flag marks the market price as the crossed-out original next to the
        // sale price.
        tvPrdMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The binder must be registered before setList, or the adapter cannot render
        // CommentListItem objects.
        mCommendAdapter.addItemBinder(CommentListBean.CommentListInfo.CommentListItem.class, new PrdDetailCommendItemBinder());
        rvPrdDetailCommend.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvPrdDetailCommend.setAdapter(mCommendAdapter);
        // One empty comment item fills the list until request 2 arrives; that reply either swaps
        // in real comments or hides the list.
        List<CommentListBean.CommentListInfo.CommentListItem> defaultCommendList = new ArrayList<>();
        CommentListBean.CommentListInfo.CommentListItem defaultCommend = new CommentListBean.CommentListInfo.CommentListItem();
        defaultCommendList.add(defaultCommend);
        mCommendAdapter.setList(defaultCommendList);

        fl_header_back = view.findViewById(R.id.fl_header_back);

        return view;
    }


    /**
     * With non-null data, stores it, takes the spec JSON and renders the views; with null,
     * mPrdDetailData keeps its previous value. In both cases it still fires requests 7, 10 and 3
     * and initializes chat from mPrdDetailData.
     */
    private void setPrdDetailInfo(PrdDetailData prdDetailData) {
        if (prdDetailData != null) {
            mPrdDetailData = prdDetailData;
            // 规格名称
            mSpecsJson = prdDetailData.specs;
            // 设置商品的所有数据
            setPrdData();
        }
        // 获取商品免佣手续费费率
        mGoodsDetailPresenter.getData(7, mPrdDetailParams);
        // 获取该商品是否是新包区商品
        mGoodsDetailPresenter.getData(10, mPrdDetailParams);
        // 获取商品规格列表
        mGoodsDetailPresenter.getData(3, mPrdDetailParams);
        //初始化客服信息
        startInitV5Chat(false);
    }

    /**
     * Shows the loading dialog, which the first getDataSuccess or onError dismisses. Without
     * product data it asks for request 1, whose success comes back through setPrdDetailInfo; with
     * data from the arguments it renders directly. Comments (request 2) are fetched in either
     * case.
     */
    private void getApiData() {
        // 加载网络
        LibApplication.getInstance().showLoadingDialog(getActivity());
        // 详情活动接口
        if (mPrdDetailData == null) {
            // An empty PrdDetailData keeps clicks and chat setup from reading a null reference
            // before request 1 returns.
            mPrdDetailData = new PrdDetailData();
            mGoodsDetailPresenter.getData(1, mPrdDetailParams);
        } else {
            setPrdDetailInfo(mPrdDetailData);
        }
        // 获取评论数据
        mGoodsDetailPresenter.getData(2, mPrdDetailParams);
    }

    /**
     * 登录后刷新数据
     */
    private void refreshApiData() {
        // Offline, nothing is refreshed. Online, request 1 runs even when the arguments supplied
        // product data, so fields such as isCollect come from a fresh response.
        if (!AliUtil.isNetworkConnected()) {
            return;
        }
        LibApplication.getInstance().showLoadingDialog(getActivity());
        // 详情活动接口
        mGoodsDetailPresenter.getData(1, mPrdDetailParams);
        // 获取评论数据
        mGoodsDetailPresenter.getData(2, mPrdDetailParams);
    }

    /**
     * getApiData runs before the tab and scroll listeners are attached; the listeners read only
     * the scroll offsets, which onWindowFocusChanged fills later.
     */
    @Override
    protected void initData() {
        getApiData();

        // Tab taps jump the scroll view to fixed offsets; before the window gains focus both
        // offsets are 0, so every tab scrolls to the top.
        detailTab.setTabView(Arrays.asList(mTabTitles)).setOnTabClickListener(new DetailTab.OnTabClickListener() {
            @Override
            public void onTabClick(View view, int position) {
                if (position == 0) {
                    detailScrollView.scrollTo(0, 0);
                } else if (position == 1) {
                    detailScrollView.scrollTo(0, mScrollToEvaluate);
                } else if (position == 2) {
                    detailScrollView.scrollTo(0, mScrollToDetail);
                }
            }
        });

        // The scroll position picks the highlighted tab. Example: with mScrollToEvaluate 1200 and
        // mScrollToDetail 1340, y 500 selects tab 0, y 1250 selects tab 1, and y 1400 selects tab
        // 2.
        detailScrollView.setOnScrollChangedListener(new DetailScrollView.onScrollChangedListener() {
            @Override
            public void onScrollChanged(DetailScrollView scrollView, int x, int y, int oldx, int oldy) {
                // setSelectedTab takes one-based indexes and subtracts one, so 1, 2 and 3 here
                // mean tabs 0, 1 and 2.
                if (y < mScrollToEvaluate) {
                    setSelectedTab(1);
                } else if (y < mScrollToDetail) {
                    setSelectedTab(2);
                } else {
                    setSelectedTab(3);
                }
            }
        });
    }

    /**
     * The whole update runs later as a posted Runnable, so mPrdDetailData is checked when it runs
     * rather than when it is posted.
     */
    private void setPrdData() {
        mWeakReferenceHandler.post(new Runnable() {
            @Override
            public void run() {
                // The sale price fills both the plain price and the group product's solo price,
                // since the two bottom bars show one or the other.
                if (mPrdDetailData != null) {
                    buyLimited = mPrdDetailData.buyLimited;
                    ViewUtil.setPriceText(tvPrdSalePrice, mPrdDetailData.salePrice);
                    ViewUtil.setPriceText(tvGroupPrdNormalPrice, mPrdDetailData.salePrice);
                    ViewUtil.setPriceText(tvGroupPrdGroupPrice, mPrdDetailData.groupPrice);
                    ViewUtil.setPriceText(tvPrdMarketPrice, mPrdDetailData.marketPrice);
                    tvGoodsSales.setText("月销" + mPrdDetailData.monthSales + "件");

                    // The savings label is shown only for a positive selfFees, formatted to two
                    // decimal places; zero or unparsable text hides it.
                    if (ParseUtil.parseDouble(mPrdDetailData.selfFees) > 0) {
                        ViewUtil.showViews(tvBuyEconomize);
                        ViewUtil.setText(tvBuyEconomize, "省" + String.format(ResourceUtil.getString(R.string.comm_price_format), ParseUtil.parseDouble2Scale(mPrdDetailData.selfFees)));
                    } else {
                        ViewUtil.goneViews(tvBuyEconomize);
                    }

                    if (ParseUtil.parseDouble(mPrdDetailData.couponDiscount) == 0) {
                        ViewUtil.showViews(tvSupportCoupon);
                    } else {
                        ViewUtil.goneViews(tvSupportCoupon);
                    }

                    // 1是拼团商品
                    if ("1".equals(mPrdDetailData.isGroup)) {
                        // 获取拼团开团记录
                        mGoodsDetailPresenter.getData(8, mPrdDetailParams);
                        // isGroupPrd is set here and later read by share and initSkuDialog, so
                        // those give the group behavior only after product data has rendered.
                        isGroupPrd = true;
                        ViewUtil.goneViews(clNormalPrdBuy, clDetailSku);
                        ViewUtil.showViews(clGroupPrdBuy);
                    } else {
                        isGroupPrd = false;
                        ViewUtil.showViews(clNormalPrdBuy, clDetailSku);
                        ViewUtil.goneViews(clGroupPrdBuy);
                    }

                    // 区分商品提供商类型，是否显示购物车按钮
                    if (PrdUtil.isQddPrd(mPrdDetailData.providerId)) {
                        ViewUtil.goneViews(tvDetailAddCart);
                    } else {
                        ViewUtil.showViews(tvDetailAddCart);
                    }

                    // The earn label follows the same rule as the savings label: a positive
                    // shareMake shows it with two decimals, anything else hides it.
                    if (ParseUtil.parseDouble(mPrdDetailData.shareMake) > 0) {
                        ViewUtil.showViews(tvShareEarn);
                        ViewUtil.setText(tvShareEarn, "赚" + String.format(ResourceUtil.getString(R.string.comm_price_format), ParseUtil.parseDouble2Scale(mPrdDetailData.shareMake)));
                    } else {
                        ViewUtil.goneViews(tvShareEarn);
                    }
                    // 商品名称
                    ViewUtil.setText(tvPrdName, mPrdDetailData.goodsName);
                    // 详情图片
                    if (!TextUtils.isEmpty(mPrdDetailData.description)) {
                        // The WebView is detached before being added again, because adding a view
                        // that still has a parent throws, and this block runs again on every
                        // refresh.
                        layoutDetailImages.removeAllViews();
                        layoutDetailImages.addView(wbDetailImages);
                        // The HTML is loaded with a null base URL, so the formatted content must
                        // carry absolute image URLs.
                        String imageContent = HtmlTextUtil.formatImageContent(mPrdDetailData.description);
                        wbDetailImages.loadDataWithBaseURL(null, imageContent, "text/html", "UTF-8", null);
                    }
                    // 商品轮播图
                    setBannerData(mPrdDetailData.bannerImageUrls);
                    // 是否收藏商品
                    if ("1".equals(mPrdDetailData.isCollect)) {
                        // Only the string "1" counts as collected; any other value, null included,
                        // shows the uncollected icon.
                        setIsCollectPrdStatus(true);
                    } else {
                        setIsCollectPrdStatus(false);
                    }
                }
            }
        });
    }

    /**
     * 设置收藏商品的状态
     *
     * @param isCollect 是否商品收藏状态
     */
    private void setIsCollectPrdStatus(boolean isCollect) {
        // The flag set here decides whether the next tap on the collect button sends request 5
        // (collect) or request 6 (uncollect).
        if (isCollect) {
            isCollectPrd = true;
            tvDetailCollect.setTopDrawable(getResources().getDrawable(R.drawable.ic_detail_collect_red));
        } else {
            isCollectPrd = false;
            tvDetailCollect.setTopDrawable(getResources().getDrawable(R.drawable.ic_detail_collect_gray));
        }
    }

    /**
     * Rebuilds the banner list from the URLs, dropping empty ones. Example: ["a", "", "b"] gives
     * two pages and the counter "1/2", which is visible; an empty or null list gives one empty
     * page and a hidden counter.
     */
    private void setBannerData(List<String> banners) {
        bannerUrlList.clear();
        bannerHeightLinkedMap.clear();
        if (ListUtil.isNotEmpty(banners)) {
            for (int i = 0; i < banners.size(); i++) {
                if (!TextUtils.isEmpty(banners.get(i))) {
                    BannerStringBean bannerStringBean = new BannerStringBean();
                    bannerStringBean.setCoverImg(banners.get(i));
                    bannerUrlList.add(bannerStringBean);
                }
            }
        }
        // An empty bean keeps at least one page in the banner, so its page indexes stay valid and
        // the default image shows.
        if (ListUtil.isEmpty(bannerUrlList)) {
            bannerUrlList.add(new BannerStringBean());
        }
        ViewUtil.setText(tvBannerNum, "1/" + bannerUrlList.size());
        if (bannerUrlList.size() > 1) {
            ViewUtil.showViews(tvBannerNum);
        } else {
            ViewUtil.goneViews(tvBannerNum);
        }
        bannerGoodsDetail.setBannerData(bannerUrlList);
    }

    /**
     * Nearly all buttons share onClick and are told apart by view id; only the banner gets its own
     * listeners and image loader.
     */
    @Override
    protected void initListener() {
        llOneKeyShare.setOnClickListener(this);
        fl_header_back.setOnClickListener(this);
        clDetailCoupon.setOnClickListener(this);
        clDetailSku.setOnClickListener(this);
        llShareNow.setOnClickListener(this);
        llBuyNow.setOnClickListener(this);              // 非拼团商品购买点击事件
        llGroupPrdNormalBuy.setOnClickListener(this);   // 拼团商品单独购买点击事件
        llGroupPrdGroupBuy.setOnClickListener(this);    // 拼团商品拼团购买点击事件
        tvAllEvaluate.setOnClickListener(this);
        tvDetailAddCart.setOnClickListener(this);
        llMoreGroupList.setOnClickListener(this);
        tvDetailCollect.setOnClickListener(this);
        tvDetailService.setOnClickListener(this);
        tvAddPrdComment.setOnClickListener(this);
        // Opens the full-size preview with every banner URL and the tapped index; the instance
        // check skips any other model type.
        bannerGoodsDetail.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                if (model instanceof BannerStringBean) {
                    if (ListUtil.isNotEmpty(bannerUrlList)) {
                        // A position outside the current list, which can happen after the list is
                        // rebuilt, opens nothing.
                        if (bannerUrlList.size() > position) {
                            Intent intent = new Intent(getContext(), PreviewBigImageActivity.class);
                            List<PhotoImgInfo> imageList = new ArrayList<>();
                            for (int j = 0; j < bannerUrlList.size(); j++) {
                                PhotoImgInfo photoImgInfo = new PhotoImgInfo(bannerUrlList.get(j).getCoverImg());
                                imageList.add(photoImgInfo);
                            }
                            intent.putExtra("extra_image_info", (Serializable) imageList);
                            intent.putExtra("extra_image_list_position", position);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
        bannerGoodsDetail.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Updates the "n/total" counter, for example page 2 of 3 gives "3/3".
                if (position < bannerUrlList.size()) {
                    ViewUtil.setText(tvBannerNum, (position + 1) + "/" + bannerUrlList.size());
                }

                // Only pages whose image has already loaded have a stored height; other pages keep
                // the banner's current height until their image arrives.
                if (!bannerHeightLinkedMap.isEmpty()) {
                    if (bannerHeightLinkedMap.containsKey(position)) {
                        int height = bannerHeightLinkedMap.get(position);
                        ViewGroup.LayoutParams layoutParams = bannerGoodsDetail.getLayoutParams();
                        layoutParams.height = height;
                        bannerGoodsDetail.setLayoutParams(layoutParams);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        /**
         * 不自动滚动，不然高度会变
         */
        bannerGoodsDetail.setAutoPlayAble(false);
        // Loads each page as a bitmap into a custom target, so the view can be sized from the
        // bitmap's real dimensions before it is shown.
        bannerGoodsDetail.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                if (model instanceof BannerStringBean) {
                    ImageView imageView = (ImageView) view;
                    BannerStringBean bannerStringBean = (BannerStringBean) model;
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    String coverImg = bannerStringBean.getCoverImg();
                    // Using the application context binds the request to the application's
                    // lifecycle rather than the fragment's.
                    Glide.with(getActivity().getApplicationContext()).asBitmap()
                            .load(coverImg)
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.bg_image_default)
                            .into(new ImageViewTarget<Bitmap>(imageView) {
                                @Override
                                protected void setResource(Bitmap bitmap) {
                                    if (bitmap != null) {
                                        // 初始化图片样式之后，再次计算图片的宽高，加载更清晰图片
                                        int bitmapWidth = bitmap.getWidth();
                                        int bitmapHeight = bitmap.getHeight();
                                        // A zero dimension would make the scale ratio zero or
                                        // infinite, so such bitmaps are left unsized.
                                        if (bitmapWidth == 0 || bitmapHeight == 0) {
                                            return;
                                        }
                                        // -2 is the value of ViewGroup.LayoutParams.WRAP_CONTENT;
                                        // used as a divisor it makes ratio2 negative.
                                        int newRectHeight = -2;
                                        // 放大图片到的宽高
                                        int fitDestDestWidth;
                                        int fitDestH;
                                        float ratio1 = (float) bitmapWidth / (float) DisplayUtil.getScreenWidth();
                                        float ratio2 = (float) bitmapHeight / (float) newRectHeight;
                                        // ratio2 is negative, so the maximum is ratio1 for any
                                        // positive width and the image is fit to the screen width.
                                        // Example: a 540x810 bitmap on a 1080-px screen gives
                                        // ratio 0.5, width 1080 and height 1620.
                                        float ratio = Math.max(ratio1, ratio2);
                                        fitDestDestWidth = (int) Math.ceil(bitmapWidth / ratio);
                                        fitDestH = (int) Math.ceil(bitmapHeight / ratio);
                                        try {
                                            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                                            layoutParams.width = fitDestDestWidth;
                                            layoutParams.height = fitDestH;
                                            imageView.setImageBitmap(bitmap);
                                            imageView.setLayoutParams(layoutParams);
                                            // 将每页的高度保存到map里，然后切换对应页面来复制banner的高度
                                            if (!bannerHeightLinkedMap.containsKey(position)) {
                                                bannerHeightLinkedMap.put(position, fitDestH);
                                            }

                                            // The banner takes the first image's height here,
                                            // without waiting for a page change;
                                            // hasShowFirstBanner makes this happen only once.
                                            if (position == 0 && !hasShowFirstBanner) {
                                                hasShowFirstBanner = true;
                                                // 保证第一次加载的时候banner高度
                                                ViewGroup.LayoutParams params = bannerGoodsDetail.getLayoutParams();
                                                params.height = fitDestH;
                                                bannerGoodsDetail.setLayoutParams(params);
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                }
            }
        });
    }

    // 普通分享
    private void share() {
        // Returns quietly unless the checkInstallWx check and the network check both pass.
        if (!ShareDialog.checkInstallWx(getContext())) {
            return;
        }
        if (!PlatformUtil.checkNetworkIsOk()) {
            return;
        }
        // h5分享商品时携带 动态ID
        String h5VideoId = "";
        // When this image URL is empty, the dialog opens at once with no bitmap; otherwise it
        // opens only after the image loads or fails.
        String prdUrl = mPrdDetailData.goodsImageUrl;
        if (!TextUtils.isEmpty(videoId)) {
            h5VideoId = "&videoId=" + videoId;
        }
        String groupShareContent;
        // nextInt(length) returns an index from 0 to length - 1 in each array, so the text reads
        // as a random first part, " ¥", the group price (or "0" when empty), and a random second
        // part.
        groupShareContent = new StringBuffer()
                .append(ApiConfig.GROUP_SHARE_CONTENT01[mRandom.nextInt(ApiConfig.GROUP_SHARE_CONTENT01.length)])
                .append(" ¥")
                .append(TextUtils.isEmpty(mPrdDetailData.groupPrice) ? "0" : mPrdDetailData.groupPrice)
                .append(ApiConfig.GROUP_SHARE_CONTENT02[mRandom.nextInt(ApiConfig.GROUP_SHARE_CONTENT02.length)])
                .toString();
        // The product link carries goodsId, the user's sn and, when present, the videoId suffix;
        // the same link is built in oneKeyShare and startInitV5Chat.
        String shareLinkUrl = "http://mall.example/commodity?goodsId=" + mPrdDetailData.goodsId + "&platformId=0&sn=" +
                TCUserMgr.getInstance().getSnNo() + h5VideoId;
        // Without an image, only products that are not group products get the fixed slogan, and
        // group products get the random group text.
        if (TextUtils.isEmpty(prdUrl)) {
            SharePrdBean sharePrdBean = new SharePrdBean(mPrdDetailData.goodsName, isNewRetail, mPrdDetailData.goodsImageUrl, mPrdDetailData.goodsName, mPrdDetailData.salePrice, mPrdDetailData.marketPrice, mPrdDetailData.shareMake);
            new ShareDialog(sharePrdBean, getActivity(), mPrdDetailData.goodsName, !isGroupPrd ? "乐享购，让消费变免费" : groupShareContent, null, shareLinkUrl, 4);
        } else {
            showLoadingDialog();
            // The anonymous callback below needs an effectively final copy of the text.
            String finalGroupShareContent = groupShareContent;
            GlideAsBitmapUtil.asBitmap(getActivity(), prdUrl, new AsBitmapCallBack() {
                @Override
                public void onLoadSuccess(Bitmap bitmap) {
                    dismissLoadingDialog();
                    SharePrdBean sharePrdBean = new SharePrdBean(mPrdDetailData.goodsName, isNewRetail, mPrdDetailData.goodsImageUrl, mPrdDetailData.goodsName, mPrdDetailData.salePrice, mPrdDetailData.marketPrice, mPrdDetailData.shareMake);
                    // The loaded bitmap is copied before it goes to the dialog. The error branch
                    // opens the same dialog without an image, so sharing still works when the
                    // image fails to load.
                    new ShareDialog(sharePrdBean, getActivity(), mPrdDetailData.goodsName, isGroupPrd ? finalGroupShareContent : "乐享购，让消费变免费", BitmapUtil.copyBitmap(bitmap), shareLinkUrl, 4);
                }

                @Override
                public void onLoadError() {
                    dismissLoadingDialog();
                    SharePrdBean sharePrdBean = new SharePrdBean(mPrdDetailData.goodsName, isNewRetail, mPrdDetailData.goodsImageUrl, mPrdDetailData.goodsName, mPrdDetailData.salePrice, mPrdDetailData.marketPrice, mPrdDetailData.shareMake);
                    new ShareDialog(sharePrdBean, getActivity(), mPrdDetailData.goodsName, isGroupPrd ? finalGroupShareContent : "乐享购，让消费变免费", null, shareLinkUrl, 4);
                }
            });
        }
    }

    /**
     * 生成商品海报
     */
    private void generatePrdPoster(String shareLinkUrl) {
        // The poster model receives the activity's content root view. The listener closes the
        // loading dialog and releases the model's bitmaps before it either shares the image or
        // shows a failure toast.
        showLoadingDialog();
        SharePrdPosterModel sharePicModel = new SharePrdPosterModel(isNewRetail, mPrdDetailData.goodsImageUrl,
                mPrdDetailData.goodsName, mPrdDetailData.salePrice, mPrdDetailData.marketPrice,
                shareLinkUrl,
                (ViewGroup) getActivity().findViewById(android.R.id.content));
        GeneratePictureManager.getInstance().generate(sharePicModel, new GeneratePictureManager.OnGenerateListener() {
            @Override
            public void onGenerateFinished(Throwable e, Bitmap bitmap) {
                LibApplication.getInstance().dismissLoadingDialog(getActivity());
                sharePicModel.clearBitmap();
                // Both a null error and a non-null bitmap are required; otherwise the toast
                // reports that poster generation failed.
                if (null == e && null != bitmap) {
                    new ShareDialog(getActivity()).shareImageWx(bitmap);
                } else {
                    ToastUtils.getInstance().show("生成海报失败");
                }
            }
        });
    }

    // 一键生成海报
    private void oneKeyShare() {
        // Runs the same app-installed and network checks as share, then builds the same product
        // link for the poster instead of opening the share dialog.
        if (!ShareDialog.checkInstallWx(getContext())) {
            return;
        }
        if (!PlatformUtil.checkNetworkIsOk()) {
            return;
        }
        // h5分享商品时携带 动态ID
        String h5VideoId = "";
        if (!TextUtils.isEmpty(videoId)) {
            h5VideoId = "&videoId=" + videoId;
        }
        String shareLinkUrl = "http://mall.example/commodity?goodsId=" + mPrdDetailData.goodsId + "&platformId=0&sn=" +
                TCUserMgr.getInstance().getSnNo() + h5VideoId;
        generatePrdPoster(shareLinkUrl);
    }

    /**
     * Buy, group-buy and cart taps send logged-out users to login; share, SKU, collect, chat and
     * all-reviews taps are debounced by view id.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llShareNow) {
            // 普通分享
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            share();
        } else if (v.getId() == R.id.llOneKeyShare) {
            // 一键生成海报
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            oneKeyShare();
        }
        // 购买
        else if (v.getId() == R.id.llBuyNow || v.getId() == R.id.llGroupPrdNormalBuy) {
            if (!TCUserMgr.getInstance().isLogin()) {
                PlatformUtil.goLogin(getActivity());
                return;
            }
            // A plain purchase clears all group state, so the SKU callback's goConfirmOrder posts
            // a normal order with no group flag.
            isGroupBuy = false;
            mGroupId = "";
            isNewOpenGroup = false;
            showSkuDialog(false, false);
        }
        // 拼团商品立即拼单
        else if (v.getId() == R.id.llGroupPrdGroupBuy) {
            if (!TCUserMgr.getInstance().isLogin()) {
                PlatformUtil.goLogin(getActivity());
                return;
            }
            // isNewOpenGroup true makes the SKU callback send the "newGroup" flag with an empty
            // group id.
            isGroupBuy = true;
            mGroupId = "";
            isNewOpenGroup = true;
            showSkuDialog(false, false);
        }
        // 商品加入购物车
        else if (v.getId() == R.id.tvDetailAddCart) {
            if (!TCUserMgr.getInstance().isLogin()) {
                PlatformUtil.goLogin(getActivity());
                return;
            }
            // Same reset as a plain purchase, but isAddCart true sends the confirmed SKU to
            // addCart instead of the order screen.
            isGroupBuy = false;
            mGroupId = "";
            isNewOpenGroup = false;
            showSkuDialog(true, false);
        }
        // 商品规格
        else if (v.getId() == R.id.clDetailSku) {
            if (!PlatformUtil.checkNetworkIsOk()) {
                return;
            }
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            // 如果mSkuList为空则获取接口数据刷新
            if (ListUtil.isEmpty(mSkuList)) {
                // Request 3 only rebuilds the dialog and does not show it, so the user has to tap
                // again to open it.
                LibApplication.getInstance().showLoadingDialog(getActivity());
                mGoodsDetailPresenter.getData(3, mPrdDetailParams);
            } else {
                isGroupBuy = false;
                mGroupId = "";
                isNewOpenGroup = false;
                // Choose-only mode updates the price and spec label from the dialog, but the
                // callback never adds to cart or orders.
                showSkuDialog(false, true);
            }
        }
        // 优惠券点击不做处理
        else if (v.getId() == R.id.clDetailCoupon) {

        }
        // 全部评价
        else if (v.getId() == R.id.tvAllEvaluate) {
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            // The review list screen receives its title and the product id through the route
            // bundle.
            Bundle bundle = new Bundle();
            bundle.putString("key_activity_title", "全部评价");
            bundle.putString("key_prd_id", mPrdDetailData.goodsId);
            ARouterUtils.navigation("/app/yyl/EvaluateListActivity", bundle);
        }
        // 返回
        else if (v.getId() == R.id.fl_header_back) {
            getActivity().finish();
        }
        // 商品收藏
        else if (v.getId() == R.id.tvDetailCollect) {
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            // The icon and isCollectPrd change only in getDataSuccess for request 5 or 6, so a
            // failed request leaves the old state.
            if (isCollectPrd) {
                cancelCollectProduct();
            } else {
                addCollectProduct();
            }
        }
        // 联系客服
        else if (v.getId() == R.id.tvDetailService) {
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            if (!PlatformUtil.checkNetworkIsOk()) {
                return;
            }
            // Chat was initialized in setPrdDetailInfo with product and user data, so this only
            // opens the chat screen.
            mV5CharUtil.startChatActivity();
        } else if (v.getId() == R.id.tvAddPrdComment) {
            // Sends a one-item list with this product's id, image and name to the comment editor.
            List<ProductListInfo> prdList = new ArrayList<>();
            ProductListInfo item = new ProductListInfo();
            item.setId(mPrdDetailData.goodsId);
            item.setProductImg(mPrdDetailData.goodsImageUrl);
            item.setProductName(mPrdDetailData.goodsName);
            prdList.add(item);
            PlatformUtil.goPrdComment(prdList);
        }
        // 拼团开团记录列表
        else if (v.getId() == R.id.llMoreGroupList) {
            showMoreGroupListPopup(getActivity());
        }
    }

    /**
     * 商品立即购买
     */
    private void goConfirmOrder(boolean isGroupBuy, String flag, String shareId) {
        // Builds a one-line order from the last SKU id and quantity chosen in the dialog, with
        // goodsId as the product and the product's providerId.
        if (!PlatformUtil.checkNetworkIsOk()) {
            return;
        }
        // 商品实体类封装
        List<CartCheckParam.SubmitOrderProductDTOSBean> confirmOrderBeanList = new ArrayList<>();
        CartCheckParam.SubmitOrderProductDTOSBean bean = new CartCheckParam.SubmitOrderProductDTOSBean();
        ArrayList<CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean> orderGoodsBeanList = new ArrayList<>();
        CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean orderGoodsBean = new CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean();

        // The quantity goes as a string; it is 1 until the dialog reports a selection.
        orderGoodsBean.setNumber(String.valueOf(mResultSkuNum));
        orderGoodsBean.setSkuId(mResultSkuId);
        orderGoodsBean.setProductId(goodsId);

        orderGoodsBeanList.add(orderGoodsBean);
        bean.setOrderGoodsDTOS(orderGoodsBeanList);
        bean.setProviderId(mPrdDetailData.providerId);
        confirmOrderBeanList.add(bean);
        // A sticky post stays stored in EventBus, so the confirm-order screen receives it once it
        // registers after navigation. Group orders add "1", the new-or-follow flag and the group
        // id.
        if (isGroupBuy) {
            EventBus.getDefault().postSticky(new ConfirmOrderMessageEvent(confirmOrderBeanList, "product", videoId, "1", flag, shareId));
        } else {
            EventBus.getDefault().postSticky(new ConfirmOrderMessageEvent(confirmOrderBeanList, "product", videoId));
        }
        ARouterUtils.navigation("/app/yyl/ConfirmOrderActivity");
    }

    /**
     * Sends the chosen SKU id and quantity as a JSON body in fresh params, so the shared params
     * stay untouched. On success, request 4 shows a toast and posts AddCartMessageEvent.
     */
    private void addCart() {
        if (!PlatformUtil.checkNetworkIsOk()) {
            return;
        }
        showLoadingDialog();
        GoodsDetailPresenter.ApiParams apiParams = new GoodsDetailPresenter.ApiParams();
        AddCartParam addCartParam = new AddCartParam(String.valueOf(mResultSkuNum), goodsId, mResultSkuId);
        apiParams.jsonStr = new Gson().toJson(addCartParam);
        mGoodsDetailPresenter.getData(4, apiParams);
    }

    /**
     * Request 5; isCollectPrd and the icon switch to collected only after it succeeds.
     */
    private void addCollectProduct() {
        if (!PlatformUtil.checkNetworkIsOk()) {
            return;
        }
        showLoadingDialog();
        GoodsDetailPresenter.ApiParams apiParams = new GoodsDetailPresenter.ApiParams();
        apiParams.goodsId = mPrdDetailData.goodsId;
        mGoodsDetailPresenter.getData(5, apiParams);
    }

    /**
     * Request 6; isCollectPrd and the icon switch back to uncollected only after it succeeds.
     */
    private void cancelCollectProduct() {
        if (!PlatformUtil.checkNetworkIsOk()) {
            return;
        }
        showLoadingDialog();
        GoodsDetailPresenter.ApiParams apiParams = new GoodsDetailPresenter.ApiParams();
        apiParams.goodsId = mPrdDetailData.goodsId;
        mGoodsDetailPresenter.getData(6, apiParams);
    }

    @Override
    public void onDestroyView() {
        // Tears down in order: event subscription, queued handler work, group countdowns, then the
        // WebView.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);

        if (mWeakReferenceHandler != null) {
            mWeakReferenceHandler.removeCallbacksAndMessages(null);
        }
        // 清除开团定时器
        clearGroupTimer();
        // destroy is posted to the WebView's own queue and wrapped in try/catch, so a failure
        // there cannot break the rest of the teardown.
        if (wbDetailImages != null) {
            wbDetailImages.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        wbDetailImages.destroy();
                        layoutDetailImages.removeAllViews();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 登录成功
     */
    @Subscribe
    public void onEventLoginMessageEvent(LoginSuccessEvent event) {
        // After login, the product and comments are reloaded so the fields that depend on login
        // status are refreshed.
        if (event != null) {
            refreshApiData();
        }
    }

    /**
     * 拼团订单支付成功通知
     */
    @Subscribe
    public void onPaySuccessGroupOrderEvent(PaySuccessGroupOrderEvent event) {
        // Once a group order is paid, the host activity closes.
        if (event != null) {
            getActivity().finish();
        }
    }

    /**
     * 商品评论成功通知
     */
    @Subscribe
    public void onEventPrdCommendSuccess(PrdCommendSuccessEvent event) {
        // Reloads only the comments (request 2) after a new comment is posted.
        if (event != null) {
            // 重新获取评论列表接口
            mGoodsDetailPresenter.getData(2, mPrdDetailParams);
        }
    }


    /**
     * 该类为产品样式 TAB切换之后设置选中的索引
     *
     * @param selectedTabIndex TAB选中索引
     */
    private void setSelectedTab(int selectedTabIndex) {
        // Converts the one-based index used by the scroll listener to DetailTab's zero-based
        // index.
        detailTab.setSelectedTab(selectedTabIndex - 1);
    }

    /**
     * Layout positions are known only after layout, so the offsets are taken when focus changes.
     * If llBottomContent is null, the evaluate offset keeps its old value, and the detail offset
     * is still recomputed from it.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // 设置EvaluateList的顶部距离
        if (llBottomContent != null) {
            mScrollToEvaluate = llBottomContent.getTop();
        }
        // The detail section is placed a fixed dimension below the evaluate offset instead of
        // being measured.
        mScrollToDetail = mScrollToEvaluate + ResourceUtil.getPx(R.dimen.sw_px_139);
    }

    /**
     * 初始化商品规格选择弹框
     */
    private void initSkuDialog() {
        // Runs after every request 3 success and lazily from showSkuDialog, replacing any earlier
        // dialog so it always holds the latest SKU list and specs.
        skuDialog = new ProductSkuDialog(getActivity(), new ProductSkuDialog.OnSkuDialogCallback() {
            @Override
            public void onSelectSkuItem(SkuSelectedItem skuSelectedItem) {
                // A group buy shows the SKU's group price in the main and group price views;
                // otherwise the plain price goes to the main and solo price views. An empty price
                // leaves the old text.
                if (isGroupBuy) {
                    if (!TextUtils.isEmpty(skuSelectedItem.getGroupPrice())) {
                        ViewUtil.setPriceText(tvPrdSalePrice, skuSelectedItem.getGroupPrice());
                        ViewUtil.setPriceText(tvGroupPrdGroupPrice, skuSelectedItem.getGroupPrice());
                    }
                } else {
                    if (!TextUtils.isEmpty(skuSelectedItem.getPrice())) {
                        ViewUtil.setPriceText(tvPrdSalePrice, skuSelectedItem.getPrice());
                        ViewUtil.setPriceText(tvGroupPrdNormalPrice, skuSelectedItem.getPrice());
                    }
                }

                // 商品原价
                if (!TextUtils.isEmpty(skuSelectedItem.getMarketPrice())) {
                    ViewUtil.setPriceText(tvPrdMarketPrice, skuSelectedItem.getMarketPrice());
                }
                // Stored before the branch below, because addCart and goConfirmOrder read these
                // fields rather than the selected item.
                mResultSkuId = skuSelectedItem.getSkuId();
                mResultSkuNum = skuSelectedItem.getSkuNum();
                // An empty SKU name resets the label to the prompt asking the user to pick specs.
                if (TextUtils.isEmpty(skuSelectedItem.getSkuName())) {
                    tvDetailRuleContent.setText("请选择规格参数");
                } else {
                    tvDetailRuleContent.setText(skuSelectedItem.getSkuName());
                }

                // Proceeds only with a chosen SKU id, outside choose-only mode, and when the item
                // marks a jump event; other selections only update the labels.
                if (!TextUtils.isEmpty(skuSelectedItem.getSkuId()) && !isOnlyChooseSku && skuSelectedItem.isJumpEvent()) {
                    if (isAddCart) {
                        addCart();
                    } else {
                        // For a plain buy isGroupBuy is false, so goConfirmOrder ignores the flag
                        // and id passed here.
                        if (isNewOpenGroup) {
                            goConfirmOrder(isGroupBuy, "newGroup", "");
                        } else {
                            goConfirmOrder(isGroupBuy, "followGroup", mGroupId);
                        }
                    }
                }
            }
        });
        // Parses the spec JSON each time, so the dialog uses the latest mSpecsJson from
        // setPrdDetailInfo.
        List<SpecsBean> skuNameList = ListUtil.parseArray(mSpecsJson, SpecsBean.class);
        skuDialog.setData(mPrdDetailData, mSkuList, skuNameList, isGroupPrd);
    }

    /**
     * 点击SkuDialog底部OK返回空间
     * <p>
     * isAddCart true:加入购物车 false:立即购买
     *
     * @param isAddCart     是否加入购物车
     * @param isOnlyChooseSku 是否只是选择sku
     */
    private void showSkuDialog(boolean isAddCart, boolean isOnlyChooseSku) {
        // Both mode flags are stored before the network check, so they change even when the dialog
        // does not open.
        this.isAddCart = isAddCart;
        this.isOnlyChooseSku = isOnlyChooseSku;
        if (!PlatformUtil.checkNetworkIsOk()) {
            return;
        }
        List<SpecsBean> skuNameList = ListUtil.parseArray(mSpecsJson, SpecsBean.class);
        // Needs both the SKU list from request 3 and the parsed spec names; if either is empty,
        // only the toast appears.
        if (ListUtil.isEmpty(mSkuList) || ListUtil.isEmpty(skuNameList)) {
            ToastUtils.getInstance().show("请选择规格参数");
            return;
        }
        // A dialog is created here only if request 3 has not built one yet.
        if (skuDialog == null) {
            initSkuDialog();
        }
        // The dialog is reused, so its mode, group flag and buy limit are reset on every open.
        skuDialog.isAddCart(isAddCart);
        skuDialog.setGroup(isGroupBuy);
        skuDialog.setBuyLimited(buyLimited);
        skuDialog.isOnlyChooseSku(isOnlyChooseSku);
        skuDialog.show();
    }

    /**
     * 设置拼团开团成功记录的
     */
    private void setGroupListView() {
        // 先清除倒计时
        clearGroupTimer();
        // Removes the old pages, because this method runs again whenever request 8 succeeds.
        vfGroupList.removeAllViews();
        mAutoRollGroupList.clear();
        // Example: 5 records gain record 0 again (6 in all, 3 pages); 3 records give 4 and 2
        // pages; 2 records stay as one page; 1 record still gives one page, because the page count
        // is raised to at least 1.
        mAutoRollGroupList.addAll(mGroupList);
        ViewUtil.setText(tvGroupListSize, mGroupList.size() + "人在拼单，可直接参与");
        // 如果开团成功记录大于2并且是奇数，那么就再轮播记录重加一遍第0条记录。
        if (mGroupList.size() > 2) {
            if (mGroupList.size() % 2 != 0) {
                mAutoRollGroupList.add(mGroupList.get(0));
            }
        }
        // 双条轮播记录，如果只有一条数据也要显示
        int rollGroupCount = mAutoRollGroupList.size() / 2 <= 0 ? 1 : mAutoRollGroupList.size() / 2;
        for (int i = 0; i < rollGroupCount; i++) {
            // Each page shows the records at 2i and 2i + 1 of the padded list.
            int dataPosition = i * 2;
            View layout = View.inflate(getActivity(), R.layout.item_auto_roll_group_view, null);
            AppCompatImageView ivGroupUser1Head = layout.findViewById(R.id.ivGroupUser1Head);
            TextView tvGroupUserName1 = layout.findViewById(R.id.tvGroupUserName1);
            TextView tvSurplusNum1 = layout.findViewById(R.id.tvSurplusNum1);
            TextView tvGroupTime1 = layout.findViewById(R.id.tvGroupTime1);
            ConstraintLayout clGroup1 = layout.findViewById(R.id.clGroup1);

            // The first slot on every page has a record, because the padded list is never empty
            // here and the page count is at most half its size, or 1.
            GroupListInfo groupItemBean1 = mAutoRollGroupList.get(dataPosition);
            tvGroupUserName1.setText(groupItemBean1.getNickname());
            initStartGroupTimer(groupItemBean1, tvSurplusNum1, tvGroupTime1, ivGroupUser1Head);
            // 设置头像
            GlideUtil.loadCircle(getActivity(), groupItemBean1.getAvatar(), ivGroupUser1Head, R.drawable.bg_default_user_icon);

            AppCompatImageView ivGroupUser2Head = layout.findViewById(R.id.ivGroupUser2Head);
            TextView tvGroupUserName2 = layout.findViewById(R.id.tvGroupUserName2);
            TextView tvSurplusNum2 = layout.findViewById(R.id.tvSurplusNum2);
            TextView tvGroupTime2 = layout.findViewById(R.id.tvGroupTime2);
            ConstraintLayout clGroup2 = layout.findViewById(R.id.clGroup2);

            GroupListInfo groupItemBean2 = null;
            // The second slot is hidden when the list ends on the first slot, which happens only
            // when there is exactly one record.
            if ((dataPosition + 1) < mAutoRollGroupList.size()) {
                groupItemBean2 = mAutoRollGroupList.get(dataPosition + 1);
                tvGroupUserName2.setText(groupItemBean2.getNickname());
                initStartGroupTimer(groupItemBean2, tvSurplusNum2, tvGroupTime2, ivGroupUser2Head);
            } else {
                clGroup2.setVisibility(View.GONE);
            }
            clGroup1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getGroupDetail(groupItemBean1.getId());
                }
            });
            // The click listener captures an effectively final copy and checks for null, since a
            // hidden second slot has no record.
            GroupListInfo finalGroupItemBean = groupItemBean2;
            clGroup2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (finalGroupItemBean != null) {
                        getGroupDetail(finalGroupItemBean.getId());
                    }
                }
            });
            // Every page is added before the animations and flipping are configured.
            vfGroupList.addView(layout);
        }
        // Rotation is turned on only with more than two padded records, so a single page never
        // flips; the records rotate every 5000 ms.
        vfGroupList.setInAnimation(getActivity(), R.anim.news_in);
        vfGroupList.setOutAnimation(getActivity(), R.anim.news_out);
        // 通知轮播列表
        if (mAutoRollGroupList.size() > 2) {
            ViewUtil.showViews(llMoreGroupList);
            vfGroupList.setAutoStart(true);
            vfGroupList.setFlipInterval(5000);
            vfGroupList.startFlipping();
        } else {
            ViewUtil.goneViews(llMoreGroupList);
        }
    }

    private void initStartGroupTimer(GroupListInfo groupItemBean, TextView tvSurplusNum, TextView tvGroupTime, AppCompatImageView ivGroupUserHead) {
        // Remaining places are number minus joinNumber, for example 5 - 2 = 3 gives "还差3人成团"; text
        // that fails to parse goes through ParseUtil.parseLong.
        long surplusNum = ParseUtil.parseLong(groupItemBean.getNumber()) - ParseUtil.parseLong(groupItemBean.getJoinNumber());
        String surplusStr = "还差" + surplusNum + "人成团";
        SpannableString spanText = new SpannableString(surplusStr);
        // The whole text gets one color, then the second span recolors characters 2 to length - 2;
        // for "还差3人成团" (length 6) that covers "3人".
        spanText.setSpan(new ForegroundColorSpan(0xFF333333),
                0,
                spanText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new ForegroundColorSpan(0xFFFF0000),
                2,
                spanText.length() - 2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSurplusNum.setText(spanText);
        // 设置头像
        GlideUtil.loadCircle(getActivity(), groupItemBean.getAvatar(), ivGroupUserHead, R.drawable.bg_default_user_icon);
        // A cached server time starts the countdown at once; otherwise the timer starts
        // asynchronously in the callback once the time arrives.
        if (SystemTimeUtil.checkHasLongCurrentTime()) {
            startGroupTimer(groupItemBean, tvGroupTime, SystemTimeUtil.getLongCurrentTime());
        } else {
            SystemTimeUtil.getCurrentTimeApi(new SystemTimeUtil.OnGetCurrentTimeCallBack() {
                @Override
                public void onCurrentTime(long currentTimeMillis) {
                    startGroupTimer(groupItemBean, tvGroupTime, currentTimeMillis);
                }
            });
        }
    }

    private void startGroupTimer(GroupListInfo groupItemBean, TextView tvGroupTime, long currentTimeMillis) {
        // Expiry is measured against the server time passed in, not the device clock.
        String groupId = groupItemBean.getId();
        // A second timer for the same id is stored under its own key, so clearGroupTimer cancels
        // both timers.
        String timerKey = groupTimerKeyList.contains(groupId) ? groupId + "_" + groupTimerKeyList.size() : groupId;
        groupTimerKeyList.add(timerKey);
        // Milliseconds left = expiry in millis minus the given current time; for example 90,000
        // means 1.5 minutes remain.
        long countDownMillis = DateUtil.dateToMillis(groupItemBean.getExpiredTime()) - currentTimeMillis;
        // Each tick writes "剩余H:M:S.ms" into this slot's text view; the start and finish callbacks
        // do nothing.
        RxJavaMillisCountDown millisCountDown = new RxJavaMillisCountDown(countDownMillis, new RxJavaMillisCountDown.OnTimerListener() {
            @Override
            public void onTimerStart() {

            }

            @Override
            public void onTimerTick(long millisUntilFinished, RxJavaMillisCountDown.RxCountDownBean param, String callbackTime) {
                StringBuffer strBuffer = new StringBuffer()
                        .append("剩余")
                        .append(param.timeHour)
                        .append(":")
                        .append(param.timeMinute)
                        .append(":")
                        .append(param.timeSecond)
                        .append(".")
                        .append(param.timeMilliSecond);
                tvGroupTime.setText(strBuffer.toString());
            }

            @Override
            public void onTimerFinish() {

            }
        });
        millisCountDown.startCountDown();
        // Stored under the key already added to groupTimerKeyList, so clearGroupTimer can find and
        // cancel it.
        groupTimerMap.put(timerKey, millisCountDown);
    }

    private void clearGroupTimer() {
        // Cancels each listed timer that is still in the map, then empties both collections, so
        // the next setGroupListView starts with no timers.
        if (groupTimerKeyList.size() > 0) {
            for (int i = 0; i < groupTimerKeyList.size(); i++) {
                if (groupTimerKeyList.get(i) != null) {
                    if (groupTimerMap.size() > 0) {
                        if (groupTimerMap.get(groupTimerKeyList.get(i)) != null) {
                            RxJavaMillisCountDown countDown = groupTimerMap.get(groupTimerKeyList.get(i));
                            if (countDown != null) {
                                countDown.cancelCountDown();
                            }
                        }
                    }
                }
            }
            groupTimerKeyList.clear();
            groupTimerMap.clear();
        }
    }

    private void getGroupDetail(String groupId) {
        // Writes the group id into the shared params and sends request 9, whose reply opens the
        // join-group popup.
        showLoadingDialog();
        mPrdDetailParams.id = groupId;
        mGoodsDetailPresenter.getData(9, mPrdDetailParams);
    }

    private void showJoinGroupPrdPopup(Activity activity, GroupDetailBean groupListInfo) {
        // Flipping stops while the popup is open; onClickClose restarts it.
        stopFlipping();
        if (mJoinGroupPrdPopup == null) {
            mJoinGroupPrdPopup = new JoinGroupPrdPopup(activity);
        }
        // The popup instance is reused, so the callback and group data are set again each time it
        // opens.
        mJoinGroupPrdPopup.setOnJoinGroupCallBack(this);
        mJoinGroupPrdPopup.setGroupListInfo(groupListInfo);

        mJoinGroupPrdPopup
                .setShowAnimation(null)
                .setDismissAnimation(null)
                .setBlurBackgroundEnable(false)
                .setClipChildren(false);
        mJoinGroupPrdPopup.showPopupWindow();
    }

    public void showMoreGroupListPopup(Activity activity) {
        // Created once and reused; each open hands it the current unexpired records, without the
        // extra padding record, and this fragment as callback.
        if (mMoreGroupMemberListPopup == null) {
            mMoreGroupMemberListPopup = new MoreGroupMemberListPopup(activity);
        }
        mMoreGroupMemberListPopup.setGroupListInfo(mGroupList, this);
        mMoreGroupMemberListPopup
                .setShowAnimation(null)
                .setDismissAnimation(null)
                .setBlurBackgroundEnable(false)
                .setClipChildren(false);
        mMoreGroupMemberListPopup.showPopupWindow();
    }

    /**
     * JoinGroupPopup相关回调--Start
     */
    @Override
    public void onClickClose() {
        // Closing the join popup resumes rotation, which startFlipping does only when there are
        // more than two padded records.
        if (mJoinGroupPrdPopup != null) {
            mJoinGroupPrdPopup.dismiss();
        }
        startFlipping();
    }

    @Override
    public void onClickJoinGroupBtn(String groupId) {
        // Joining a group sets isNewOpenGroup false, so the SKU callback sends the "followGroup"
        // flag with this group id.
        isGroupBuy = true;
        mGroupId = groupId;
        isNewOpenGroup = false;
        showSkuDialog(false, false);
    }

    @Override
    public void onClickJoinGroup(String groupId) {
        // Used from the join popup: closes it first, then starts the same follow-group flow as the
        // button callback.
        if (mJoinGroupPrdPopup != null) {
            mJoinGroupPrdPopup.dismiss();
        }
        onClickJoinGroupBtn(groupId);
    }

    /**
     * JoinGroupPopup相关回调--End
     */

    @Override
    public void onResume() {
        super.onResume();
        // Restarts rotation paused by the popup or by leaving the screen, and reloads bag info for
        // zone products so the buy button reflects any level change.
        startFlipping();
        if (isHandbagVipZone || isHandbagMonthZone) {
            getNewBagInfo();
        }
    }

    private void getNewBagInfo() {
        // Success ignores the returned bean and restyles the button from the level held by
        // TCUserMgr; errors leave the button as it is.
        GetNewBagInfoApi.getNewBagInfo(this, new GetNewBagInfoApi.NewBagInfoApiCallBack() {
            @Override
            public void handbagApiSuccess(HandbagInfoBean handbagInfoBean) {
                // 根据新包区信息刷新购买按钮
                showHandbagView();
            }

            @Override
            public void handbagApiError() {

            }
        });
    }

    private void showHandbagView() {
        // Sets the background first for every case; group products keep the normal group buttons
        // and text.
        llBuyNow.setBackgroundResource(R.drawable.bg_right_radius_22_d7b886);
        // 只处理普通包，拼团还是走正常拼团
        if (mPrdDetailData != null && !"1".equals(mPrdDetailData.isGroup)) {
            // In the VIP zone, users below the level NewBagUtil checks see "开通VIP"; the rest see
            // the plain buy label.
            if (isHandbagVipZone) {
                // 判断是否达到vip会员
                if (!NewBagUtil.isLevelGreaterThanV1(TCUserMgr.getInstance().getNewBagRuleId())) {
                    ViewUtil.setText(tvBuyNow, "开通VIP");
                } else {
                    ViewUtil.setText(tvBuyNow, "立即购买");
                }
            } else if (isHandbagMonthZone) {
                // 判断是否是vip会员
                if (!NewBagUtil.isLevelGreaterThanV1(TCUserMgr.getInstance().getNewBagRuleId())) {
                    ViewUtil.setText(tvBuyNow, "立即购买");
                    llBuyNow.setBackgroundResource(R.drawable.bg_right_radius_22_cccccc);
                    // Replaces the shared listener with one that shows the upgrade toast and, when
                    // handbagMonthFinishDetail is set, finishes this screen and posts
                    // FinishHandbagMonthActivityEvent after 2000 ms.
                    llBuyNow.setOnClickListener(new SingleClickListener() {
                        @Override
                        protected void onSingleClick(View v) {
                            com.hjq.toast.ToastUtils.showBlackToast("请先购买VIP专区的产品升级");
                            if (handbagMonthFinishDetail) {
                                // The first tap sets the flag, so later taps only show the toast
                                // and never schedule another finish.
                                if (clickedFinishActivity) {
                                    return;
                                }
                                clickedFinishActivity = true;
                                // 延迟关闭月销专区页面和当前页面
                                UIHandlerUtil.postDelayedRunnable(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Checked inside the delayed task, because the fragment
                                        // may be detached by the time it runs.
                                        FragmentActivity activity1 = getActivity();
                                        if (activity1 != null) {
                                            EventBus.getDefault().post(new FinishHandbagMonthActivityEvent());
                                            activity1.finish();
                                        }
                                    }
                                }, 2000L);
                            }
                        }
                    });
                } else {
                    ViewUtil.setText(tvBuyNow, "立即购买");
                    // Restores onClick, since an earlier run of this method may have replaced the
                    // listener with the blocking one.
                    llBuyNow.setOnClickListener(this);
                }
            } else {
                // Products with only the plain bag label keep the normal purchase flow.
                ViewUtil.setText(tvBuyNow, "立即购买");
            }
        }
    }

    private void startFlipping() {
        // Uses the same threshold as setGroupListView, so rotation is never started for a list
        // that was built without it.
        if (vfGroupList != null) {
            if (mAutoRollGroupList.size() > 2) {
                vfGroupList.startFlipping();
            }
        }
    }

    private void stopFlipping() {
        // The same threshold as startFlipping, so each stop pairs with a possible start.
        if (vfGroupList != null) {
            if (mAutoRollGroupList.size() > 2) {
                vfGroupList.stopFlipping();
            }
        }
    }

    @Override
    public void getDataSuccess(Object o, int mBaseRequestCode) {
        // The loading dialog is dismissed for every code, including requests that never showed
        // one.
        dismissLoadingDialog();
        switch (mBaseRequestCode) {
            // 商品详情
            case 1:
                // A reply of any other type leaves the data null, so setPrdDetailInfo keeps the
                // current product but still fires the follow-up requests.
                PrdDetailData prdDetailData = null;
                if (o instanceof SelfPrdDetailModel) {
                    prdDetailData = GoodsDetailModelToData.selfModelToData((SelfPrdDetailModel) o);
                }
                setPrdDetailInfo(prdDetailData);
                break;

            // 评论列表
            case 2:
                // The label shows the server total, while the list shows at most three items; for
                // example with 12 comments the label reads 12 and 3 rows appear.
                CommentListBean.CommentListInfo commentListInfo = (CommentListBean.CommentListInfo) o;
                List<CommentListBean.CommentListInfo.CommentListItem> commendList = commentListInfo.getRecords();
                if (ListUtil.isEmpty(commendList)) {
                    tvEvaluateNum.setText("商品评价（0）");
                    rvPrdDetailCommend.setVisibility(View.GONE);
                } else {
                    tvEvaluateNum.setText("商品评价（" + commentListInfo.getTotal() + "）");
                    try {
                        // subList returns a view of the first three items; they are copied into a
                        // new list below.
                        List<CommentListBean.CommentListInfo.CommentListItem> threeCommends = commendList;
                        if (commendList.size() > 3) {
                            threeCommends = commendList.subList(0, 3);
                        }
                        // Copying and then clearing gives a fresh list holding only the new items,
                        // so setDiffNewData diffs it against the old contents.
                        List<Object> listCommendItems = new ArrayList<>(mCommendAdapter.getData());
                        listCommendItems.clear();
                        listCommendItems.addAll(threeCommends);
                        mCommendAdapter.setDiffNewData(listCommendItems);
                        rvPrdDetailCommend.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            // 规格列表
            case 3:
                // Clears any group choice and rebuilds the dialog with the new SKU list; the
                // dialog is not shown here.
                mSkuList = (List<SkuBean>) o;
                mGroupId = "";
                isNewOpenGroup = false;
                initSkuDialog();
                break;

            // 加入购物车
            case 4:
                com.hjq.toast.ToastUtils.showBlackToast("加入购物车成功");
                // Lets other parts of the app react to the cart change.
                EventBus.getDefault().post(new AddCartMessageEvent(true));
                break;

            // 收藏商品
            case 5:
                setIsCollectPrdStatus(true);
                break;

            // 取消收藏
            case 6:
                setIsCollectPrdStatus(false);
                break;

            // 会员手续费费率
            case 7:
                // Only a successful reply sets this flag; the reply object itself is not read.
                isNewRetail = true;
                // A member fee rule of at least 1 shows the crossed-out market price, at least 3
                // also shows the edit-product button, and monthly sales are always hidden
                // afterwards.
                if (ParseUtil.parseLong(TCUserMgr.getInstance().getMemberFeeRuleId()) >= 1) {
                    ViewUtil.showViews(tvPrdMarketPrice);           // V1会员老板，显示划线原价
                } else {
                    ViewUtil.goneViews(tvPrdMarketPrice);
                }
                if (ParseUtil.parseLong(TCUserMgr.getInstance().getMemberFeeRuleId()) >= 3) {
                    ViewUtil.showViews(tvAddPrdComment);            // V3及以上在新零售上面显示编辑商品按钮
                }
                ViewUtil.goneViews(tvGoodsSales);               // 不显示月销
                break;

            // 拼团开团记录
            case 8:
                // Each reply replaces the list, keeping only records that have not yet expired
                // against the cached server time.
                mGroupList.clear();
                // 过滤过期的记录
                List<GroupListInfo> groupDLists = (List<GroupListInfo>) o;
                for (int i = 0; i < groupDLists.size(); i++) {
                    GroupListInfo groupListInfo = groupDLists.get(i);
                    // A record whose expiry equals or is before the current time is dropped, so no
                    // countdown starts at zero or below.
                    long countDownMillis = DateUtil.dateToMillis(groupListInfo.getExpiredTime()) - SystemTimeUtil.getLongCurrentTime();
                    if (countDownMillis > 0) {
                        mGroupList.add(groupListInfo);
                    }
                }
                // The section is shown only when at least one record is still open; otherwise it
                // is hidden and no timers start.
                if (ListUtil.isNotEmpty(mGroupList)) {
                    setGroupListView();
                    ViewUtil.showViews(layoutGroupList);
                } else {
                    ViewUtil.goneViews(layoutGroupList);
                }
                break;

            // 拼团详情
            case 9:
                GroupDetailBean mGroupDetailData = (GroupDetailBean) o;
                showJoinGroupPrdPopup(getActivity(), mGroupDetailData);
                break;
            // 新包区商品标签
            case 10:
                // 重置下判断
                isHandbagVipZone = false;
                // isHandbagMonthZone is not reset here, so once set it stays true for the
                // fragment's lifetime.
                isHandbagPrd = false;
                // Example: labels ["321", "319"] set isHandbagMonthZone and isHandbagPrd, leave
                // isHandbagVipZone false, and lead to getNewBagInfo.
                List<String> labelList = (List<String>) o;
                if (ListUtil.isNotEmpty(labelList)) {
                    for (int i = 0; i < labelList.size(); i++) {
                        String labelName = labelList.get(i);
                        // Matching uses exact string equality, so labels with different case or
                        // spacing match nothing.
                        if ("318".equals(labelName) || "331".equals(labelName)) {
                            isHandbagVipZone = true;
                            isHandbagPrd = true;
                        } else if ("321".equals(labelName) ||
                                "322".equals(labelName) ||
                                "323".equals(labelName) ||
                                "324".equals(labelName)) {
                            isHandbagMonthZone = true;
                            isHandbagPrd = true;
                        } else if ("319".equals(labelName)) {
                            isHandbagPrd = true;
                        }
                    }
                }
                // Products in neither zone keep the default buy button without a bag-info request.
                if (isHandbagVipZone || isHandbagMonthZone) {
                    getNewBagInfo();
                }
                break;
        }
    }

    @Override
    public void onError(int mBaseRequestCode) {
        // Code -8 hides the group section; code -1 shows the sold-out toast and finishes the
        // activity after 1000 ms; other codes only dismiss the loading dialog.
        dismissLoadingDialog();
        if (mBaseRequestCode == -8) {
            ViewUtil.goneViews(layoutGroupList);
            return;
        } else if (mBaseRequestCode == -1) {
            ToastUtils.getInstance().showLong("该商品已售罄，请选择其他商品");
            // 延迟关闭当前页面
            UIHandlerUtil.postDelayedRunnable(new Runnable() {
                @Override
                public void run() {
                    // Checked inside the delayed task, because the fragment may already be
                    // detached.
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }, 1000L);
            return;
        }
    }

    /**
     * 设置客服基本数据
     */
    private void startInitV5Chat(boolean isResetV5) {
        // 标题
        String title = mPrdDetailData.goodsName;
        // 显示照片
        String picture = mPrdDetailData.goodsImageUrl;
        // 点击链接
        // h5分享商品时携带 动态ID
        String h5VideoId = "";
        // Builds the same product link as share, so the chat card opens the same page.
        if (!TextUtils.isEmpty(videoId)) {
            h5VideoId = "&videoId=" + videoId;
        }
        // Title, picture and link come from mPrdDetailData, and user id, name, phone and avatar
        // from TCUserMgr; for example salePrice "99.00" gives the price text "¥ 99.00".
        String note = "http://mall.example/commodity?goodsId=" + mPrdDetailData.goodsId + "&platformId=0&sn=" +
                TCUserMgr.getInstance().getSnNo() + h5VideoId;
        //价格
        String prePrice = String.format("¥ %s", mPrdDetailData.salePrice);
        // 商品描述
        String noteHtml = mPrdDetailData != null ? mPrdDetailData.goodsName : "";
        // 商品售价
        String parameterHtml = mPrdDetailData != null ? mPrdDetailData.salePrice : "";
        // 用户标示
        String userId = TCUserMgr.getInstance().getUserId();
        // 用户名称
        String name = TCUserMgr.getInstance().getNickname();
        // 电话号码
        String phone = TCUserMgr.getInstance().getUserPhone();
        // 头像Icon
        String headIcon = TCUserMgr.getInstance().getAvatar();
        // Called with false after product data arrives and with true on ResetV5CharEvent, which
        // picks reset over first-time initialization.
        if (isResetV5) {
            mV5CharUtil.resetV5Chat(title, picture, note, prePrice, noteHtml, parameterHtml, userId, name, phone, headIcon);
        } else {
            mV5CharUtil.initV5Chat(title, picture, note, prePrice, noteHtml, parameterHtml, userId, name, phone, headIcon);
        }
    }

    /**
     * 重置客服信息
     *
     * @param event
     */
    @Subscribe
    public void onEventResetV5Char(ResetV5CharEvent event) {
        // Resets the chat with the current product and user data.
        if (event != null) {
            startInitV5Chat(true);
        }
    }

    /**
     * Left empty because the handler is used only to post Runnables.
     */
    @Override
    public void handlerMessage(Message msg) {

    }


    /**
     * LazyFragment inflates this layout before calling initViews with the root view.
     */
    @Override
    protected int initLayoutId() {
        return R.layout.fragment_self_goods_detail;
    }

    /**
     * Left empty, so the host's title is not changed.
     */
    @Override
    protected void setDefaultFragmentTitle(String title) {

    }
}
