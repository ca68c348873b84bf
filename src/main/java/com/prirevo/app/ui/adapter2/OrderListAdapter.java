/*
 * Renders each order in a list as one row: its status, date and total, up to five member avatars,
 * a nested list of its products, and the action buttons its option flags allow. convert first
 * groups the order's products by provider into submit DTOs, then hands them to showClickBtn, which
 * resets every button and shows only the allowed ones. Each unpaid order gets one countdown, kept
 * in groupTimerMap by order id, that writes the time left onto the pay button. The attach and
 * detach callbacks restart and cancel that countdown as rows scroll in and out. The host can call
 * pauseTimer, resumeTimer and clearTimer to pause, resume or drop the countdowns.
 */
package com.prirevo.app.ui.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.CartCheckParam;
import com.prirevo.app.bean.OrderListBean;
import com.prirevo.app.bean.ProductListInfo;
import com.prirevo.app.bean.TeamMemberBean;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.SystemTimeUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.RxJavaCountDown;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.calrolix.v5.V5CharUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OrderListAdapter extends BaseQuickAdapter<OrderListBean.OrderItemBean.RecordsBean, BaseViewHolder> {

    /**
     * Maps an order id to its countdown record. Records outlive view binding, so binding an order
     * again restarts its existing timer instead of starting a second one. Only clearTimer empties
     * this map.
     */
    private HashMap<String, CountDownBean> groupTimerMap = new HashMap<>();
    /**
     * Key and value are the same adapter position. A position is added when a row with a running
     * countdown is attached and removed when it is detached, and pauseTimer and resumeTimer walk
     * this map.
     */
    private HashMap<Integer, Integer> showingTimerPositions = new HashMap<>();//用于保存正在显示的倒计时的position
    public static final String TAG = "OrderListAdapter";
    /**
     * Receives the actions the adapter passes to its host. It may be null, and every click handler
     * that uses it checks for that.
     */
    private OnButtonClickListener mOnButtonClickListener;
    private Context context;
    /**
     * Replaced with a new instance on every customer-service click.
     */
    private V5CharUtil mV5CharUtil;

    public OrderListAdapter(Context context, OnButtonClickListener onButtonClickListener) {
        super(R.layout.item_order_list_view);
        this.context = context;
        this.mOnButtonClickListener = onButtonClickListener;
    }

    /**
     * Binds one order. It sets the avatars and the status, date and amount texts, builds the
     * provider-grouped DTO list used by "buy again", sets up the buttons, and installs a fresh
     * product adapter.
     */
    @Override
    protected void convert(BaseViewHolder helper, final OrderListBean.OrderItemBean.RecordsBean bean) {
        TextView tvOrderStatus = helper.getView(R.id.tvOrderStatus);
        TextView tvOrderDate = helper.getView(R.id.tvOrderDate);
        RecyclerView rvOrderItemList = helper.getView(R.id.rvOrderItemList);
        // A new layout manager, and further down a new product adapter, are created on every bind.
        // A recycled row therefore never keeps the nested list of the order it showed before.
        rvOrderItemList.setLayoutManager(new LinearLayoutManager(context));
        TextView tvOrderPayBtn = helper.getView(R.id.tvOrderPayBtn);
        HorizontalScrollView hsvOrderBtn = helper.getView(R.id.hsvOrderBtn);
        View vHsvOrderBtnLine = helper.getView(R.id.vHsvOrderBtnLine);
        TextView tvOrderCancelBtn = helper.getView(R.id.tvOrderCancelBtn);
        TextView tvShareJoinGroupBtn = helper.getView(R.id.tvShareJoinGroupBtn);
        TextView tvOrderLogisticsBtn = helper.getView(R.id.tvOrderLogisticsBtn);
        TextView tvOrderModifyAddressBtn = helper.getView(R.id.tvOrderModifyAddressBtn);
        TextView tvOrderServiceBtn = helper.getView(R.id.tvOrderServiceBtn);
        TextView tvOrderEvaluatedBtn = helper.getView(R.id.tvOrderEvaluatedBtn);

        TextView tvPrdCountPrice = helper.getView(R.id.tvPrdCountPrice);
        //参团人头像
        AppCompatImageView ivGroupItemAvatar01 = helper.getView(R.id.ivGroupItemAvatar01);
        AppCompatImageView ivGroupItemAvatar02 = helper.getView(R.id.ivGroupItemAvatar02);
        AppCompatImageView ivGroupItemAvatar03 = helper.getView(R.id.ivGroupItemAvatar03);
        AppCompatImageView ivGroupItemAvatar04 = helper.getView(R.id.ivGroupItemAvatar04);
        AppCompatImageView ivGroupItemAvatar05 = helper.getView(R.id.ivGroupItemAvatar05);

        //最多展示5个参团人头像
        ViewUtil.goneViews(ivGroupItemAvatar01, ivGroupItemAvatar02, ivGroupItemAvatar03, ivGroupItemAvatar04, ivGroupItemAvatar05);
        String teamMemberInfo = bean.getTeamMemberInfo();
        // The members come from a JSON string on the order. The isNotEmpty check below skips every
        // avatar when parsing gives no list or an empty one.
        List<TeamMemberBean> teamMemberBeans = FastJsonUtils.parseList(teamMemberInfo, TeamMemberBean.class);
        if (ListUtil.isNotEmpty(teamMemberBeans)) {
            int mTeamMemberCount = teamMemberBeans.size();
            if (mTeamMemberCount > 0) {
                TeamMemberBean teamMemberBean = teamMemberBeans.get(0);
                GlideUtil.loadCircle(context, teamMemberBean.getAvatar(), ivGroupItemAvatar01, R.drawable.bg_default_user_icon);
                ViewUtil.showViews(ivGroupItemAvatar01);
            }
            if (mTeamMemberCount > 1) {
                TeamMemberBean teamMemberBean = teamMemberBeans.get(1);
                GlideUtil.loadCircle(context, teamMemberBean.getAvatar(), ivGroupItemAvatar02, R.drawable.bg_default_user_icon);
                ViewUtil.showViews(ivGroupItemAvatar02);
            }
            if (mTeamMemberCount > 2) {
                TeamMemberBean teamMemberBean = teamMemberBeans.get(2);
                GlideUtil.loadCircle(context, teamMemberBean.getAvatar(), ivGroupItemAvatar03, R.drawable.bg_default_user_icon);
                ViewUtil.showViews(ivGroupItemAvatar03);
            }
            if (mTeamMemberCount > 3) {
                TeamMemberBean teamMemberBean = teamMemberBeans.get(3);
                GlideUtil.loadCircle(context, teamMemberBean.getAvatar(), ivGroupItemAvatar04, R.drawable.bg_default_user_icon);
                ViewUtil.showViews(ivGroupItemAvatar04);
            }
            if (mTeamMemberCount > 4) {
                TeamMemberBean teamMemberBean = teamMemberBeans.get(4);
                GlideUtil.loadCircle(context, teamMemberBean.getAvatar(), ivGroupItemAvatar05, R.drawable.bg_default_user_icon);
                ViewUtil.showViews(ivGroupItemAvatar05);
            }
        }

        ViewUtil.setText(tvOrderStatus, bean.getOrderStatusDesc());
        ViewUtil.setText(tvOrderDate, bean.getCreatedAt());

        //本单商品总计
        ViewUtil.setPriceText(tvPrdCountPrice, bean.getPayAmount());
        //子订单列表
        final List<ProductListInfo> mList = bean.getOrderProductList();
        if (!ListUtil.isEmpty(mList)) {
            // The LinkedHashMap keeps provider groups in the order each provider first appears
            // among the products.
            LinkedHashMap<String, List<CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean>> mProviderBeanLinked = new LinkedHashMap<String, List<CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean>>();
            //整理列表
            for (int i = 0; i < mList.size(); i++) {
                ProductListInfo cartListBean = mList.get(i);
                String providerId = cartListBean.getProviderId();
                // A null provider id becomes "" so that all products without a provider fall into
                // one shared group.
                providerId = providerId == null ? "" : providerId;
                // Example: products A (provider p1), B (null) and C (p1) give the map {p1: [A, C],
                // "": [B]}. The loop below turns that into two DTOs: p1 with two goods, then ""
                // with one.
                if (!mProviderBeanLinked.containsKey(providerId)) {
                    mProviderBeanLinked.put(providerId, new ArrayList<CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean>());
                }
                List<CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean> orderGoodsBeans = mProviderBeanLinked.get(providerId);
                if (orderGoodsBeans != null) {
                    CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean orderGoodsBean = new CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean();
                    orderGoodsBean.setNumber(cartListBean.getProductNumber());
                    orderGoodsBean.setSkuId(cartListBean.getProductSkuId());
                    orderGoodsBean.setProductId(cartListBean.getProductId());
                    orderGoodsBeans.add(orderGoodsBean);
                }
            }
            final List<CartCheckParam.SubmitOrderProductDTOSBean> mSubmitDTOSList = new ArrayList<>();
            Set<Map.Entry<String, List<CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean>>> entries = mProviderBeanLinked.entrySet();
            for (Map.Entry<String, List<CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean>> entry : entries) {
                CartCheckParam.SubmitOrderProductDTOSBean submitOrderProductDTOSBean = new CartCheckParam.SubmitOrderProductDTOSBean();
                // Each map value is created as an ArrayList above, so this cast matches. If the
                // cast throws, the list stays null and the isEmpty check skips that group.
                ArrayList<CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean> orderGoodsBeans = null;
                try {
                    orderGoodsBeans = (ArrayList<CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean>) entry.getValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    submitOrderProductDTOSBean.setProviderId(String.valueOf(entry.getKey()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A provider group is added to the submit list only when it holds at least one
                // good.
                if (!ListUtil.isEmpty(orderGoodsBeans)) {
                    submitOrderProductDTOSBean.setOrderGoodsDTOS(orderGoodsBeans);
                    mSubmitDTOSList.add(submitOrderProductDTOSBean);
                }
            }
            // Buttons are set up only when the order has products. An order with an empty product
            // list shows no buttons.
            showClickBtn(mSubmitDTOSList, tvOrderCancelBtn, tvOrderPayBtn, tvOrderServiceBtn, tvOrderModifyAddressBtn, tvOrderLogisticsBtn, tvOrderEvaluatedBtn, tvShareJoinGroupBtn, vHsvOrderBtnLine, hsvOrderBtn, bean);
            // The product adapter gets the order's id, amount and pay deadline so that tapping any
            // product row can open this order's detail.
            OrderListItemAdapter orderListItemAdapter = new OrderListItemAdapter(bean.getId(), bean.getPayAmount(), bean.getLatePayTime());
            rvOrderItemList.setAdapter(orderListItemAdapter);
            orderListItemAdapter.setList(mList);
            ViewUtil.showViews(rvOrderItemList);
        } else {
            ViewUtil.goneViews(rvOrderItemList, tvOrderCancelBtn, tvOrderPayBtn, tvOrderServiceBtn, tvOrderModifyAddressBtn
                    , tvOrderLogisticsBtn, tvOrderEvaluatedBtn, tvShareJoinGroupBtn, vHsvOrderBtnLine);
        }
    }

    /**
     * Sets up the action buttons for one order from its HandleOptionBean flags. The pay button
     * serves three roles, and the first true flag wins, in this order: againBuy, confirm, pay.
     * Every other button has its own independent flag. Whenever any button is shown, the scroll
     * container and its divider line are shown too.
     */
    private void showClickBtn(final List<CartCheckParam.SubmitOrderProductDTOSBean> mSubmitDTOSList, TextView tvOrderCancelBtn, TextView tvOrderPayBtn, TextView tvOrderServiceBtn
            , TextView tvOrderModifyAddressBtn, final TextView tvOrderLogisticsBtn, TextView tvOrderEvaluatedBtn, final TextView tvShareJoinGroupBtn
            , View vHsvOrderBtnLine, HorizontalScrollView hsvOrderBtn, final OrderListBean.OrderItemBean.RecordsBean mData) {

        //隐藏所有操作按钮
        tvOrderPayBtn.setTag(R.id.tvOrderPayBtn, null);
        ViewUtil.goneViews(tvOrderCancelBtn, tvOrderPayBtn, tvOrderServiceBtn, tvOrderModifyAddressBtn
                , tvOrderLogisticsBtn, tvOrderEvaluatedBtn, tvShareJoinGroupBtn, vHsvOrderBtnLine);
        if (mData == null) {
            return;
        }
        OrderListBean.OrderItemBean.RecordsBean.HandleOptionBean handleOptionBean = mData.getHandleOption();
        if (handleOptionBean.isAgainBuy()) {
            //再次购买
            tvOrderPayBtn.setText("再次购买");
            ViewUtil.showViews(tvOrderPayBtn, hsvOrderBtn, vHsvOrderBtnLine);
            tvOrderPayBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each click handler follows the same guard: it ignores a rapid second tap,
                    // keyed by the view id, and returns silently when the network check fails,
                    // before doing anything.
                    if (ButtonUtil.isFastDoubleClick(view.getId())) {
                        return;
                    }
                    boolean isNetworkOk = PlatformUtil.checkNetworkIsOk();
                    if (!isNetworkOk) {
                        return;
                    }
                    // Uses the provider-grouped list built in convert, together with the order's
                    // submit type and video id.
                    PlatformUtil.againBuy(mSubmitDTOSList, mData.getSubmitType(), mData.getVideoId());
                }
            });
            ViewUtil.showViews(tvOrderPayBtn, hsvOrderBtn, vHsvOrderBtnLine);
        } else if (handleOptionBean.isConfirm()) {
            tvOrderPayBtn.setText("确认收货");
            ViewUtil.showViews(tvOrderPayBtn, hsvOrderBtn, vHsvOrderBtnLine);
            tvOrderPayBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ButtonUtil.isFastDoubleClick(view.getId())) {
                        return;
                    }
                    boolean isNetworkOk = PlatformUtil.checkNetworkIsOk();
                    if (!isNetworkOk) {
                        return;
                    }
                    if (mOnButtonClickListener != null) {
                        mOnButtonClickListener.onConfirmReceiptOrder(mData.getId());
                    }
                }
            });
        } else if (handleOptionBean.isPay()) {
            //去支付
            startTimer(tvOrderPayBtn, mData.getId(), mData.getLatePayTime());
            // By this point startTimer has already set the label: plain pay text when the deadline
            // has passed, otherwise a running countdown.
            ViewUtil.showViews(tvOrderPayBtn, hsvOrderBtn, vHsvOrderBtnLine);
            tvOrderPayBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ButtonUtil.isFastDoubleClick(view.getId())) {
                        return;
                    }
                    boolean isNetworkOk = PlatformUtil.checkNetworkIsOk();
                    if (!isNetworkOk) {
                        return;
                    }
                    // The group and grab flags are strings compared with "1". Any other value,
                    // null included, passes false.
                    PlatformUtil.goOrderPay(mData.getId(), mData.getPayAmount(), mData.getLatePayTime(), "1".equals(mData.getIsGroup()), "1".equals(mData.getIsGrab()));
                }
            });
        }
        // This check and the ones below do not depend on the pay-button chain or on each other, so
        // several buttons can show at once.
        if (handleOptionBean.isCancel()) {
            ViewUtil.showViews(tvOrderCancelBtn, hsvOrderBtn, vHsvOrderBtnLine);
            tvOrderCancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ButtonUtil.isFastDoubleClick(view.getId())) {
                        return;
                    }
                    boolean isNetworkOk = PlatformUtil.checkNetworkIsOk();
                    if (!isNetworkOk) {
                        return;
                    }
                    if (mOnButtonClickListener != null) {
                        mOnButtonClickListener.onCancelOrder(mData.getId());
                    }
                }
            });
        }
        if (handleOptionBean.isUpdateLogistics()) {
            ViewUtil.showViews(tvOrderModifyAddressBtn, hsvOrderBtn, vHsvOrderBtnLine);
            tvOrderModifyAddressBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ButtonUtil.isFastDoubleClick(view.getId())) {
                        return;
                    }
                    boolean isNetworkOk = PlatformUtil.checkNetworkIsOk();
                    if (!isNetworkOk) {
                        return;
                    }
                    if (mOnButtonClickListener != null) {
                        // The order's provider id is passed as the shopId argument.
                        mOnButtonClickListener.onModifyAddress(mData.getId(), mData.getProviderId(), mData.getAddrId());
                    }
                }
            });
        }
        if (handleOptionBean.isComment()) {
            //评价按钮
            tvOrderEvaluatedBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ButtonUtil.isFastDoubleClick(view.getId())) {
                        return;
                    }
                    boolean isNetworkOk = PlatformUtil.checkNetworkIsOk();
                    if (!isNetworkOk) {
                        return;
                    }
                    PlatformUtil.goOrderEvaluate(mData.getOrderProductList(), mData.getId());
                }
            });
            ViewUtil.showViews(tvOrderEvaluatedBtn, hsvOrderBtn, vHsvOrderBtnLine);
        }
        //分享组团
        if (handleOptionBean.isShare()) {
            tvShareJoinGroupBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ButtonUtil.isFastDoubleClick(view.getId())) {
                        return;
                    }
                    boolean isNetworkOk = PlatformUtil.checkNetworkIsOk();
                    if (!isNetworkOk) {
                        return;
                    }
                    // Group orders open the group share screen. Otherwise grab orders open the
                    // grab detail. When neither flag is "1", the tap does nothing.
                    if ("1".equals(mData.getIsGroup())) {
                        PlatformUtil.goGroupShare(mData.getId());
                    } else if ("1".equals(mData.getIsGrab())) {
                        PlatformUtil.goGroupDbDetail(mData.getId());
                    }
                }
            });
            ViewUtil.showViews(tvShareJoinGroupBtn, hsvOrderBtn, vHsvOrderBtnLine);
        }
        //联系客服
        if (handleOptionBean.isCustomService()) {
            tvOrderServiceBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ButtonUtil.isFastDoubleClick(view.getId())) {
                        return;
                    }
                    // Unlike the other buttons, this one has no network check. Each tap builds a
                    // new chat helper from the current user's id, nickname, phone and avatar held
                    // by TCUserMgr.
                    mV5CharUtil = new V5CharUtil(context, 0);
                    mV5CharUtil.initV5Chat(TCUserMgr.getInstance().getUserId(), TCUserMgr.getInstance().getNickname(),
                            TCUserMgr.getInstance().getUserPhone(), TCUserMgr.getInstance().getAvatar());
                    mV5CharUtil.startChatActivity();
                }
            });
            ViewUtil.showViews(tvOrderServiceBtn, hsvOrderBtn, vHsvOrderBtnLine);
        }
        //查看物流
        if (handleOptionBean.isLogistics()) {
            tvOrderLogisticsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ButtonUtil.isFastDoubleClick(view.getId())) {
                        return;
                    }
                    boolean isNetworkOk = PlatformUtil.checkNetworkIsOk();
                    if (!isNetworkOk) {
                        return;
                    }
                    PlatformUtil.goLogistics(mData.getId());
                }
            });
            ViewUtil.showViews(tvOrderLogisticsBtn, hsvOrderBtn, vHsvOrderBtnLine);
        }
    }


    /**
     * The countdown record for one order. latePayTime is kept so the time left can be worked out
     * again on resume. myOnTimerListener is swapped whenever the order is bound to a new view.
     */
    class CountDownBean implements Serializable {
        public RxJavaCountDown mRxJavaCountDown;
        public String latePayTime;
        public MyOnTimerListener myOnTimerListener;

        public CountDownBean(String latePayTime, MyOnTimerListener myOnTimerListener, RxJavaCountDown mRxJavaCountDown) {
            this.latePayTime = latePayTime;
            this.myOnTimerListener = myOnTimerListener;
            this.mRxJavaCountDown = mRxJavaCountDown;
        }
    }


    /**
     * Puts a pay deadline countdown on the pay button for one order, reusing the order's existing
     * timer when there is one.
     */
    private void startTimer(TextView tvOrderPayBtn, String orderId, String latePayTime) {
        long currentSeconds = SystemTimeUtil.getLongCurrentTime();
        long payTimeSeconds = DateUtil.dateToMillis(latePayTime);
        // Time left is the deadline value minus the current time value. Zero or less means the
        // deadline has passed, so the label becomes plain pay text and no timer is touched.
        long timeSeconds = payTimeSeconds - currentSeconds;
        if (timeSeconds <= 0) {
            tvOrderPayBtn.setText("去支付");
            return;
        }
        MyOnTimerListener mMyOnTimerListener = new MyOnTimerListener(tvOrderPayBtn);
        // The tag is set before the timer starts so the very first tick passes the listener's
        // identity check.
        tvOrderPayBtn.setTag(R.id.tvOrderPayBtn, mMyOnTimerListener);
        // The first time an order is seen, a timer is created, started and stored. Later binds
        // keep that timer, point the record at the new listener, and restart it with the freshly
        // computed time left.
        if (!groupTimerMap.containsKey(orderId)) {
            RxJavaCountDown mRxJavaCountDown = new RxJavaCountDown(timeSeconds, mMyOnTimerListener);
            mRxJavaCountDown.startCountDown();
            CountDownBean countDownBean = new CountDownBean(latePayTime, mMyOnTimerListener, mRxJavaCountDown);
            groupTimerMap.put(orderId, countDownBean);
        } else {
            groupTimerMap.get(orderId).myOnTimerListener = mMyOnTimerListener;
            groupTimerMap.get(orderId).mRxJavaCountDown.reStartCountDown(timeSeconds, mMyOnTimerListener);
        }
    }

    /*暂停计时器*/
    public void pauseTimer() {
        // Cancels the timers of the rows currently showing a countdown. The positions stay
        // recorded so resumeTimer can find them again.
        if (showingTimerPositions != null && showingTimerPositions.size() > 0) {
            try {
                Set<Map.Entry<Integer, Integer>> entries = showingTimerPositions.entrySet();
                for (Map.Entry<Integer, Integer> entry : entries) {
                    CountDownBean mCurrentTimer = getCurrentTimer(entry.getKey());
                    if (mCurrentTimer != null && mCurrentTimer.mRxJavaCountDown != null) {
                        RxJavaCountDown mRxJavaCountDown = mCurrentTimer.mRxJavaCountDown;
                        mRxJavaCountDown.cancelCountDown();
                        LogUtils.e("CountDown00000", "pauseTimer 1111111111111111111111   " + mCurrentTimer + " , " + showingTimerPositions.size());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*恢复计时器*/
    public void resumeTimer() {
        // Works out each showing row's time left from the stored deadline, then restarts that
        // row's timer with the listener last stored for it.
        if (showingTimerPositions != null && showingTimerPositions.size() > 0) {
            Set<Integer> integers = showingTimerPositions.keySet();
            for (Integer integer : integers) {
                CountDownBean mCurrentTimer = getCurrentTimer(integer);
                if (mCurrentTimer != null && mCurrentTimer.mRxJavaCountDown != null) {
                    RxJavaCountDown mRxJavaCountDown = mCurrentTimer.mRxJavaCountDown;
                    long currentSeconds = SystemTimeUtil.getLongCurrentTime();
                    long payTimeSeconds = DateUtil.dateToMillis(mCurrentTimer.latePayTime);
                    long timeSeconds = payTimeSeconds - currentSeconds;
                    mRxJavaCountDown.reStartCountDown(timeSeconds, mCurrentTimer.myOnTimerListener);
                    LogUtils.d("CountDown00000", "resumeTimer 1111111111111111111111   " + mCurrentTimer + " , " + showingTimerPositions.size());
                }
            }
        }
    }

    //清空计时器
    public void clearTimer() {
        // Cancels every stored timer and empties the map. After this, the next startTimer call for
        // any order creates a new timer.
        if (groupTimerMap != null && groupTimerMap.size() > 0) {
            Collection<CountDownBean> values = groupTimerMap.values();
            if (values != null && !values.isEmpty()) {
                for (CountDownBean countDownBean : values) {
                    RxJavaCountDown mRxJavaCountDown = countDownBean.mRxJavaCountDown;
                    if (mRxJavaCountDown != null) {
                        LogUtils.e(TAG, "clearTimer 1111111111111111111111   " + mRxJavaCountDown + " , " + groupTimerMap.size());
                        mRxJavaCountDown.cancelCountDown();
                    }
                }
            }
            groupTimerMap.clear();
        }
    }

    /*根据position获取到对应的timer*/
    private CountDownBean getCurrentTimer(int position) {
        // The upper bound compares against the number of rows.
        if (position < 0 || position >= getData().size()) return null;
        // Maps the position to its order id and looks up that order's timer. The result is null
        // when the item is missing or the order has no timer.
        try {
            OrderListBean.OrderItemBean.RecordsBean recordsBean = ListUtil.getItem(getData(), position);
            if (recordsBean != null) {
                return groupTimerMap.get(recordsBean.getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        //开始倒计时的任务
        int position = holder.getAdapterPosition();
        // getAdapterPosition gives -1 for a holder that is not bound to a position, and
        // getCurrentTimer returns null for it.
        CountDownBean mCurrentTimer = getCurrentTimer(position);
        RxJavaCountDown mRxJavaCountDown = null;
        if (mCurrentTimer != null) {
            mRxJavaCountDown = mCurrentTimer.mRxJavaCountDown;
        }
        TextView tvOrderPayBtn = holder.getView(R.id.tvOrderPayBtn);
        // Only orders that already got a timer in startTimer are handled here. Past the deadline,
        // the label becomes plain pay text. Otherwise a new tagged listener takes over the button
        // and the timer restarts, and the position is recorded.
        if (mRxJavaCountDown != null) {
            long currentSeconds = SystemTimeUtil.getLongCurrentTime();
            OrderListBean.OrderItemBean.RecordsBean recordsBean = ListUtil.getItem(getData(), position);
            // The position has already been range-checked by getCurrentTimer, which returned a
            // record for it.
            long payTimeSeconds = DateUtil.dateToMillis(recordsBean.getLatePayTime());
            long timeSeconds = payTimeSeconds - currentSeconds;
            if (timeSeconds <= 0) {
                ViewUtil.setText(tvOrderPayBtn, "去支付");
            } else {
                MyOnTimerListener mMyOnTimerListener = new MyOnTimerListener(tvOrderPayBtn);
                tvOrderPayBtn.setTag(R.id.tvOrderPayBtn, mMyOnTimerListener);
                mCurrentTimer.myOnTimerListener = mMyOnTimerListener;
                mRxJavaCountDown.reStartCountDown(timeSeconds, mMyOnTimerListener);
                if (!showingTimerPositions.containsKey(position)) {
                    showingTimerPositions.put(position, position);
                }
                LogUtils.e(TAG, "reStartTimer .......... " + mRxJavaCountDown);
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        //取消倒计时的任务
        int position = holder.getAdapterPosition();
        // Cancels the countdown and forgets the position. The timer stays in groupTimerMap so it
        // can restart on the next attach.
        CountDownBean mCurrentTimer = getCurrentTimer(position);
        RxJavaCountDown mRxJavaCountDown = null;
        if (mCurrentTimer != null) {
            mRxJavaCountDown = mCurrentTimer.mRxJavaCountDown;
        }
        if (mRxJavaCountDown != null) {
            mRxJavaCountDown.cancelCountDown();
            showingTimerPositions.remove(position);
            LogUtils.d(TAG, "pauseTimer ......... " + mRxJavaCountDown);
        }
    }

    /**
     * Writes the remaining time in front of the pay label on each tick while the button is still
     * bound to this listener. Start and finish are
     * ignored, so after the last tick the button keeps the last time shown.
     */
    class MyOnTimerListener implements RxJavaCountDown.OnTimerListener {

        private TextView tvOrderPayBtn;

        public MyOnTimerListener(TextView tvOrderPayBtn) {
            this.tvOrderPayBtn = tvOrderPayBtn;
        }

        @Override
        public void onTimerStart() {

        }

        @Override
        public void onTimerTick(long millis, RxJavaCountDown.RxCountDownBean mRxCountDownBean) {
            // The tag stored on the button under its own id names the listener that owns it.
            // startTimer and onViewAttachedToWindow set it, and showClickBtn clears it. A tick
            // from any other listener is dropped.
            if (tvOrderPayBtn.getTag(R.id.tvOrderPayBtn) != this) {
                return;
            }
            LogUtils.i(TAG, "onTimerTick ,,,,,,,,,,,,,,   " + DateUtil.millisToMsDate(millis));
            // The label is the formatted time left, then a space, then the pay text.
            ViewUtil.setText(tvOrderPayBtn, DateUtil.millisToMsDate(millis).concat(" 去支付"));
        }

        @Override
        public void onTimerFinish() {

        }
    }

    /**
     * Covers the three actions the host handles: confirm receipt, cancel and modify address. Every
     * other action goes straight to PlatformUtil.
     */
    public interface OnButtonClickListener {
        void onConfirmReceiptOrder(String orderId);

        void onCancelOrder(String orderId);

        /**
         * shopId receives the order's provider id.
         */
        void onModifyAddress(String orderId, String shopId, String addressId);
    }
}
