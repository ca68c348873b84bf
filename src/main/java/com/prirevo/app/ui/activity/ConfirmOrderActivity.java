/*
 * Builds the order confirmation screen from goods passed in a sticky EventBus event. A single
 * CartCheckParam collects everything the user picks: address, pickup store, coupon, red-packet
 * choice and remark. After each change it is serialized again and sent as a cart-check request,
 * whose response redraws the goods rows, coupon label, red-packet label and amounts. Address and
 * store pickers are other screens that report back through EventBus events. Submitting sends the
 * same parameter object; on success the code opens payment with the returned order id, price and
 * deadline, then finishes.
 */
package com.prirevo.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prirevo.app.R;
import com.prirevo.app.bean.AddressListBean;
import com.prirevo.app.bean.CartCheckBean;
import com.prirevo.app.bean.CartCheckParam;
import com.prirevo.app.bean.DefaultAddressBean;
import com.prirevo.app.bean.OrderSubmitBean;
import com.prirevo.app.bean.QddAddressListBean;
import com.prirevo.app.bean.SelfPickStoresListBean;
import com.prirevo.app.bean.msg.ChooseSelfPickStoresEvent;
import com.prirevo.app.bean.msg.ConfirmOrderMessageEvent;
import com.prirevo.app.bean.msg.IsRedPacketEvent;
import com.prirevo.app.bean.msg.ModifyAddress4OrderConfirmEvent;
import com.prirevo.app.bean.msg.ModifyQddAddress4OrderConfirmEvent;
import com.prirevo.app.contract.ConfirmOrderPresenter;
import com.prirevo.app.dialog.CanUseCouponPopup;
import com.prirevo.app.contract.IConfirmOrderContract;
import com.prirevo.app.sku.RedPacketDeductionsPopup;
import com.prirevo.app.ui.activity2.CheckAreaBuyActivity;
import com.prirevo.app.ui.activity2.PickStoresListActivity;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.PlatformUtil;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单：购物车结算或立即购买（ConfirmOrderMessageEvent 粘性事件带来商品），选择收货地址或自提点、优惠券和红包抵扣，提交后去支付
 */
public class ConfirmOrderActivity extends BaseActivity implements View.OnClickListener, IConfirmOrderContract.IView {

