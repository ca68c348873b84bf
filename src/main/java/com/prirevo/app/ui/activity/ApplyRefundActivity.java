/*
 * Lets the user request a refund, or change an existing refund request, for one product of an
 * order. Product details from the Intent are only displayed, while the order and product ids go
 * straight into an OrderRefundParam that the type and reason popups then fill in. Submitting
 * serialises that param with Gson and sends it through the presenter, with flag 1 when updating
 * and flag 6 for a new request; either success posts RefreshRefundDataEvent and closes the screen.
 * Refund reasons are fetched on demand with flag 2, and a one-item local list stands in when none
 * arrive.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.OrderRefundParam;
import com.prirevo.app.bean.RefundReasonBean;
import com.prirevo.app.bean.msg.RefreshRefundDataEvent;
import com.prirevo.app.contract.ApplyRefundPresenter;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.mine.RefundReasonPopup;
import com.prirevo.app.mine.RefundTypePopup;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.DrawableTextView;
import com.calrolix.aljs.res.AndroidBug5497Workaround;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.SimpleAnimationUtils;

/**
 * 申请退款页面
 */
public class ApplyRefundActivity extends BaseActivity implements View.OnClickListener , IAppStringContract.IView{
    //返回
    private FrameLayout fl_header_back;
    //标题
    private TextView tv_header_title;
    //退款金额
    private TextView tvRefundAmount;
    //退款商品sku
    private TextView tvRefundPrdSku;
    //退款商品名字
    private TextView tvRefundPrdName;
    //退款商品图片
    private AppCompatImageView ivRefundPrdImage;
    //申请退款按钮
    private TextView tvApplyRefundBtn;

    //选择退款类型的布局
    private FrameLayout flChooseRefundType;
    //退款类型
    private DrawableTextView tvRefundType;
    //选择退款原因的布局
    private FrameLayout flChooseRefundReason;
    //退款原因
    private DrawableTextView tvRefundReason;


    private RefundTypePopup mRefundTypePopup;
    private RefundReasonPopup mRefundReasonPopup;
    private List<RefundReasonBean> refundReasonBeanList;
    /**
     * True while refundReasonBeanList is the local one-item fallback rather than fetched data, so
     * the next reason tap fetches again.
     */
    private boolean isTempRefundReasonList;
    /**
     * Index of the last chosen reason, -1 until one is picked; it is handed back to the popup
     * along with the list.
     */
    private int refundReasonPosition = -1;

    //上个页面传过来的我的订单id，子订单id
    private String mOrderId;
    private String mOrderProductId;

    //页面标题
    private String actTitle;
    //退款商品sku
    private String mProductSku;
    //退款商品名字
    private String mProductName;
    //退款商品图片
    private String mProductImage;
    //退款商品退款金额
    private String mProductRefundAmount;

    //申请退款接口参数集合
    private OrderRefundParam orderRefundParam = new OrderRefundParam();

    //是否处于修改退款退货操作的标识,true为修改，false为申请退款退货，默认false
    private boolean isUpdateRefund;

    private IAppStringContract.IPresenter mApplyRefundPresenter;

    @Override
    protected int initLayoutId() {
        // Sets the status bar colour and dark icons and turns off fitting to system windows before
        // the layout id is returned.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.colorAccent)
                .statusBarDarkFont(true).init();
        return R.layout.activity_apply_refund;
    }

    @Override
    public void initBundleData(Intent bundle) {
        actTitle = bundle.getStringExtra("key_activity_title");
        isUpdateRefund = bundle.getBooleanExtra("key_is_update_refund", false);
        mOrderId = bundle.getStringExtra("key_order_id");
        mOrderProductId = bundle.getStringExtra("key_order_product_id");
        mProductSku = bundle.getStringExtra("key_prd_sku");
        mProductName = bundle.getStringExtra("key_prd_name");
        mProductImage = bundle.getStringExtra("key_prd_image");
        mProductRefundAmount = bundle.getStringExtra("key_prd_refund_amount");

        // On update submits, onClick replaces this id with the order product id.
        orderRefundParam.setId(mOrderId);
        orderRefundParam.setOrderProductId(mOrderProductId);
    }

