/*
 * Shows a group-buy product detail screen and drives three purchase paths: normal buy, opening a
 * new group, and joining an existing group. Product data comes from the fragment arguments or from
 * presenter request type 1. Either way, setPrdDetailInfo then requests the SKU list (type 3) and
 * the open group list (type 8), and sets up the customer chat. Every reply arrives in
 * getDataSuccess or onError, keyed by the same integer type that was passed to getData. The buy
 * buttons and popup callbacks set isGroupBuy, isNewOpenGroup and mGroupId before opening the SKU
 * dialog. The dialog callback reads those fields to build a sticky confirm-order event and then
 * routes to the order screen.
 */
package com.prirevo.app.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.CartCheckParam;
import com.prirevo.app.bean.GroupDetailBean;
import com.prirevo.app.bean.GroupListInfo;
import com.prirevo.app.bean.PrdDetailData;
import com.prirevo.app.bean.model.GoodsDetailModelToData;
import com.prirevo.app.bean.model.SelfPrdDetailModel;
import com.prirevo.app.bean.msg.ConfirmOrderMessageEvent;
import com.prirevo.app.bean.msg.LoginSuccessEvent;
import com.prirevo.app.bean.msg.PaySuccessGroupDbOrderEvent;
import com.prirevo.app.bean.msg.ResetV5CharEvent;
import com.prirevo.app.contract.GroupDbGoodsDetailPresenter;
import com.prirevo.app.contract.IGroupDbGoodsDetailContract;
import com.prirevo.app.glide.UIHandlerUtil;
import com.prirevo.app.itembinder.GroupDbGoodsImagesItemBinder;
import com.prirevo.app.itembinder.GroupDbGoodsInfoItemBinder;
import com.prirevo.app.itembinder.bean.GroupDbDetailImagesBean;
import com.prirevo.app.itembinder.bean.GroupDbDetailInfoBean;
import com.prirevo.app.mine.JoinGroupDbPrdPopup;
import com.prirevo.app.sku.ProductSkuDialog;
import com.prirevo.app.sku.bean.SkuBean;
import com.prirevo.app.sku.bean.SkuSelectedItem;
import com.prirevo.app.sku.bean.SpecsBean;
import com.prirevo.app.ui.MoreGroupDbMemberListPopup;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.SystemTimeUtil;
import com.prirevo.app.view.DrawableTextView;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.HandlerUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.lib.base.view.DetailTab;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.calrolix.v5.V5CharUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the view for the presenter. It also receives callbacks from the SKU dialog, the
 * join-group popup, the member-list popup and the info item binder. All of these feed into the
 * shared buy-mode fields below.
 */
