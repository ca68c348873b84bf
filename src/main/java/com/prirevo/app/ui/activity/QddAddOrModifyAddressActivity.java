/*
 * Lets the user fill in a delivery address (consignee, phone, region and detail) either as a new
 * entry or as an edit of an existing one, and submits it through the presenter. Intent extras set
 * the title, the edit flag, the default flag and an optional existing address; initView reads what
 * initBundleData stored, so it expects that order, and prefills the fields from the existing
 * address. The region comes from a bottom popup that also records the chosen area's parent path.
 * Saving validates the inputs, shows a loading dialog and sends request type 2 when editing or
 * type 1 when adding. On success it posts an AddQddAddressMessageEvent and closes; on error it
 * only hides the loading dialog.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.prirevo.app.R;
import com.prirevo.app.bean.QddAddressListBean;
import com.prirevo.app.bean.msg.AddQddAddressMessageEvent;
import com.prirevo.app.contract.AddOrModifyQddAddressPresenter;
import com.prirevo.app.contract.IAddOrModifyQddAddressContract;
import com.prirevo.app.mine.QddAddressPickerPopup;
import com.calrolix.aljs.res.AndroidBug5497Workaround;
import com.calrolix.aljs.res.addresspicker.PickQddAddressView;
import com.calrolix.aljs.res.addresspicker.QddAddressBean;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.SimpleAnimationUtils;

/**
 * Acts as the view side of the add/modify contract, so the presenter reports back through
 * getDataSuccess and onError.
 */
public class QddAddOrModifyAddressActivity extends BaseActivity implements View.OnClickListener, IAddOrModifyQddAddressContract.IView {