    private TextView tvAddressName;
    private TextView tvAddressDetail;
    private LinearLayout llOrderGoods;
    private TextView tvGoodsAmount;
    private TextView tvChooseCoupon;
    private TextView tvPayAmount;
    private EditText etOrderRemark;
    private IConfirmOrderContract.IPresenter mConfirmOrderPresenter;
    private ConfirmOrderMessageEvent mConfirmOrderEvent;
    /**
     * Shared request body for cart check and submit; every selection handler writes into it before
     * a new request.
     */
    private CartCheckParam mCartCheckParam = new CartCheckParam();
    /**
     * Payable amount from the latest cart check.
     */
    private String mPayAmount;
    /**
     * Rebuilt on every cart check, so the coupon popup always lists the latest server result.
     */
    private List<CartCheckBean.CanUseCouponBean> mCanUseCouponList = new ArrayList<>();
    //优惠券弹框里选中的位置，-1 未选
    private int mCouponPosition = -1;
    private CanUseCouponPopup mCanUseCouponPopup;
    private TextView tvPickStore;
    private TextView tvUseRedPacket;
    //选中的自提点，未选为配送
    private SelfPickStoresListBean.DataBean mPickStore;
    //结算可用的红包抵扣金额和商品图片，给红包抵扣框用
    private String mRedPacketAmount;
    private List<String> mGoodsImages = new ArrayList<>();
    /**
     * Created on first use and reused afterwards.
     */
    private RedPacketDeductionsPopup mRedPacketDeductionsPopup;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tvHeaderTitle)).setText("确认订单");
        tvAddressName = findViewById(R.id.tvAddressName);
        tvAddressDetail = findViewById(R.id.tvAddressDetail);
        llOrderGoods = findViewById(R.id.llOrderGoods);
        tvGoodsAmount = findViewById(R.id.tvGoodsAmount);
        tvChooseCoupon = findViewById(R.id.tvChooseCoupon);
        tvPayAmount = findViewById(R.id.tvPayAmount);
        etOrderRemark = findViewById(R.id.etOrderRemark);
        tvPickStore = findViewById(R.id.tvPickStore);
        tvUseRedPacket = findViewById(R.id.tvUseRedPacket);
    }

    @Override
    protected void initData() {
        // The presenter must exist before registering, since the sticky handler calls it during
        // registration.
        mConfirmOrderPresenter = new ConfirmOrderPresenter(this);
        //商品由粘性事件带来，注册时即收到
        EventBus.getDefault().register(this);
    }

    @Override
    public void initListener() {
        findViewById(R.id.flHeaderBack).setOnClickListener(this);
        findViewById(R.id.llChooseAddress).setOnClickListener(this);
        findViewById(R.id.tvSubmitOrder).setOnClickListener(this);
        tvChooseCoupon.setOnClickListener(this);
        tvPickStore.setOnClickListener(this);
        tvUseRedPacket.setOnClickListener(this);
        findViewById(R.id.tvCheckAreaBuy).setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onConfirmOrderMessageEvent(ConfirmOrderMessageEvent event) {
        // Removed so the goods are not delivered again to this or another subscriber.
        EventBus.getDefault().removeStickyEvent(event);
        mConfirmOrderEvent = event;
        // Copies the purchase context (submit type, goods, video, group and grab fields) into the
        // request body before the first check.
        mCartCheckParam.setSubmitType(event.getSubmitType());
        mCartCheckParam.setSubmitOrderProductDTOS(event.getSubmitDTOSList());
        mCartCheckParam.setVideoId(event.getVideoId());
        mCartCheckParam.setIsGroup(event.getIsGroup());
        mCartCheckParam.setGroupType(event.getGroupType());
        mCartCheckParam.setGroupId(event.getGroupId());
        mCartCheckParam.setIsGrab(event.getIsGrab());
        // One dialog covers both requests below; the first response to arrive dismisses it.
        showLoadingDialog();
        mConfirmOrderPresenter.getData(ConfirmOrderPresenter.TYPE_CART_CHECK, new ConfirmOrderPresenter.ApiParams(new Gson().toJson(mCartCheckParam)));
        //Qdd 商品用 Qdd 地址库
        mConfirmOrderPresenter.getData(event.isQddPrd() ? ConfirmOrderPresenter.TYPE_QDD_ADDRESS_LIST : ConfirmOrderPresenter.TYPE_GET_DEFAULT_ADDRESS, null);
    }

    /**
     * 地址列表里选中的收货地址
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyAddressEvent(ModifyAddress4OrderConfirmEvent event) {
        setAddress(event.getAddressInfo());
    }

    /**
     * Qdd 地址列表里选中的收货地址
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyQddAddressEvent(ModifyQddAddress4OrderConfirmEvent event) {
        setQddAddress(event.getAddressInfo());
    }

    private void setQddAddress(QddAddressListBean.AddressInfo addressInfo) {
        // A null address leaves the previous address and labels unchanged.
        if (addressInfo == null) {
            return;
        }
        mCartCheckParam.setAddrId(addressInfo.getId());
        ViewUtil.setText(tvAddressName, addressInfo.getName() + "  " + addressInfo.getPhone());
        // Removes square brackets and double quotes from the region, e.g. ["A","B"] becomes A,B.
        ViewUtil.setText(tvAddressDetail, addressInfo.getRegion().replaceAll("[\\[\\]\"]", "") + " " + addressInfo.getAddress());
    }

    /**
     * 自提点列表里选中（或返回时带回）的自提点：改为到店自提
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseSelfPickStoresEvent(ChooseSelfPickStoresEvent event) {
        // The field is replaced even when the event carries null, but the early return then leaves
        // takeGoodsType, the store id and the label as they were.
        mPickStore = event.getDataBean();
        if (mPickStore == null) {
            return;
        }
        // Set to "1" whenever a store is picked; nothing here sets it back.
        mCartCheckParam.setTakeGoodsType("1");
        mCartCheckParam.setStoreCompaniesId(mPickStore.getId());
        ViewUtil.setText(tvPickStore, "自提点：" + mPickStore.getStoreName() + " " + mPickStore.getDetailedAddress());
    }

    /**
     * 红包抵扣框里选了使用或不使用红包后重新结算
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIsRedPacketEvent(IsRedPacketEvent event) {
        // Stores "1" for use and "2" for not using; the red-packet label and popup test for "1".
        mCartCheckParam.setIsRedPacket(event.isRedPacket() ? "1" : "2");
        showLoadingDialog();
        // Re-checks so the amounts shown reflect the new red-packet choice.
        mConfirmOrderPresenter.getData(ConfirmOrderPresenter.TYPE_CART_CHECK, new ConfirmOrderPresenter.ApiParams(new Gson().toJson(mCartCheckParam)));
    }

    private void setAddress(AddressListBean.AddressInfo addressInfo) {
        if (addressInfo == null) {
            return;
        }
        mCartCheckParam.setAddrId(addressInfo.getId());
        ViewUtil.setText(tvAddressName, addressInfo.getName() + "  " + addressInfo.getPhone());
        ViewUtil.setText(tvAddressDetail, addressInfo.getRegion() + " " + addressInfo.getAddress());
    }

    @Override
    public void onClick(View v) {
        if (ButtonUtil.isFastDoubleClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.flHeaderBack:
                finish();
                break;
            case R.id.llChooseAddress:
                Bundle b = new Bundle();
                b.putBoolean("key_choose_address_order_confirm", true);
                // Qdd goods open the Qdd address list, others the normal list; before the event
                // arrives the normal list is used.
                ARouterUtils.navigation(mConfirmOrderEvent != null && mConfirmOrderEvent.isQddPrd() ? "/app/yyl/QddAddressListActivity" : "/app/yyl/AddressListActivity", b);
                break;
            case R.id.tvChooseCoupon:
                // With no usable coupons from the last check, the tap does nothing.
                if (ListUtil.isEmpty(mCanUseCouponList)) {
                    return;
                }
                // A fresh popup is built on each tap with the current list and selection.
                mCanUseCouponPopup = new CanUseCouponPopup(this, new CanUseCouponPopup.OnCanUseCouponCallBack() {
                    @Override
                    public void canUseCouponCallBack(CartCheckBean.CanUseCouponBean canUseCouponBean, int position) {
                        //选了优惠券（或不使用）后重新结算
                        mCouponPosition = position;
                        // A null bean or the "not use" entry clears the coupon id, so setCartCheck
                        // falls back to the available-count label.
                        mCartCheckParam.setMemberCouponId(canUseCouponBean == null || canUseCouponBean.isNotUseCoupon ? null : canUseCouponBean.getId());
                        showLoadingDialog();
                        mConfirmOrderPresenter.getData(ConfirmOrderPresenter.TYPE_CART_CHECK, new ConfirmOrderPresenter.ApiParams(new Gson().toJson(mCartCheckParam)));
                    }
                });
                mCanUseCouponPopup.setCanUseCouponBeanList(mCanUseCouponList, mCouponPosition);
                mCanUseCouponPopup.showPopupWindow();
                break;
            case R.id.tvPickStore:
                PickStoresListActivity.start(this, mPickStore);
                break;
            case R.id.tvCheckAreaBuy:
                CheckAreaBuyActivity.start(this);
                break;
            case R.id.tvUseRedPacket:
                // An amount at or below zero, as ParseUtil reads it, means no deduction is
                // offered.
                if (ParseUtil.parseDouble(mRedPacketAmount) <= 0) {
                    return;
                }
                if (mRedPacketDeductionsPopup == null) {
                    mRedPacketDeductionsPopup = new RedPacketDeductionsPopup(this);
                }
                // Opens with the current choice pre-set: true only when the stored flag is "1".
                mRedPacketDeductionsPopup.setData("1".equals(mCartCheckParam.getIsRedPacket()), mRedPacketAmount, mGoodsImages);
                mRedPacketDeductionsPopup.showPopup();
                break;
            case R.id.tvSubmitOrder:
                // Blocks submit until the goods event has arrived.
                if (mConfirmOrderEvent == null) {
                    return;
                }
                // An address id is required even when a pickup store has been chosen.
                if (mCartCheckParam.getAddrId() == null) {
                    ToastUtils.getInstance().show("请选择收货地址");
                    return;
                }
                // The remark is read only at submit time, never during cart checks.
                mCartCheckParam.setNote(etOrderRemark.getText().toString().trim());
                showLoadingDialog();
                mConfirmOrderPresenter.getData(ConfirmOrderPresenter.TYPE_SUBMIT_ORDER, new ConfirmOrderPresenter.ApiParams(new Gson().toJson(mCartCheckParam)));
                break;
            default:
                break;
        }
    }

    @Override
    public void getDataSuccess(Object data, int type) {
        // Every success closes the loading dialog, whichever request it answers.
        dismissLoadingDialog();
        switch (type) {
            case ConfirmOrderPresenter.TYPE_CART_CHECK:
                setCartCheck((CartCheckBean) data);
                break;
            case ConfirmOrderPresenter.TYPE_GET_DEFAULT_ADDRESS:
                setAddress(((DefaultAddressBean) data).getData());
                break;
            case ConfirmOrderPresenter.TYPE_QDD_ADDRESS_LIST:
                //默认地址，没有则第一个
                List<QddAddressListBean.AddressInfo> qddAddressList = ((QddAddressListBean) data).getData();
                if (ListUtil.isNotEmpty(qddAddressList)) {
                    QddAddressListBean.AddressInfo qddAddress = qddAddressList.get(0);
                    for (QddAddressListBean.AddressInfo addressInfo : qddAddressList) {
                        if (addressInfo.getDefaultFlag() != 0) {
                            qddAddress = addressInfo;
                            break;
                        }
                    }
                    setQddAddress(qddAddress);
                }
                break;
            case ConfirmOrderPresenter.TYPE_SUBMIT_ORDER:
                OrderSubmitBean.CartOrderPOBean cartOrder = ((OrderSubmitBean) data).getCartOrderPO();
                // Group and grab modes are passed as true only when the original event's values
                // equal "1".
                PlatformUtil.goOrderPay(cartOrder.getId(), cartOrder.getGoodsPrice(), cartOrder.getLatePayTime(),
                        "1".equals(mConfirmOrderEvent.getIsGroup()), "1".equals(mConfirmOrderEvent.getIsGrab()));
                // Closes confirmation so going back from payment does not return to a submitted
                // order.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 结算结果：逐个商品显示名称和数量，以及商品金额和应付金额
     */
    private void setCartCheck(CartCheckBean cartCheckBean) {
        // Views and images are rebuilt from scratch on every check so repeated checks don't
        // duplicate rows.
        llOrderGoods.removeAllViews();
        mGoodsImages.clear();
        if (ListUtil.isNotEmpty(cartCheckBean.getSubmitOrderProductDTOS())) {
            for (CartCheckBean.SubmitOrderProductDTOSBean provider : cartCheckBean.getSubmitOrderProductDTOS()) {
                // Providers with no goods add nothing.
                if (ListUtil.isEmpty(provider.getOrderGoodsDTOS())) {
                    continue;
                }
                for (CartCheckBean.SubmitOrderProductDTOSBean.OrderGoodsDTOSBean goods : provider.getOrderGoodsDTOS()) {
                    TextView tvGoods = new TextView(this);
                    // Each row reads "name xN"; a missing product gives an empty name, e.g. " x2".
                    tvGoods.setText((goods.getProducts() == null ? "" : goods.getProducts().getName()) + " x" + goods.getNumber());
                    llOrderGoods.addView(tvGoods);
                    if (goods.getProducts() != null) {
                        // Images are collected only for goods with product data, so there can be
                        // fewer images than rows.
                        mGoodsImages.add(goods.getProducts().getProductImg());
                    }
                }
            }
        }
        mCanUseCouponList.clear();
        if (ListUtil.isNotEmpty(cartCheckBean.getCanUseCoupon())) {
            mCanUseCouponList.addAll(cartCheckBean.getCanUseCoupon());
        }
        // Shows the discount when a coupon id is set, otherwise how many coupons are usable, e.g.
        // "3张优惠券可用", or nothing.
        if (mCartCheckParam.getMemberCouponId() != null) {
            ViewUtil.setText(tvChooseCoupon, "优惠券 -¥" + cartCheckBean.getCouponAmount());
        } else {
            ViewUtil.setText(tvChooseCoupon, mCanUseCouponList.isEmpty() ? "" : mCanUseCouponList.size() + "张优惠券可用");
        }
        mRedPacketAmount = cartCheckBean.getAvailableRedPacketAmount();
        if (ParseUtil.parseDouble(mRedPacketAmount) <= 0) {
            ViewUtil.setText(tvUseRedPacket, "");
        } else {
            // With an amount available, the label shows the deduction if the flag is "1",
            // otherwise the unused amount.
            ViewUtil.setText(tvUseRedPacket, "1".equals(mCartCheckParam.getIsRedPacket()) ? "红包抵扣 -¥" + mRedPacketAmount : "红包可抵¥" + mRedPacketAmount + "，未使用");
        }
        mPayAmount = cartCheckBean.getPayAmount();
        ViewUtil.setText(tvGoodsAmount, "¥" + cartCheckBean.getGoodsAmount());
        ViewUtil.setText(tvPayAmount, "¥" + mPayAmount);
    }

    @Override
    public void onError(int type) {
        // Errors only close the dialog; the fields keep their last values.
        dismissLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        // Unregisters so no address, store or red-packet events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