public class GroupDbGoodsDetailFragment extends LazyFragment implements View.OnClickListener, IGroupDbGoodsDetailContract.IView,
        HandlerUtils.OnReceiveMessageListener, JoinGroupDbPrdPopup.OnJoinGroupCallBack, MoreGroupDbMemberListPopup.OnGroupMemberListPopupCallBack, GroupDbGoodsInfoItemBinder.OnViewClickCallBack {
    /**
     * Every network request goes through getData(type, params), using type codes 1, 3, 5, 6, 8 and
     * 9. The results come back as getDataSuccess(result, type).
     */
    private IGroupDbGoodsDetailContract.IPresenter mGroupDbGoodsDetailPresenter;

    private DrawableTextView tvDetailCollect;// 收藏
    private TextView tvGroupPrdNormalPrice, tvGroupPrdGroupPrice;
    private DrawableTextView tvDetailService;// 客服
    private LinearLayout llNormalBuyNow, llGroupBuyNow;
    private RecyclerView rvGroupDbGoodsDetail;

    /**
     * The list holds two item types, info and then images. Their adapter positions 0 and 1 are the
     * same indexes as the tab titles, so tab clicks and scroll tracking use positions directly.
     */
    private BaseBinderAdapter adapter = new BaseBinderAdapter();
    private GroupDbGoodsInfoItemBinder mGroupDbGoodsInfoItemBinder;
    private GroupDbGoodsImagesItemBinder mGroupDbGoodsImagesItemBinder;
    private List<Object> itemBinderList = new ArrayList<>();

    /**
     * One params object is shared by the detail, SKU, group-list and group-detail requests.
     * getGroupDetail writes id into it, so that id stays on every later request made with this
     * object.
     */
    private GroupDbGoodsDetailPresenter.ApiParams mPrdDetailParams;
    private PrdDetailData mPrdDetailData;// 商品详情

    private String goodsId;// 商品id
    private String videoId;// 视频id
    private List<SkuBean> mSkuList;// api规格array
    private String mSpecsJson;// 规格json string
    /**
     * The SKU dialog callback overwrites this id and the quantity below on every selection. Until
     * then the order would use an empty id and quantity 1.
     */
    private String mResultSkuId = "";// skuId
    private long mResultSkuNum = 1;// 数量

    private ProductSkuDialog skuDialog;
    private boolean isCollectPrd;// 是否收藏商品

    /**
     * Buy mode is set by the entry point: normal buy sets false/false with an empty group id, new
     * group sets true/true with an empty id, and joining sets true/false with the chosen group id.
     */
    private boolean isGroupBuy = true;// 是否是团购
    private boolean isNewOpenGroup;// 是否是新开团

    private V5CharUtil mV5CharUtil;

    /**
     * Index 0 selects the info item and index 1 the images item, matching adapter positions.
     */
    private String[] mTabTitles = {"商品", "详情"};
    private DetailTab detailTab;
    /**
     * Set by a tab tap so that the next onScrolled call is skipped. Without it, the programmatic
     * scroll would report a first visible position and overwrite the tab just chosen.
     */
    private boolean isClickTab;
    private FrameLayout fl_header_back;// 返回
    private String mGroupId;

    private List<GroupListInfo> mGroupList = new ArrayList<>();
    private MoreGroupDbMemberListPopup mMoreGroupDbMemberListPopup;
    private JoinGroupDbPrdPopup mJoinGroupDbPrdPopup;

    private HandlerUtils.WeakReferenceHandler mWeakReferenceHandler;


    /**
     * prdDetailData may be null. initViews then leaves mPrdDetailData null, and getApiData fetches
     * the detail from the server instead.
     */
    public static GroupDbGoodsDetailFragment newInstance(String mProdId, String mVideoId, PrdDetailData prdDetailData) {
        GroupDbGoodsDetailFragment mGroupDbGoodsDetailFragment = new GroupDbGoodsDetailFragment();
        Bundle args = new Bundle();
        args.putString("goodsId", mProdId);
        args.putString("videoId", mVideoId);
        args.putSerializable("mPrdDetailData", prdDetailData);
        mGroupDbGoodsDetailFragment.setArguments(args);
        return mGroupDbGoodsDetailFragment;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_group_db_goods_detail;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        // Assumes the fragment was built through newInstance. If getArguments() returns null,
        // these calls throw.
        goodsId = getArguments().getString("goodsId");// 商品id
        videoId = getArguments().getString("videoId");// 视频id
        // A failed cast is caught and leaves mPrdDetailData null, which also leads getApiData to
        // fetch the detail.
        try {
            mPrdDetailData = (PrdDetailData) getArguments().getSerializable("mPrdDetailData");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Registered here and unregistered in onDestroyView; the two calls must stay paired.
        EventBus.getDefault().register(this);
        mV5CharUtil = new V5CharUtil(getActivity(), 1);
        // setPrdData posts its UI work through this handler, and onDestroyView removes anything
        // still pending on it.
        mWeakReferenceHandler = new HandlerUtils.WeakReferenceHandler(this);
        mGroupDbGoodsDetailPresenter = new GroupDbGoodsDetailPresenter(this);
        mPrdDetailParams = new GroupDbGoodsDetailPresenter.ApiParams();
        mPrdDetailParams.goodsId = goodsId;
        detailTab = rootView.findViewById(R.id.detailTab);
        tvDetailCollect = rootView.findViewById(R.id.tvDetailCollect);
        tvGroupPrdNormalPrice = rootView.findViewById(R.id.tvGroupPrdNormalPrice);
        tvGroupPrdGroupPrice = rootView.findViewById(R.id.tvGroupPrdGroupPrice);
        tvDetailService = rootView.findViewById(R.id.tvDetailService);
        llNormalBuyNow = rootView.findViewById(R.id.llNormalBuyNow);
        llGroupBuyNow = rootView.findViewById(R.id.llGroupBuyNow);
        rvGroupDbGoodsDetail = rootView.findViewById(R.id.rvGroupDbGoodsDetail);
        fl_header_back = rootView.findViewById(R.id.fl_header_back);
        return rootView;
    }


    /**
     * With non-null data, stores it, stamps it with the video id, takes the specs JSON for the SKU
     * dialog and fills the UI. With null, keeps whatever mPrdDetailData already holds. In both
     * cases it requests the SKU list and group list and starts the chat with that object.
     */
    private void setPrdDetailInfo(PrdDetailData mPrdDetailData) {
        if (mPrdDetailData != null) {
            this.mPrdDetailData = mPrdDetailData;
            this.mPrdDetailData.videoId = videoId;
            mSpecsJson = mPrdDetailData.specs;
            setPrdData();
        }
        mGroupDbGoodsDetailPresenter.getData(3, mPrdDetailParams);
        mGroupDbGoodsDetailPresenter.getData(8, mPrdDetailParams);
        startInitV5Chat(false);
    }

    /**
     * On the fetch branch, an empty PrdDetailData is stored first, so code that reads its fields
     * before the reply sees an object rather than null. The loading dialog is dismissed by
     * whichever reply or error arrives first.
     */
    private void getApiData() {
        LibApplication.getInstance().showLoadingDialog(getActivity());
        if (mPrdDetailData == null) {
            mPrdDetailData = new PrdDetailData();
            mGroupDbGoodsDetailPresenter.getData(1, mPrdDetailParams);// 获取商品详情
        } else {
            setPrdDetailInfo(mPrdDetailData);
        }
    }


    /**
     * Re-fetches after login so login-dependent fields such as the collect state are reloaded. It
     * does nothing when offline, leaving the current data shown.
     */
    private void refreshApiData() {
        if (!AliUtil.isNetworkConnected()) {
            return;
        }
        LibApplication.getInstance().showLoadingDialog(getActivity());
        mGroupDbGoodsDetailPresenter.getData(1, mPrdDetailParams);// 获取商品详情
    }

    /**
     * Binders are registered by bean class, so the order of the beans added to itemBinderList
     * decides which item is at position 0.
     */
    private void initRv() {
        mGroupDbGoodsInfoItemBinder = new GroupDbGoodsInfoItemBinder(getActivity(), this);
        mGroupDbGoodsImagesItemBinder = new GroupDbGoodsImagesItemBinder();
        adapter.addItemBinder(GroupDbDetailImagesBean.class, mGroupDbGoodsImagesItemBinder)
                .addItemBinder(GroupDbDetailInfoBean.class, mGroupDbGoodsInfoItemBinder);
        rvGroupDbGoodsDetail.setLayoutManager(new LinearLayoutManager(getContext()));
        rvGroupDbGoodsDetail.setAdapter(adapter);
        itemBinderList.add(new GroupDbDetailInfoBean());
        itemBinderList.add(new GroupDbDetailImagesBean());
        adapter.setList(itemBinderList);
    }

    @Override
    protected void initData() {
        initRv();
        getApiData();
        // Tab position maps directly to adapter position. The offset call puts the item's top at
        // the list's top, and a failed layout manager cast is caught.
        detailTab.setTabView(Arrays.asList(mTabTitles)).setOnTabClickListener(new DetailTab.OnTabClickListener() {
            @Override
            public void onTabClick(View view, int position) {
                isClickTab = true;
                rvGroupDbGoodsDetail.scrollToPosition(position);
                try {
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) rvGroupDbGoodsDetail.getLayoutManager();
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        rvGroupDbGoodsDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Consumes only one callback after a tab tap, then resumes normal tab tracking.
                if (isClickTab) {
                    isClickTab = false;
                    return;
                }
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    // The first visible item's position picks the tab. For example, once the
                    // images item reaches the top, the result is 1 and the "详情" tab is selected.
                    int position = linearLayoutManager.findFirstVisibleItemPosition();
                    setSelectedTab(position);
                }
            }
        });

    }

    /**
     * The runnable reads mPrdDetailData when it runs, not when it is posted, so a later
     * replacement of the field is what gets shown.
     */
    private void setPrdData() {
        mWeakReferenceHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPrdDetailData != null) {
                    mGroupDbGoodsInfoItemBinder.setData(mPrdDetailData);// 商品详情
                    mGroupDbGoodsImagesItemBinder.setData(mPrdDetailData.description);
                    // Both price views are shown or hidden based on salePrice alone; groupPrice is
                    // not checked here.
                    if (!TextUtils.isEmpty(mPrdDetailData.salePrice)) {
                        ViewUtil.showViews(tvGroupPrdNormalPrice, tvGroupPrdGroupPrice);
                    } else {
                        ViewUtil.goneViews(tvGroupPrdNormalPrice, tvGroupPrdGroupPrice);
                    }
                    ViewUtil.setPriceText(tvGroupPrdNormalPrice, mPrdDetailData.salePrice);
                    ViewUtil.setPriceText(tvGroupPrdGroupPrice, mPrdDetailData.groupPrice);
                    // 是否收藏
                    if ("1".equals(mPrdDetailData.isCollect)) {
                        setIsCollectPrdStatus(true);
                    } else {
                        setIsCollectPrdStatus(false);
                    }
                }
            }
        });
    }

    /**
     * Keeps the flag and the icon in step. onClick reads the flag to choose between a cancel
     * request and an add request.
     */
    private void setIsCollectPrdStatus(boolean b) {
        if (b) {
            isCollectPrd = true;
            tvDetailCollect.setTopDrawable(getResources().getDrawable(R.drawable.ic_detail_collect_red));
        } else {
            isCollectPrd = false;
            tvDetailCollect.setTopDrawable(getResources().getDrawable(R.drawable.ic_detail_collect_gray));
        }
    }

    @Override
    protected void initListener() {
        fl_header_back.setOnClickListener(this);
        llNormalBuyNow.setOnClickListener(this);
        llGroupBuyNow.setOnClickListener(this);
        tvDetailCollect.setOnClickListener(this);
        tvDetailService.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Login is required before any buy path. Normal buy clears group state so the dialog
        // callback takes the non-group branch of goConfirmOrder.
        if (v.getId() == R.id.llNormalBuyNow) {// 正常购买
            if (!TCUserMgr.getInstance().isLogin()) {
                PlatformUtil.goLogin(getActivity());
                return;
            }
            isGroupBuy = false;
            mGroupId = "";
            isNewOpenGroup = false;
            showSkuDialog(false);
        } else if (v.getId() == R.id.llGroupBuyNow) {
            if (!TCUserMgr.getInstance().isLogin()) {
                PlatformUtil.goLogin(getActivity());
                return;
            }
            // The group-buy button always opens a new group, so no group id is carried.
            isGroupBuy = true;
            mGroupId = "";
            isNewOpenGroup = true;
            showSkuDialog(false);
        } else if (v.getId() == R.id.fl_header_back) {// 返回
            getActivity().finish();
        } else if (v.getId() == R.id.tvDetailCollect) {// 收藏
            // The double-click guard stops a second collect or cancel request from being sent
            // before the first reply sets the new state.
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            if (isCollectPrd) {
                cancelCollectProduct();
            } else {
                addCollectProduct();
            }
        } else if (v.getId() == R.id.tvDetailService) {// 客服
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            if (!PlatformUtil.checkNetworkIsOk()) {
                return;
            }
            mV5CharUtil.startChatActivity();
        }
    }

    /**
     * Builds a one-provider, one-item order from the selected SKU id, quantity and goodsId; for
     * example, quantity 2 is sent as the string "2". The parameter isGroupBuy shadows the field of
     * the same name. The event is posted sticky so the confirm screen still receives it if it
     * subscribes after the post.
     */
    private void goConfirmOrder(boolean isGroupBuy, String groupProcess, String mGroupId) {
        if (!PlatformUtil.checkNetworkIsOk()) {
            return;
        }
        List<CartCheckParam.SubmitOrderProductDTOSBean> params = new ArrayList<>();
        CartCheckParam.SubmitOrderProductDTOSBean mSubmitOrderProductDTOSBean = new CartCheckParam.SubmitOrderProductDTOSBean();
        ArrayList<CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean> mOrderGoodsDTOS = new ArrayList<>();
        CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean addItem = new CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean();
        addItem.setNumber(String.valueOf(mResultSkuNum));
        addItem.setSkuId(mResultSkuId);
        addItem.setProductId(goodsId);
        mOrderGoodsDTOS.add(addItem);
        mSubmitOrderProductDTOSBean.setOrderGoodsDTOS(mOrderGoodsDTOS);
        mSubmitOrderProductDTOSBean.setProviderId(mPrdDetailData.providerId);
        params.add(mSubmitOrderProductDTOSBean);
        // The group variant also carries the process ("newGroup" or "followGroup") and the group
        // id, which is empty for a new group.
        if (isGroupBuy) {
            EventBus.getDefault().postSticky(new ConfirmOrderMessageEvent(params, "product", videoId, "0", groupProcess, mGroupId, "1"));
        } else {
            EventBus.getDefault().postSticky(new ConfirmOrderMessageEvent(params, "product", videoId));
        }
        ARouterUtils.navigation("/app/yyl/ConfirmOrderActivity");
    }

    /**
     * 收藏商品
     */
    private void addCollectProduct() {
        if (!PlatformUtil.checkNetworkIsOk()) {
            return;
        }
        showLoadingDialog();
        GroupDbGoodsDetailPresenter.ApiParams params = new GroupDbGoodsDetailPresenter.ApiParams();
        // Uses goodsId from the loaded detail, not the argument field. The reply (type 5 or 6)
        // flips the collect state only on success.
        params.goodsId = mPrdDetailData.goodsId;
        mGroupDbGoodsDetailPresenter.getData(5, params);
    }

    /**
     * 取消商品收藏
     */
    private void cancelCollectProduct() {
        if (!PlatformUtil.checkNetworkIsOk()) {
            return;
        }
        showLoadingDialog();
        GroupDbGoodsDetailPresenter.ApiParams params = new GroupDbGoodsDetailPresenter.ApiParams();
        params.goodsId = mPrdDetailData.goodsId;
        mGroupDbGoodsDetailPresenter.getData(6, params);
    }


    /**
     * Pending handler runnables are removed so a queued setPrdData cannot touch views after they
     * are destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mWeakReferenceHandler != null) {
            mWeakReferenceHandler.removeCallbacksAndMessages(null);
        }
        mGroupDbGoodsImagesItemBinder.destroyView();
    }

    @Subscribe
    public void onEventLoginMessageEvent(LoginSuccessEvent event) {
        if (event != null) {
            refreshApiData();
        }
    }

    /**
     * Closes the screen once a group order has been paid.
     */
    @Subscribe
    public void onPaySuccessGroupDbOrderEvent(PaySuccessGroupDbOrderEvent event) {
        if (event != null) {
            getActivity().finish();
        }
    }

    @Override
    public void handlerMessage(Message msg) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    private void setSelectedTab(int position) {
        detailTab.setSelectedTab(position);
    }

    /**
     * Called on every SKU selection change. Prices are updated only for non-empty values, and the
     * SKU id and quantity are stored each time. The screen moves to the order only when the id is
     * non-empty and the dialog marks the selection as a jump event. The buy mode is read from the
     * fields when the callback fires, so the last entry point to set them decides newGroup versus
     * followGroup.
     */
    private void initSkuDialog() {
        skuDialog = new ProductSkuDialog(getActivity(), new ProductSkuDialog.OnSkuDialogCallback() {
            @Override
            public void onSelectSkuItem(SkuSelectedItem selectInfoBean) {
                mGroupDbGoodsInfoItemBinder.setSkuSelectedItem(isGroupBuy, selectInfoBean);
                if (!TextUtils.isEmpty(selectInfoBean.getPrice())) {
                    ViewUtil.setPriceText(tvGroupPrdNormalPrice, selectInfoBean.getPrice());
                    ViewUtil.showViews(tvGroupPrdNormalPrice);
                }
                if (!TextUtils.isEmpty(selectInfoBean.getGroupPrice())) {
                    ViewUtil.setPriceText(tvGroupPrdGroupPrice, selectInfoBean.getGroupPrice());
                    ViewUtil.showViews(tvGroupPrdGroupPrice);
                }
                mResultSkuId = selectInfoBean.getSkuId();
                mResultSkuNum = selectInfoBean.getSkuNum();
                if (!TextUtils.isEmpty(selectInfoBean.getSkuId()) && selectInfoBean.isJumpEvent()) {
                    if (isNewOpenGroup) {
                        goConfirmOrder(isGroupBuy, "newGroup", "");
                    } else {
                        goConfirmOrder(isGroupBuy, "followGroup", mGroupId);
                    }
                }
            }
        });
        // Specs come from the detail data's JSON, so a dialog built before the detail arrives gets
        // whatever mSpecsJson holds then.
        List<SpecsBean> specList = ListUtil.parseArray(mSpecsJson, SpecsBean.class);
        skuDialog.setData(mPrdDetailData, mSkuList, specList, true);
    }

    /**
     * Refuses to open, showing a toast, when either the SKU list or the parsed specs are empty.
     * Every caller in this class passes false for isOnlySku.
     */
    private void showSkuDialog(boolean isOnlySku) {
        if (!PlatformUtil.checkNetworkIsOk()) {
            return;
        }
        List<SpecsBean> specList = ListUtil.parseArray(mSpecsJson, SpecsBean.class);
        if (ListUtil.isEmpty(mSkuList) || ListUtil.isEmpty(specList)) {
            ToastUtils.getInstance().show("请选择规格参数");
            return;
        }
        // The dialog is usually created already by the SKU list reply; this covers the case where
        // it was not.
        if (skuDialog == null) {
            initSkuDialog();
        }
        // Mode is pushed on every show because one dialog instance is reused across all buy paths.
        skuDialog.setGroup(isGroupBuy);
        skuDialog.isOnlyChooseSku(isOnlySku);
        skuDialog.show();
    }


    @Override
    public void getDataSuccess(Object result, int type) {
        dismissLoadingDialog();
        switch (type) {
            case 1:// 商品详情
                SelfPrdDetailModel selfPrdDetailModel = null;
                // Any result other than SelfPrdDetailModel, including null, calls
                // setPrdDetailInfo(null). That keeps the current data but still requests the SKU
                // list and group list.
                if (result instanceof SelfPrdDetailModel) {
                    selfPrdDetailModel = (SelfPrdDetailModel) result;
                    setPrdDetailInfo(GoodsDetailModelToData.selfModelToData(selfPrdDetailModel));
                } else {
                    setPrdDetailInfo(null);
                }
                break;
            case 3:// 商品sku列表
                // Each SKU list reply rebuilds the dialog and clears the group id and new-group
                // flag, but leaves isGroupBuy as it was.
                this.mSkuList = (List<SkuBean>) result;
                mGroupId = "";
                isNewOpenGroup = false;
                initSkuDialog();
                break;
            case 5:// 商品收藏
                setIsCollectPrdStatus(true);
                break;
            case 6:// 取消收藏
                setIsCollectPrdStatus(false);
                break;
            case 8:// 获取团购列表
                // Keeps only groups whose expiry is after the current time. For example, one
                // expiring 5000 ms from now gives a difference of 5000 and is kept, while one that
                // already expired gives a value of zero or below and is dropped.
                mGroupList.clear();
                List<GroupListInfo> mList = (List<GroupListInfo>) result;
                for (int i = 0; i < mList.size(); i++) {
                    GroupListInfo mGroupListInfo = mList.get(i);
                    if (DateUtil.dateToMillis(mGroupListInfo.getExpiredTime()) - SystemTimeUtil.getLongCurrentTime() > 0) {
                        mGroupList.add(mGroupListInfo);
                    }
                }
                mGroupDbGoodsInfoItemBinder.setGroupDbList(mGroupList);
                break;
            case 9:// 团购详情
                // The group detail reply opens the join popup; it is requested from
                // getGroupDetail.
                GroupDetailBean groupDetailBean = (GroupDetailBean) result;
                showJoinGroupDbPrdPopup(getActivity(), groupDetailBean);
                break;
        }
    }

    @Override
    public void onError(int code) {
        dismissLoadingDialog();
        // Sold-out code: shows a long toast, then closes the screen after 1000 ms. The activity is
        // checked first in case the fragment detached meanwhile.
        if (code == -1) {// 该商品已售罄，请选择其他商品
            ToastUtils.getInstance().showLong("该商品已售罄，请选择其他商品");
            UIHandlerUtil.postDelayedRunnable(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }, 1 * 1000);
        } else if (code == -8) {// 无团购，清空团购列表
            mGroupDbGoodsInfoItemBinder.setGroupDbList(null);
        }
    }


    /**********************************开始拼团功能***********************************/
    /**
     * more列表点击拼团按钮回调
     */
    @Override
    public void getGroupDetail(String groupId) {
        // Stores the group id in the shared params, and the type 9 reply opens the join popup for
        // that group.
        showLoadingDialog();
        mPrdDetailParams.id = groupId;
        mGroupDbGoodsDetailPresenter.getData(9, mPrdDetailParams);
    }

    /**
     * 点击行显示拼团成员
     */
    @Override
    public void showMoreGroupListPopup() {
        // Created once and reused. The filtered group list is passed on every show so the popup
        // reflects the latest type 8 reply.
        if (mMoreGroupDbMemberListPopup == null) {
            mMoreGroupDbMemberListPopup = new MoreGroupDbMemberListPopup(getActivity());
        }
        mMoreGroupDbMemberListPopup.setGroupListInfo(mGroupList, this);
        mMoreGroupDbMemberListPopup.setShowAnimation(null)
                .setDismissAnimation(null)
                .setBlurBackgroundEnable(false)
                .setClipChildren(false);
        mMoreGroupDbMemberListPopup.showPopupWindow();
    }

    /**
     * 显示拼团弹窗
     */
    private void showJoinGroupDbPrdPopup(Activity activity, GroupDetailBean groupDetailBean) {
        // Reused across shows; the callback and group detail are set again each time before
        // showing.
        if (mJoinGroupDbPrdPopup == null) {
            mJoinGroupDbPrdPopup = new JoinGroupDbPrdPopup(activity);
        }
        mJoinGroupDbPrdPopup.setOnJoinGroupCallBack(this);
        mJoinGroupDbPrdPopup.setGroupListInfo(groupDetailBean);
        mJoinGroupDbPrdPopup.setShowAnimation(null)
                .setDismissAnimation(null)
                .setBlurBackgroundEnable(false)
                .setClipChildren(false);
        mJoinGroupDbPrdPopup.showPopupWindow();
    }

    /**
     * 点击关闭按钮回调
     */
    @Override
    public void onClickClose() {
        if (mJoinGroupDbPrdPopup != null) {
            mJoinGroupDbPrdPopup.dismiss();
        }
    }

    /**
     * 点击加入团购按钮回调
     */
    @Override
    public void onClickJoinGroupBtn(String groupId) {
        // Join path: group buy with the chosen group id and not a new group, so the dialog
        // callback sends "followGroup" with this id.
        isGroupBuy = true;
        mGroupId = groupId;
        isNewOpenGroup = false;
        showSkuDialog(false);
    }

    /**
     * 点击拼团参加按钮回调
     */
    @Override
    public void onClickJoinGroup(String groupId) {
        // The join popup is closed before the SKU dialog opens, then the join path is taken.
        if (mJoinGroupDbPrdPopup != null) {
            mJoinGroupDbPrdPopup.dismiss();
        }
        onClickJoinGroupBtn(groupId);
    }
    /**********************************结束拼团功能***********************************/


    private void startInitV5Chat(boolean isReset) {
        String title = mPrdDetailData.goodsName;// 这是商品标题
        String picUrl = mPrdDetailData.goodsImageUrl;// 这是商品的图片链接
        String videoParam = "";
        // videoId is appended only when present, so the link otherwise ends at the sn parameter.
        if (!TextUtils.isEmpty(videoId)) {
            videoParam = "&videoId=" + videoId;
        }
        String url = "http://shop.example/commodity?goodsId=" + mPrdDetailData.goodsId + "&platformId=0" + "&sn=" + TCUserMgr.getInstance().getSnNo() + videoParam;
        String price = String.format("¥ %s", mPrdDetailData.salePrice);// 商品价格
        String desc = "";
        String brandName = "";
        if (mPrdDetailData != null) {
            desc = mPrdDetailData.goodsName;
            brandName = mPrdDetailData.salePrice;
        }
        if (isReset) {
            mV5CharUtil.resetV5Chat(title, picUrl, url, price, desc, brandName, TCUserMgr.getInstance().getUserId(),
                    TCUserMgr.getInstance().getNickname(), TCUserMgr.getInstance().getUserPhone(), TCUserMgr.getInstance().getAvatar());
        } else {
            mV5CharUtil.initV5Chat(title, picUrl, url, price, desc, brandName, TCUserMgr.getInstance().getUserId(),
                    TCUserMgr.getInstance().getNickname(), TCUserMgr.getInstance().getUserPhone(), TCUserMgr.getInstance().getAvatar());
        }
    }

    @Subscribe
    public void onEventResetV5Char(ResetV5CharEvent event) {
        // Rebuilds the chat card through the reset path.
        if (event != null) {
            startInitV5Chat(true);
        }
    }

}