    private FrameLayout fl_header_back;
    private TextView tv_header_title, tvSaveQddAddress, tvQddAddressArea;
    private LinearLayout llQddAddressArea;
    private EditText etQddAddressPhone, etQddAddressConsignee, etDetailQddAddress;
    private String actTitle;
    private IAddOrModifyQddAddressContract.IPresenter mModifyAddressPresenter;
    /**
     * Chooses between request type 2 (modify, sends mAddressId) and type 1 (add, no id) when
     * saving.
     */
    private boolean isModifyAddress;
    /**
     * Set only from a passed-in existing address, so in add mode it stays null and the success
     * event carries null.
     */
    private String mAddressId;
    private QddAddressPickerPopup mQddAddressPickerPopup;
    /**
     * isDefaultAddress is passed to the presenter unchanged, and parentPath stays empty until an
     * area is picked in the popup, so an edit saved without re-picking sends an empty parent path.
     */
    private String isDefaultAddress, parentPath = "";
    private QddAddressListBean.AddressInfo mQddAddressInfo;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_add_qdd_address;
    }

    @Override
    public void initBundleData(Intent intent) {
        actTitle = intent.getStringExtra("key_activity_title");
        isModifyAddress = intent.getBooleanExtra("key_is_modify_address", false);
        isDefaultAddress = intent.getStringExtra("key_is_default_address");
        try {
            // The cast sits in a try so a value of the wrong type is logged and leaves
            // mQddAddressInfo null, which then skips the prefill in initView.
            mQddAddressInfo = (QddAddressListBean.AddressInfo) intent.getSerializableExtra("key_qdd_address_info");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        //软键盘挤压底部按钮
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));

        mModifyAddressPresenter = new AddOrModifyQddAddressPresenter(this);

        fl_header_back = findViewById(R.id.fl_header_back);
        tv_header_title = findViewById(R.id.tv_header_title);
        llQddAddressArea = findViewById(R.id.llQddAddressArea);
        tvQddAddressArea = findViewById(R.id.tvQddAddressArea);
        tvSaveQddAddress = findViewById(R.id.tvSaveQddAddress);
        etQddAddressPhone = findViewById(R.id.etQddAddressPhone);
        etQddAddressConsignee = findViewById(R.id.etQddAddressConsignee);
        etDetailQddAddress = findViewById(R.id.etDetailQddAddress);

        // Default title first, replaced by the caller's title only when one was passed.
        tv_header_title.setText("添加收货地址");
        if (!TextUtils.isEmpty(actTitle)) {
            tv_header_title.setText(actTitle);
        }

        if (mQddAddressInfo != null) {
            // The existing record's default flag and id take precedence over the separate
            // default-flag extra.
            isDefaultAddress = String.valueOf(mQddAddressInfo.getDefaultFlag());
            mAddressId = String.valueOf(mQddAddressInfo.getId());
            ViewUtil.setText(etQddAddressConsignee, mQddAddressInfo.getName());
            ViewUtil.setText(etQddAddressPhone, mQddAddressInfo.getPhone());
            ViewUtil.setText(etDetailQddAddress, mQddAddressInfo.getAddress());
            // The stored region is a bracketed, quoted list; stripping quotes and brackets and
            // splitting on commas turns a value like ["X","Y","Z"] into X,Y,Z.
            String region = mQddAddressInfo.getRegion();
            region = region.replaceAll("\"", "");
            region = region.replaceAll("\\[", "");
            region = region.replaceAll("\\]", "");
            String[] strings = ListUtil.doSplit(region, ",");
            // Rebuilds the first three parts joined by commas, the same shape the popup writes
            // into tvQddAddressArea, and that text is later sent as the region.
            String area = StringUtil.getString(0, strings).concat(",")
                    .concat(StringUtil.getString(1, strings)).concat(",")
                    .concat(StringUtil.getString(2, strings));

            ViewUtil.setText(tvQddAddressArea, area);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tvSaveQddAddress.setOnClickListener(this);
        llQddAddressArea.setOnClickListener(this);
    }

    //判断页面输入内容
    private boolean checkInputContent() {
        // Checks fields in screen order and stops at the first empty one with a toast; trim makes
        // whitespace-only input count as empty, and the area text is non-empty only after a pick
        // or a prefill.
        if (TextUtils.isEmpty(etQddAddressConsignee.getText().toString().trim())) {
            ToastUtils.getInstance().show("请填写收货人");
            return false;
        }

        if (TextUtils.isEmpty(etQddAddressPhone.getText().toString().trim())) {
            ToastUtils.getInstance().show("请填写手机号码");
            return false;
        }

        if (TextUtils.isEmpty(tvQddAddressArea.getText().toString().trim())) {
            ToastUtils.getInstance().show("请选择地区");
            return false;
        }

        if (TextUtils.isEmpty(etDetailQddAddress.getText().toString().trim())) {
            ToastUtils.getInstance().show("请填写详细地址");
            return false;
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_header_back:
                finish();
                break;
            case R.id.llQddAddressArea:
                // Hides the keyboard first so it does not cover the popup that slides up from the
                // bottom.
                KeyboardUtil.hideKeyboard(etQddAddressConsignee);
                showQddAddressPickerPopup();
                break;
            case R.id.tvSaveQddAddress:
                if (checkInputContent()) {
                    KeyboardUtil.hideKeyboard(etQddAddressConsignee);
                    // The loading dialog shown here is dismissed in getDataSuccess or onError; the
                    // raw, untrimmed text is sent.
                    showLoadingDialog();
                    if (isModifyAddress) {
                        //修改
                        mModifyAddressPresenter.getData(2, new AddOrModifyQddAddressPresenter.ApiParams(mAddressId,
                                etQddAddressConsignee.getText().toString(), etQddAddressPhone.getText().toString(),
                                tvQddAddressArea.getText().toString(), etDetailQddAddress.getText().toString(),
                                isDefaultAddress, parentPath));
                    } else {
                        //添加
                        mModifyAddressPresenter.getData(1, new AddOrModifyQddAddressPresenter.ApiParams(
                                etQddAddressConsignee.getText().toString(), etQddAddressPhone.getText().toString(),
                                tvQddAddressArea.getText().toString(), etDetailQddAddress.getText().toString(),
                                isDefaultAddress, parentPath));
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KeyboardUtil.hideKeyboard(etQddAddressConsignee);
    }

    @Override
    public void getDataSuccess(Object data, int requestType) {
        if (requestType == 1 || requestType == 2) {
            // The list screen subscribes to this event and reloads with request type 4, which lets
            // it pick up the edited record by id.
            EventBus.getDefault().post(new AddQddAddressMessageEvent(true, mAddressId));
            dismissLoadingDialog();
            finish();
        }
    }

    @Override
    public void onError(int errorCode) {
        dismissLoadingDialog();
    }

    //显示选择地区弹窗
    private void showQddAddressPickerPopup() {
        Animation showAnimation = SimpleAnimationUtils.getDefaultScaleAnimation(true);
        Animation dismissAnimation = SimpleAnimationUtils.getDefaultScaleAnimation(false);

        // The popup is built once and reused; its listener writes parentPath and the area text
        // back into this activity.
        if (mQddAddressPickerPopup == null) {
            mQddAddressPickerPopup = new QddAddressPickerPopup(QddAddOrModifyAddressActivity.this, new PickQddAddressView.PickQddAddressListener() {
                @Override
                public void onOkClick(String address, String areaName, List<QddAddressBean.CityListBean.AreaListBean> mAreaListBean) {
                    // Only when an area whose name equals areaName is found are parentPath and the
                    // displayed text updated; with an empty list or no match the old values stay,
                    // but the popup is still dismissed.
                    if (ListUtil.isNotEmpty(mAreaListBean)) {
                        for (int i = 0; i < mAreaListBean.size(); i++) {
                            if (mAreaListBean.get(i).getName().equals(areaName)) {
                                parentPath = mAreaListBean.get(i).getParentPath();
                                tvQddAddressArea.setText(address);
                                break;
                            }
                        }
                    }
                    mQddAddressPickerPopup.dismiss();
                }

                @Override
                public void onCancelClick() {
                    mQddAddressPickerPopup.dismiss();
                }
            });
        }

        // Offsets are fractions of the popup's own height: showing starts one full height below
        // (1f) and slides to 0f, and dismissing does the reverse.
        Animation animationShowFromBottom = createTranslateAnimation(0f, 0f, 1f, 0f);
        Animation animationDismissFromBottom = createTranslateAnimation(0f, 0f, 0f, 1f);
        // These settings are reapplied on every show, so both animations are fresh instances each
        // time.
        mQddAddressPickerPopup.setBlurBackgroundEnable(false);
        mQddAddressPickerPopup.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM);
        mQddAddressPickerPopup.setShowAnimation(animationShowFromBottom);
        mQddAddressPickerPopup.setDismissAnimation(animationDismissFromBottom);
        mQddAddressPickerPopup.showPopupWindow();
    }

    /**
     * Builds a slide animation measured relative to the animated view, lasting 500 ms and slowing
     * down as it ends.
     */
    private Animation createTranslateAnimation(float fromX, float toX, float fromY, float toY) {
        Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                fromX,
                Animation.RELATIVE_TO_SELF,
                toX,
                Animation.RELATIVE_TO_SELF,
                fromY,
                Animation.RELATIVE_TO_SELF,
                toY);
        anim.setDuration(500);
        anim.setInterpolator(new DecelerateInterpolator());
        return anim;
    }

}