    @Override
    protected void initView() {
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
        fl_header_back = (FrameLayout) findViewById(R.id.fl_header_back);
        tv_header_title =  (TextView) findViewById(R.id.tv_header_title);
        tvRefundAmount = (TextView) findViewById(R.id.tvRefundAmount);
        tvRefundPrdSku = (TextView) findViewById(R.id.tvRefundPrdSku);
        tvRefundPrdName = (TextView) findViewById(R.id.tvRefundPrdName);
        ivRefundPrdImage = (AppCompatImageView) findViewById(R.id.ivRefundPrdImage);
        tvApplyRefundBtn = (TextView) findViewById(R.id.tvApplyRefundBtn);
        tvRefundType = (DrawableTextView) findViewById(R.id.tvRefundType);
        tvRefundReason = (DrawableTextView) findViewById(R.id.tvRefundReason);
        flChooseRefundReason = (FrameLayout) findViewById(R.id.flChooseRefundReason);
        flChooseRefundType = (FrameLayout) findViewById(R.id.flChooseRefundType);
        tv_header_title.setText("申请退款");
        // A title extra overrides the default header text; a null or empty extra keeps it.
        if (!TextUtils.isEmpty(actTitle)) {
            tv_header_title.setText(actTitle);
        }
    }

    @Override
    protected void initData() {
        mApplyRefundPresenter = new ApplyRefundPresenter(this);
        ViewUtil.setText(tvRefundPrdName, mProductName);
        ViewUtil.setText(tvRefundPrdSku, mProductSku);
        ViewUtil.setPriceDoubleTextRmb(tvRefundAmount, mProductRefundAmount);
        GlideUtil.load(ApplyRefundActivity.this, mProductImage, ivRefundPrdImage, R.drawable.bg_image_default);
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tvApplyRefundBtn.setOnClickListener(this);
        flChooseRefundReason.setOnClickListener(this);
        flChooseRefundType.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_header_back:
                finish();
                break;
            case R.id.flChooseRefundType:
                showRefundTypePopup();
                break;
            case R.id.flChooseRefundReason:
                // Uses the cached list only if it is non-empty and was fetched. Otherwise it
                // requests reasons with flag 2, and both success and the -2 error end by opening
                // the popup.
                if (ListUtil.isNotEmpty(refundReasonBeanList) && !isTempRefundReasonList) {
                    showRefundReasonPopup();
                } else {
                    showLoadingDialog();
                    mApplyRefundPresenter.getData(2);
                }

                break;
            case R.id.tvApplyRefundBtn:
                // Taps on the submit button within 500 ms of the previous one are ignored.
                if (ButtonUtil.isFastDoubleClick(v.getId(), 500L)) {return;}
                // Checks the reason text shown on screen, which the reason popup sets together
                // with causeContext; no refund type is required here.
                if (TextUtils.isEmpty(tvRefundReason.getText().toString().trim())) {
                    ToastUtils.getInstance().show("请选择退款原因");
                } else {
                        // When the network check fails, nothing is sent and no loading dialog
                        // appears.
                        if (PlatformUtil.checkNetworkIsOk()) {
                            showLoadingDialog();
                            if (isUpdateRefund) {
                                Gson gson = new Gson();
                                // For an update the param's id becomes the order product id before
                                // serialising; the change stays on the object, so a repeat submit
                                // sends the same value.
                                orderRefundParam.setId(orderRefundParam.getOrderProductId());
                                String json = gson.toJson(orderRefundParam);
                                mApplyRefundPresenter.getData(1,json);
                            } else {
                                String json = new Gson().toJson(orderRefundParam);
                                mApplyRefundPresenter.getData(6,json);
                            }

                        }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getDataSuccess(Object data, int flag) {
        dismissLoadingDialog();
        if (flag == 2) {
            // A fetched list clears the fallback flag only when it is non-empty; a null or empty
            // result makes showRefundReasonPopup rebuild the one-item fallback and set the flag
            // again.
            refundReasonBeanList = (List<RefundReasonBean>) data;
            if (ListUtil.isNotEmpty(refundReasonBeanList)) {
                isTempRefundReasonList = false;
            }
            showRefundReasonPopup();
        } else if (flag == 6 || flag == 1) {
            EventBus.getDefault().post(new RefreshRefundDataEvent());
            finish();
        }
    }

    @Override
    public void onError(int flag) {
        dismissLoadingDialog();
        // A failed reason fetch still opens the popup, which then shows the local fallback list.
        if (flag == -2) {
            showRefundReasonPopup();
        }
    }

    /**
     * 出现退款原因popup
     */
    private void showRefundReasonPopup() {
        // Builds the one-item fallback when there is nothing to show, so the popup never opens
        // empty.
        if (ListUtil.isEmpty(refundReasonBeanList)) {
            refundReasonBeanList = new ArrayList<>();
            isTempRefundReasonList = true;
            refundReasonBeanList.add(new RefundReasonBean("不想要了"));
        }
        Animation showAnimation = SimpleAnimationUtils.getDefaultScaleAnimation(true);
        Animation dismissAnimation = SimpleAnimationUtils.getDefaultScaleAnimation(false);
        // The popup and its callback are created once and reused; later calls only pass in the
        // current list and position.
        if (mRefundReasonPopup == null) {
            mRefundReasonPopup = new RefundReasonPopup(this, new RefundReasonPopup.OnRefundReasonCallBack() {
                @Override
                public void refundReasonCallBack(String reason, int position) {
                    // The reason text goes both into the request param and onto the screen, where
                    // the submit check reads it.
                    refundReasonPosition = position;
                    orderRefundParam.setCauseContext(reason);
                    tvRefundReason.setText(reason);
                }
            });
        }

        // Slides in from one full popup height below its resting place, and slides back down the
        // same distance on dismiss.
        showAnimation = createTranslateAnimation(0f, 0f, 1f, 0f);
        dismissAnimation = createTranslateAnimation(0f, 0f, 0f, 1f);
        mRefundReasonPopup.setRefundReasonBeanList(refundReasonBeanList, refundReasonPosition);
        mRefundReasonPopup.setBlurBackgroundEnable(false);
        mRefundReasonPopup.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM);
        mRefundReasonPopup.setShowAnimation(showAnimation);
        mRefundReasonPopup.setDismissAnimation(dismissAnimation);
        mRefundReasonPopup.showPopupWindow();
    }

    /**
     * 出现退款类型popup
     */
    private void showRefundTypePopup() {
        Animation showAnimation = SimpleAnimationUtils.getDefaultScaleAnimation(true);
        Animation dismissAnimation = SimpleAnimationUtils.getDefaultScaleAnimation(false);
        if (mRefundTypePopup == null) {
            mRefundTypePopup = new RefundTypePopup(this, new RefundTypePopup.OnRefundTypeCallBack() {
                @Override
                public void RefundTypeCallBack(String type, String typeName) {
                    // type is the value sent in the request, and typeName is only the label shown.
                    orderRefundParam.setType(type);
                    tvRefundType.setText(typeName);
                }
            });
        }

        showAnimation = createTranslateAnimation(0f, 0f, 1f, 0f);
        dismissAnimation = createTranslateAnimation(0f, 0f, 0f, 1f);
        mRefundTypePopup.setBlurBackgroundEnable(false);
        mRefundTypePopup.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM);
        mRefundTypePopup.setShowAnimation(showAnimation);
        mRefundTypePopup.setDismissAnimation(dismissAnimation);
        mRefundTypePopup.showPopupWindow();
    }

    private Animation createTranslateAnimation(float start_translate_X, float end_translate_X,
                                               float start_translate_Y, float end_translate_Y) {
        // Each offset is a fraction of the popup's own size, so 1f on Y is its full height; the
        // motion lasts 500 ms and slows as it ends.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, start_translate_X,
                Animation.RELATIVE_TO_SELF, end_translate_X,
                Animation.RELATIVE_TO_SELF, start_translate_Y,
                Animation.RELATIVE_TO_SELF, end_translate_Y);
        animation.setDuration(500);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }
}
