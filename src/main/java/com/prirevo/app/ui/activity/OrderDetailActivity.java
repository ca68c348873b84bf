/*
 * Shows one order's details and lets the user act on it: pay, buy again, confirm receipt, cancel,
 * change the address, track, review, ask for a refund or open chat. initData creates an
 * OrderDetailPresenter and requests the detail with request code 2. The presenter answers through
 * getDataSuccess or onError, and a successful code 2 feeds setData, which fills the labels,
 * rebuilds the product rows and the per-provider goods for buying again, and calls showClickBtn to
 * pick the bottom buttons. Cancel (code 1), confirm receipt (code 4) and address change (code 6)
 * go through the same presenter, and each reloads the detail on success. EventBus subscriptions,
 * registered in initView and released in onDestroy, trigger reloads, address changes and chat
 * resets, while a pending-payment order runs a countdown that onPause cancels and onResume
 * restarts.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.CartCheckParam;
import com.prirevo.app.bean.OrderDetailBean;
import com.prirevo.app.bean.ProductListInfo;
import com.prirevo.app.bean.msg.CancelOrderEvent;
import com.prirevo.app.bean.msg.ConfirmReceiptEvent;
import com.prirevo.app.bean.msg.ModifyAddress4OrderDetailEvent;
import com.prirevo.app.bean.msg.ModifyQddAddress4OrderDetailEvent;
import com.prirevo.app.bean.msg.RefreshOrderDetailEvent;
import com.prirevo.app.bean.msg.RefreshRefundDataEvent;
import com.prirevo.app.bean.msg.ResetV5CharEvent;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.OrderDetailPresenter;
import com.prirevo.app.dialog.SureDialog;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.PrdUtil;
import com.prirevo.app.util.SystemTimeUtil;
import com.prirevo.app.viewholder.OrderDetailPrdViewHolder;
import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.BaseRVAdapter;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.RxJavaCountDown;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.calrolix.v5.V5CharUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the presenter's view, the click listener for the header and bottom buttons, the refund
 * callback of every product row and the listener of the payment countdown, so all of these paths
 * land back in this activity's fields.
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView, OrderDetailPrdViewHolder.OnRefundClickCallback, RxJavaCountDown.OnTimerListener {

    private static final String TAG = "OrderDetailActivity";

    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private ConstraintLayout clGoGroupDbDetail;
    /**
     * Read from the launching intent and used by every presenter request, the logistics,
     * evaluation and pay screens, the refund bundle and the chat description.
     */
    private String mOrderId;
    /**
     * Handed unchanged to goOrderPay; the amounts shown on screen come from the loaded order
     * instead.
     */
    private String mPayAmount;
    /**
     * Payment deadline as a date string from the intent; the countdown in setData and its restart
     * in onResume both convert it with DateUtil.dateToMillis, and it is also forwarded to
     * goOrderPay.
     */
    private String mLatePayTime;
    /**
     * Provider and address ids of the loaded order; the modify-address tap passes the address id,
     * and the provider id through PrdUtil.isQddPrd, to the address picker.
     */
    private String mProviderId;
    private String mAddrId;
    /**
     * Filled from the loaded detail and used only to open the group detail for a grab order.
     */
    private String mId;
    /**
     * Both flags are true only when the order reports the string "1"; isGroup is only forwarded to
     * the pay screen.
     */
    private boolean isGroup;
    private boolean isGrab;//是否抢单
    private RecyclerView rvOrderPrdList;
    /**
     * Products of the last loaded order, forwarded as they are to the evaluation screen; null
     * until a load supplies them.
     */
    private List<ProductListInfo> mOrderProductList;
    private TextView tvFeeAmount;
    private TextView tvRedPacketAmount;
    private FrameLayout flAvailableCoin;
    private FrameLayout flRedPacketAmount;
    private TextView tvAvailableCoin;
    private TextView tvOrderDate;
    private TextView tvPrdPayType;
    private AppCompatImageView ivOrderStatusImage;
    private TextView tvPayDate;
    private TextView tvTotalAmount;
    private TextView tvPrdCouponTitle;
    private TextView tvPrdCoupon;
    private TextView tvPrdCountPrice;
    private TextView tvCopyOrderSn;
    private TextView tvExpressWay;
    private TextView tvOrderSn;
    private TextView tvOrderStatus;
    private TextView tvOrderStatusDesc;
    private TextView tvAllPrdSalePrice;


    /**
     * One presenter serves every request; the first argument of getData is a request code that
     * returns as status in getDataSuccess.
     */
    private IAppStringContract.IPresenter mOrderDetailPresenter;

    private TextView tvOrderPayBtn;
    private TextView tvOrderModifyAddressBtn;
    private TextView tvOrderCancelBtn;
    private TextView tvShareJoinGroupBtn;
    private HorizontalScrollView hsvBottomBtn;
    private TextView tvOrderLogisticsBtn;
    private TextView tvOrderServiceBtn;
    private TextView tvOrderEvaluatedBtn;
    private TextView tvOrderRefundBtn;
    /**
     * Kept in a field so the dialog's own sure callback can dismiss it; each cancel tap builds a
     * new dialog.
     */
    private SureDialog sureDialog;
    private TextView tvOrderAddress;
    /**
     * Submit type and video id of the loaded order, both passed to the buy-again call; empty
     * strings until setData replaces them.
     */
    private String mSubmitType = "";
    private String mVideoId = "";
    private TextView tvOrderUserName;
    private TextView tvOrderPhone;
    /**
     * Created in initView, initialized after every detail response and reset on ResetV5CharEvent.
     */
    private V5CharUtil mV5CharUtil;
    /**
     * Image and name of the last product in the list, used as chat picture and title; empty until
     * an order with products loads.
     */
    private String mV5PicUrl = "";
    private String mV5Title = "";
    /**
     * Creation time of the last load, placed with the order id in the chat description.
     */
    private String mOrderCreateTime = "";

    @Override
    public void initBundleData(Intent bundle) {
        // Only these three extras are read; everything else comes from the detail request, so a
        // missing key_order_id leaves mOrderId null for every later request.
        mOrderId = bundle.getStringExtra("key_order_id");
        mPayAmount = bundle.getStringExtra("key_pay_amount");
        mLatePayTime = bundle.getStringExtra("key_late_pay_time");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView() {
        // Registered before any request is sent so the subscriber methods below already receive
        // events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        mV5CharUtil = new V5CharUtil(this, 2);
        fl_header_back = findViewById(R.id.fl_header_back);
        clGoGroupDbDetail = findViewById(R.id.clGoGroupDbDetail);
        tv_header_title = findViewById(R.id.tv_header_title);
        tvFeeAmount = findViewById(R.id.tvFeeAmount);
        tvRedPacketAmount = findViewById(R.id.tvRedPacketAmount);
        flAvailableCoin = findViewById(R.id.flAvailableCoin);
        flRedPacketAmount = findViewById(R.id.flRedPacketAmount);
        tvAvailableCoin = findViewById(R.id.tvAvailableCoin);
        tvOrderDate = findViewById(R.id.tvOrderDate);
        tvPrdPayType = findViewById(R.id.tvPrdPayType);
        ivOrderStatusImage = findViewById(R.id.ivOrderStatusImage);
        tvPayDate = findViewById(R.id.tvPayDate);
        tvTotalAmount = findViewById(R.id.tvTotalAmount);
        tvPrdCouponTitle = findViewById(R.id.tvPrdCouponTitle);
        tvPrdCoupon = findViewById(R.id.tvPrdCoupon);
        tvPrdCountPrice = findViewById(R.id.tvPrdCountPrice);
        tvCopyOrderSn = findViewById(R.id.tvCopyOrderSn);
        tvExpressWay = findViewById(R.id.tvExpressWay);
        tvOrderSn = findViewById(R.id.tvOrderSn);
        tvOrderStatus = findViewById(R.id.tvOrderStatus);
        tvOrderStatusDesc = findViewById(R.id.tvOrderStatusDesc);
        tvAllPrdSalePrice = findViewById(R.id.tvAllPrdSalePrice);
        tvOrderPayBtn = findViewById(R.id.tvOrderPayBtn);
        tvOrderModifyAddressBtn = findViewById(R.id.tvOrderModifyAddressBtn);
        tvOrderCancelBtn = findViewById(R.id.tvOrderCancelBtn);
        tvShareJoinGroupBtn = findViewById(R.id.tvShareJoinGroupBtn);
        hsvBottomBtn = findViewById(R.id.hsvBottomBtn);
        tvOrderLogisticsBtn = findViewById(R.id.tvOrderLogisticsBtn);
        tvOrderServiceBtn = findViewById(R.id.tvOrderServiceBtn);
        tvOrderEvaluatedBtn = findViewById(R.id.tvOrderEvaluatedBtn);
        tvOrderRefundBtn = findViewById(R.id.tvOrderRefundBtn);
        tvOrderAddress = findViewById(R.id.tvOrderAddress);
        tvOrderUserName = findViewById(R.id.tvOrderUserName);
        tvOrderPhone = findViewById(R.id.tvOrderPhone);

        tv_header_title.setText("订单详情");
        rvOrderPrdList = findViewById(R.id.rvOrderPrdList);
        // The rows form a plain vertical list; setData attaches a new adapter on each load.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvOrderPrdList.setLayoutManager(layoutManager);
    }

    @Override
    protected void initData() {
        // Creates the presenter and loads the detail at once; no order data is on screen until
        // this response arrives.
        this.mOrderDetailPresenter = new OrderDetailPresenter(this);
        getDetailData();
    }

    private void getDetailData() {
        // Every request opens the loading dialog, and both getDataSuccess and onError close it
        // first, so it stays up only until the presenter reports back.
        showLoadingDialog();
        this.mOrderDetailPresenter.getData(2, mOrderId);
    }

    @Override
    public void initListener() {
        // The pay button is missing here because showClickBtn installs its own listener to match
        // the order's options.
        fl_header_back.setOnClickListener(this);
        clGoGroupDbDetail.setOnClickListener(this);
        tvCopyOrderSn.setOnClickListener(this);
        tvOrderCancelBtn.setOnClickListener(this);
        tvShareJoinGroupBtn.setOnClickListener(this);
        tvOrderServiceBtn.setOnClickListener(this);
        tvOrderLogisticsBtn.setOnClickListener(this);
        tvOrderModifyAddressBtn.setOnClickListener(this);
        tvOrderEvaluatedBtn.setOnClickListener(this);
        tvOrderRefundBtn.setOnClickListener(this);
    }

    private void cancelOrder() {
        // The cancel request is sent only from the sure callback; onClickCancel does nothing here.
        sureDialog = new SureDialog(this, "确定取消订单吗？", new SureDialog.OnSureDialogListener() {
            @Override
            public void onClickSure() {
                sureDialog.dismiss();
                showLoadingDialog();
                // Code 1 marks a cancel request; its success posts CancelOrderEvent and reloads
                // the detail.
                mOrderDetailPresenter.getData(1, mOrderId);
            }

            @Override
            public void onClickCancel() {
            }
        });
        sureDialog.show();
    }

    private void confirmOrder() {
        showLoadingDialog();
        // Code 4 marks confirm receipt; its success posts ConfirmReceiptEvent and reloads.
        mOrderDetailPresenter.getData(4, mOrderId);
    }

    @Override
    public void onClick(View v) {
        // Taps that ButtonUtil.isFastDoubleClick flags as repeats on the same view id are dropped,
        // so a double tap cannot fire two requests or open two screens.
        if (ButtonUtil.isFastDoubleClick(v.getId())) {
            return;
        }
        int id = v.getId();
        if (id == R.id.fl_header_back) {
            finish();
        } else if (id == R.id.tvCopyOrderSn) {
            // Copies the order number as currently shown, which is the one from the last
            // successful load.
            AliUtil.copyText(tvOrderSn.getText().toString());
        } else if (id == R.id.tvOrderCancelBtn) {
            cancelOrder();
        } else if (id == R.id.tvShareJoinGroupBtn || id == R.id.clGoGroupDbDetail) {
            // The share button and the group row act only for grab orders; for any other order the
            // tap is ignored.
            if (isGrab) {
                PlatformUtil.goGroupDbDetail(mId);
            }
        } else if (id == R.id.tvOrderServiceBtn) {
            mV5CharUtil.startChatActivity();
        } else if (id == R.id.tvOrderLogisticsBtn) {
            PlatformUtil.goLogistics(mOrderId);
        } else if (id == R.id.tvOrderEvaluatedBtn) {
            PlatformUtil.goOrderEvaluate(mOrderProductList, mOrderId);
        } else if (id == R.id.tvOrderModifyAddressBtn) {
            // The picker is chosen by PrdUtil.isQddPrd on the order's provider id; both address
            // events handled below lead to the same modifyAddressApi request.
            PlatformUtil.goChooseAddress4OrderDetail(PrdUtil.isQddPrd(mProviderId), mAddrId);
        } else if (id == R.id.tvOrderRefundBtn) {
            ARouterUtils.navigation("/app/yyl/MyRefundActivity");
        }
    }

    private void modifyAddressApi(String addrId) {
        showLoadingDialog();
        // Code 6 sends the order id with the new address id; on success the detail reloads so the
        // new address is shown.
        mOrderDetailPresenter.getData(6, mOrderId, addrId);
    }

    @Subscribe
    public void onEventChooseAddress(ModifyAddress4OrderDetailEvent event) {
        // A null event, a null address or an empty id is dropped without a request.
        if (event != null && event.getAddressInfo() != null) {
            if (!TextUtils.isEmpty(event.getAddressInfo().getId())) {
                modifyAddressApi(event.getAddressInfo().getId());
            }
        }
    }

    @Subscribe
    public void onEventChooseQddAddress(ModifyQddAddress4OrderDetailEvent event) {
        // Handled exactly like the event above, sharing one request path.
        if (event != null && event.getAddressInfo() != null) {
            if (!TextUtils.isEmpty(event.getAddressInfo().getId())) {
                modifyAddressApi(event.getAddressInfo().getId());
            }
        }
    }

    @Subscribe
    public void onRefreshRefundDataEvent(RefreshRefundDataEvent event) {
        if (event != null) {
            // Any refund change reloads the whole detail, which redraws the status, buttons and
            // product rows.
            getDetailData();
        }
    }

    @Subscribe
    public void onEventRefreshOrderDetail(RefreshOrderDetailEvent event) {
        if (event != null) {
            getDetailData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mRxJavaCountDown != null) {
            // The countdown is cancelled here as well as in onPause, so it cannot keep writing to
            // a destroyed screen.
            mRxJavaCountDown.cancelCountDown();
        }
    }

    @Override
    public void getDataSuccess(Object object, int status) {
        dismissLoadingDialog();
        // status is the request code given to getData; codes other than 1, 2, 4 and 6 do nothing
        // beyond closing the dialog.
        switch (status) {
            case 1:
                //取消订单
                EventBus.getDefault().post(new CancelOrderEvent(true));
                // Reloading shows the server's new status and buttons instead of patching the
                // screen locally.
                getDetailData();
                break;
            case 2:
                // A payload of another type skips setData, but chat is still initialized with
                // whatever earlier loads left in the fields.
                if (object instanceof OrderDetailBean.OrderDetailItem) {
                    setData((OrderDetailBean.OrderDetailItem) object);
                }
                // Chat is set up after setData so it picks up the product title, image and
                // creation time just loaded.
                startInitV5Chat(false);
                break;
            case 4:
                //确认收货成功
                EventBus.getDefault().post(new ConfirmReceiptEvent(true));
                getDetailData();
                break;
            case 6:
                //修改地址成功
                getDetailData();
                break;
        }
    }

    @Override
    public void onError(int code) {
        dismissLoadingDialog();
        switch (code) {
            // -1 and -4 keep the screen as it is, -2 still initializes chat, and any other code
            // closes the activity.
            case -1:
            case -4:
                break;
            case -2:
                startInitV5Chat(false);
                break;
            default:
                finish();
                break;
        }

    }

    /**
     * Non-null only after startTimer built a timer for a pending order and setData has not dropped
     * it since; onPause cancels it without clearing it.
     */
    private RxJavaCountDown mRxJavaCountDown;

    /**
     * A zero or negative time shows the closed text directly and stores no timer.
     */
    private void startTimer(long time) {
        if (time <= 0) {
            tvOrderStatusDesc.setText("00:00:00 后关闭订单");
            return;
        }
        // The new timer gets this activity as listener, so each tick lands in onTimerTick and
        // rewrites tvOrderStatusDesc.
        mRxJavaCountDown = new RxJavaCountDown(time, this);
        mRxJavaCountDown.startCountDown();
    }

    /**
     * Set by showBottomBtn and read at the end of showClickBtn to show or hide the whole bottom
     * bar.
     */
    private boolean showBtnLayout = false;

    private void setData(OrderDetailBean.OrderDetailItem orderDetailItem) {
        // These ids and flags are stored first so that later taps act on the order just loaded.
        mId = orderDetailItem.getId();
        mProviderId = orderDetailItem.getProviderId();
        mAddrId = orderDetailItem.getAddrId();
        // Example: isGrab "1" shows the group row; "0", null or any other value hides it.
        isGroup = "1".equals(orderDetailItem.getIsGroup());
        isGrab = "1".equals(orderDetailItem.getIsGrab());
        if (isGrab) {
            ViewUtil.showViews(clGoGroupDbDetail);
        } else {
            ViewUtil.goneViews(clGoGroupDbDetail);
        }

        // A countdown from an earlier load is stopped and dropped before the status is redrawn, so
        // only a pending-payment order ends up with a timer (which onResume restarts) and two
        // timers never write to the same label.
        if (mRxJavaCountDown != null) {
            mRxJavaCountDown.cancelCountDown();
            mRxJavaCountDown = null;
        }
        // The description starts hidden and only pending and expired orders make it visible, so
        // statuses 10, 20, 30 and unknown ones show no leftover text.
        tvOrderStatusDesc.setVisibility(View.INVISIBLE);
        //订单状态 0待付款 10已付款待发货 20已发货 30已完成 50已失效
        if ("0".equals(orderDetailItem.getOrderStatus())) {
            //待付款
            ivOrderStatusImage.setImageResource(R.drawable.ic_order_wait_pay);
            tvOrderStatus.setText("等待付款");
            tvOrderStatusDesc.setVisibility(View.VISIBLE);
            // Remaining time is the intent's deadline minus the current reading; a deadline
            // already passed falls into startTimer's zero-or-negative branch.
            startTimer(DateUtil.dateToMillis(mLatePayTime) - SystemTimeUtil.getLongCurrentTime());
        } else if ("10".equals(orderDetailItem.getOrderStatus())) {
            //待发货
            ivOrderStatusImage.setImageResource(R.drawable.ic_order_wait_send);
            tvOrderStatus.setText("已付款等待发货");
            tvOrderStatusDesc.setVisibility(View.INVISIBLE);
        } else if ("20".equals(orderDetailItem.getOrderStatus())) {
            //已发货
            ivOrderStatusImage.setImageResource(R.drawable.ic_order_wait_pay);
            tvOrderStatus.setText("已发货");
            tvOrderStatusDesc.setVisibility(View.INVISIBLE);
        } else if ("30".equals(orderDetailItem.getOrderStatus())) {
            //已完成
            ivOrderStatusImage.setImageResource(R.drawable.ic_order_wait_pay);
            tvOrderStatus.setText("已完成");
            tvOrderStatusDesc.setVisibility(View.INVISIBLE);
        } else if ("50".equals(orderDetailItem.getOrderStatus())) {
            //已失效
            ivOrderStatusImage.setImageResource(R.drawable.ic_order_lose_efficacy);
            tvOrderStatus.setText("订单失效");
            // An expired order always shows the same timeout reason.
            tvOrderStatusDesc.setText("失效原因：超时未支付");
            tvOrderStatusDesc.setVisibility(View.VISIBLE);
        }

        // The total and final price labels both show the pay amount; freight gets a "+" prefix and
        // the discounts below get "-".
        ViewUtil.setPriceTextNoSpace(tvTotalAmount, orderDetailItem.getPayAmount());
        ViewUtil.setPriceTextNoSpace(tvPrdCountPrice, orderDetailItem.getProductAmount());
        ViewUtil.setPriceTextNoSpace(tvAllPrdSalePrice, orderDetailItem.getPayAmount());
        ViewUtil.setPriceTextNoSpace(tvFeeAmount, "+", orderDetailItem.getFreightAmount());

        // Example: a red packet amount of "3.50" shows its row with "-" and 3.50, while "0" hides
        // the row.
        if (ParseUtil.parseDouble(orderDetailItem.getAvailableRedPacketAmount()) > 0) {
            ViewUtil.showViews(flRedPacketAmount);
            ViewUtil.setPriceTextNoSpace(tvRedPacketAmount, "-", orderDetailItem.getAvailableRedPacketAmount());
        } else {
            ViewUtil.goneViews(flRedPacketAmount);
        }
        ViewUtil.setText(tvOrderSn, orderDetailItem.getOrderSn());
        ViewUtil.setText(tvPayDate, orderDetailItem.getPayTime());
        // Stored for the chat description that getDataSuccess builds right after this load.
        mOrderCreateTime = orderDetailItem.getCreatedAt();
        ViewUtil.setText(tvOrderDate, orderDetailItem.getCreatedAt());
        ViewUtil.setText(tvPrdPayType, orderDetailItem.getPlatformDesc());
        // An empty or null delivery type falls back to the ordinary express text.
        if (TextUtils.isEmpty(orderDetailItem.getDeliveryType())) {
            tvExpressWay.setText("快递方式：普通快递");
        } else {
            tvExpressWay.setText("快递方式：" + orderDetailItem.getDeliveryType());
        }

        ViewUtil.setText(tvOrderUserName, orderDetailItem.getAddrName());
        ViewUtil.setText(tvOrderPhone, orderDetailItem.getAddrPhone());
        ViewUtil.setText(tvOrderAddress, orderDetailItem.getAddress());

        // Coupon title and value are hidden together when the coupon parses to zero or less.
        if (ParseUtil.parseDouble(orderDetailItem.getCouponAmount()) <= 0) {
            ViewUtil.goneViews(tvPrdCouponTitle, tvPrdCoupon);
        } else {
            ViewUtil.showViews(tvPrdCouponTitle, tvPrdCoupon);
            ViewUtil.setPriceTextNoSpace(tvPrdCoupon, "-", orderDetailItem.getCouponAmount());
        }
        // The coin row is shown only when isGold is "1".
        if ("1".equals(orderDetailItem.getIsGold())) {
            //优惠金币
            ViewUtil.showViews(flAvailableCoin);
            ViewUtil.setPriceTextNoSpace(tvAvailableCoin, "-", orderDetailItem.getAvailableCoin());
        } else {
            ViewUtil.goneViews(flAvailableCoin);
        }

        // handleOption must be non-null, because showClickBtn calls its methods directly.
        showClickBtn(orderDetailItem.getHandleOption());
        mSubmitType = orderDetailItem.getSubmitType();
        mVideoId = orderDetailItem.getVideoId();

        // The block below runs only for a non-empty list; otherwise the previous adapter and
        // mSubmitDTOSList are left as they were.
        mOrderProductList = orderDetailItem.getOrderProductList();
        if (!ListUtil.isEmpty(mOrderProductList)) {
            // LinkedHashMap keeps providers in first-seen order; example: products from providers
            // A, null, A give key "A" with two goods, then "" with one.
            LinkedHashMap<String, List<CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean>> linkedHashMap = new LinkedHashMap<>();
            List viewHolders = new ArrayList<>();
            for (int idx = 0; idx < mOrderProductList.size(); ++idx) {
                ProductListInfo productListInfo = mOrderProductList.get(idx);
                // Overwritten on every pass, so chat ends up with the last product's image and
                // name.
                mV5PicUrl = productListInfo.getProductImg();
                mV5Title = productListInfo.getProductName();
                String providerId = productListInfo.getProviderId();
                // A null provider id maps to "" so such products share one group.
                if (providerId == null) {
                    providerId = "";
                }
                if (!linkedHashMap.containsKey(providerId)) {
                    List<CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean> orderGoodsBeanList = new ArrayList<>();
                    linkedHashMap.put(providerId, orderGoodsBeanList);
                }
                List<CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean> orderGoodsBeanList = linkedHashMap.get(providerId);
                if (orderGoodsBeanList != null) {
                    CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean orderGoodsBean = new CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean();
                    // Only number, SKU id and product id are copied, which is all the buy-again
                    // request gets per item.
                    orderGoodsBean.setNumber(productListInfo.getProductNumber());
                    orderGoodsBean.setSkuId(productListInfo.getProductSkuId());
                    orderGoodsBean.setProductId(productListInfo.getProductId());
                    orderGoodsBeanList.add(orderGoodsBean);
                }
                // Each product gets its own row holder with this activity as refund callback.
                viewHolders.add(new OrderDetailPrdViewHolder(this, productListInfo, this));
            }
            // Cleared before refilling so a reload does not append groups to those of an earlier
            // load.
            mSubmitDTOSList.clear();
            // group the ordered goods by provider for the "buy again" request
            for (Map.Entry<String, List<CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean>> newEntry : linkedHashMap.entrySet()) {
                CartCheckParam.SubmitOrderProductDTOSBean submitOrderProductDTOSBean = new CartCheckParam.SubmitOrderProductDTOSBean();
                ArrayList<CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean> orderGoodsDTOS = null;
                try {
                    // Every value in the map was created as an ArrayList above, so this cast holds
                    // for every entry.
                    orderGoodsDTOS = (ArrayList<CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean>) newEntry.getValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    submitOrderProductDTOSBean.setProviderId(String.valueOf(newEntry.getKey()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Each key was created for a product, so every group reaching this check carries
                // at least one item.
                if (!ListUtil.isEmpty(orderGoodsDTOS)) {
                    submitOrderProductDTOSBean.setOrderGoodsDTOS(orderGoodsDTOS);
                    mSubmitDTOSList.add(submitOrderProductDTOSBean);
                }
            }

            // A fresh adapter on each load replaces the old rows rather than adding to them.
            BaseRVAdapter baseRVAdapter = new BaseRVAdapter();
            rvOrderPrdList.setAdapter(baseRVAdapter);
            baseRVAdapter.addAll(viewHolders);
        }
    }

    /**
     * Every bottom button is shown through here so the flag records that at least one is visible.
     */
    private void showBottomBtn(View view) {
        ViewUtil.showViews(view);
        showBtnLayout = true;
    }

    /**
     * Provider groups built in setData and read when buy again is tapped; starts empty.
     */
    private List<CartCheckParam.SubmitOrderProductDTOSBean> mSubmitDTOSList = new ArrayList<>();

    /**
     * The flag is reset and every button hidden first so that a refreshed order shows only the
     * actions it still offers; each shown button sets the flag back to true.
     */
    private void showClickBtn(OrderDetailBean.OrderDetailItem.HandleOptionBean handleOption) {
        showBtnLayout = false;
        ViewUtil.goneViews(tvOrderPayBtn, tvOrderCancelBtn, tvOrderModifyAddressBtn, tvShareJoinGroupBtn, tvOrderEvaluatedBtn, tvOrderServiceBtn, tvOrderRefundBtn, tvOrderLogisticsBtn);
        // Buy again, confirm and pay share tvOrderPayBtn and at most one applies, in that order;
        // example: confirm plus logistics shows "确认收货" and the logistics button, and the bar
        // appears.
        if (handleOption.isAgainBuy()) {
            //再次购买
            tvOrderPayBtn.setText("再次购买");
            showBottomBtn(tvOrderPayBtn);
            tvOrderPayBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtil.isFastDoubleClick(v.getId())) {
                        return;
                    }
                    // Reads the fields at tap time, so the groups from the latest load are sent.
                    PlatformUtil.againBuy( mSubmitDTOSList, mSubmitType, mVideoId);
                }
            });
        } else if (handleOption.isConfirm()) {
            //确认收货
            tvOrderPayBtn.setText("确认收货");
            showBottomBtn(tvOrderPayBtn);
            tvOrderPayBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtil.isFastDoubleClick(v.getId())) {
                        return;
                    }
                    // Goes through confirmOrder, so a success posts ConfirmReceiptEvent and
                    // reloads.
                    confirmOrder();
                }
            });
        } else if (handleOption.isPay()) {
            tvOrderPayBtn.setText("立即支付");
            tvOrderPayBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtil.isFastDoubleClick(v.getId())) {
                        return;
                    }
                    // The pay screen gets the amount and deadline from the launching intent, not
                    // from the loaded detail.
                    PlatformUtil.goOrderPay(mOrderId, mPayAmount, mLatePayTime, isGroup, isGrab);
                }
            });
            showBottomBtn(tvOrderPayBtn);
        }
        // The remaining buttons are checked separately from each other and from the pay button, so
        // several can show at once.
        if (handleOption.isCancel()) {
            showBottomBtn(tvOrderCancelBtn);
        }

        if (handleOption.isUpdateLogistics()) {
            showBottomBtn(tvOrderModifyAddressBtn);
        }

        if (handleOption.isShare()) {
            showBottomBtn(tvShareJoinGroupBtn);
        }
        if (handleOption.isComment()) {
            showBottomBtn(tvOrderEvaluatedBtn);
        }
        if (handleOption.isCustomService()) {
            showBottomBtn(tvOrderServiceBtn);
        }
        if (handleOption.isRefund()) {
            showBottomBtn(tvOrderRefundBtn);
        }
        if (handleOption.isLogistics()) {
            showBottomBtn(tvOrderLogisticsBtn);
        }
        // When no option is set the flag stays false and the whole horizontal bar is hidden.
        if (showBtnLayout) {
            ViewUtil.showViews(hsvBottomBtn);
        } else {
            ViewUtil.goneViews(hsvBottomBtn);
        }

    }

    @Override
    public void onRefundClick(int refundStatus, ProductListInfo productListInfo) {
        // Status 0 opens the refund form filled from this product, 1 opens the refund list, and
        // any other status does nothing.
        if (refundStatus == 0) {
            Bundle bundle = new Bundle();
            bundle.putString("key_order_id", mOrderId);
            bundle.putString("key_prd_sku", productListInfo.getProductSku());
            bundle.putString("key_prd_name", productListInfo.getProductName());
            bundle.putString("key_order_product_id", productListInfo.getId());
            bundle.putString("key_prd_sale_price", productListInfo.getProductPrice());
            // The refund amount sent is the product's getFentanPrice value, kept apart from its
            // sale price.
            bundle.putString("key_prd_refund_amount", productListInfo.getFentanPrice());
            bundle.putString("key_prd_image", productListInfo.getProductImg());
            ARouterUtils.navigation("/app/yyl/ApplyRefundActivity", bundle);
        } else if (refundStatus == 1) {
            ARouterUtils.navigation("/app/yyl/MyRefundActivity");
        }
    }

    private void startInitV5Chat(boolean isReset) {
        // Joins the order id and creation time; before any load the time is still the empty
        // initial value.
        String mV5Desc = "订单号：" + mOrderId + " 创建时间：" + mOrderCreateTime;
        if (isReset) {
            // Reset and init take the same arguments: product title and image, the description,
            // and the current user's id, nickname, phone and avatar from TCUserMgr.
            mV5CharUtil.resetV5Chat(mV5Title, mV5PicUrl, "", mV5Desc, TCUserMgr.getInstance().getUserId(), TCUserMgr.getInstance().getNickname(), TCUserMgr.getInstance().getUserPhone(), TCUserMgr.getInstance().getAvatar());
        } else {
            mV5CharUtil.initV5Chat(mV5Title, mV5PicUrl, "", mV5Desc, TCUserMgr.getInstance().getUserId(), TCUserMgr.getInstance().getNickname(), TCUserMgr.getInstance().getUserPhone(), TCUserMgr.getInstance().getAvatar());
        }
    }

    @Subscribe
    public void onEventResetV5Char(ResetV5CharEvent event) {
        if (event != null) {
            // Rebuilds the chat with the values of the last load through the reset path.
            startInitV5Chat(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The countdown is only rebuilt while the shown order is pending (setData drops the timer of
        // any other order) and the deadline is known; the remaining time is computed again because
        // the timer was cancelled in onPause and the wall clock kept moving.
        if (mRxJavaCountDown != null && !TextUtils.isEmpty(mLatePayTime)) {
            // Same computation as in setData, done again because the clock has moved since the
            // timer was cancelled.
            long time = DateUtil.dateToMillis(mLatePayTime) - SystemTimeUtil.getLongCurrentTime();
            if (time <= 0) {
                tvOrderStatusDesc.setText("00:00:00 后关闭订单");
                return;
            }
            // Reuses the existing timer object with the fresh remaining time instead of building a
            // new one.
            mRxJavaCountDown.reStartCountDown(time, this);
            LogUtils.d("CountDown1111", "reStartCountDown 1111111111111111111111   ");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mRxJavaCountDown != null) {
            // Cancelled but kept, so onResume can tell that a pending order's timer exists.
            mRxJavaCountDown.cancelCountDown();
            LogUtils.e("CountDown1111", "cancelCountDown 1111111111111111111111   ");
        }
    }

    @Override
    public void onTimerTick(long millisUntilFinished, RxJavaCountDown.RxCountDownBean rxCountDownBean) {
        // Hours, minutes and seconds are joined with colons exactly as the countdown bean supplies
        // them.
        tvOrderStatusDesc.setText(rxCountDownBean.timeHour + ":" + rxCountDownBean.timeMinute + ":" + rxCountDownBean.timeSecond + " 后关闭订单");
    }

    /**
     * Nothing happens at start or finish; the label keeps the last tick's text until the order is
     * reloaded.
     */
    @Override
    public void onTimerStart() {

    }

    @Override
    public void onTimerFinish() {

    }

}
