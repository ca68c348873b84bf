/*
 * Screen for entering a new delivery address, editing an existing one, or filling the form from
 * pasted text. initView relies on initBundleData having already read the intent extras when it
 * pre-fills the form, and initListener wires the back, save and area controls. Saving validates
 * the fields, then asks the presenter for request 1 (add) or 2 (modify); text recognition sends
 * request 3. Results come back through getDataSuccess and onError, which close the loading dialog
 * each request opened. A successful save posts an EventBus event and closes the screen, while a
 * recognition result fills the fields and matches the region against the address list from
 * DataHelper off the UI thread.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.utils.TextUtils;
import com.prirevo.app.R;
import com.prirevo.app.bean.AddressListBean;
import com.prirevo.app.bean.AddressPurificationInfo;
import com.prirevo.app.bean.msg.AddOrModifyAddressEvent;
import com.prirevo.app.contract.AddOrModifyAddressPresenter;
import com.prirevo.app.contract.IAddOrModifyAddressContract;
import com.prirevo.app.mine.AddressPickerPopup;
import com.prirevo.app.ui.view.AddressRecognitionView;
import com.calrolix.aljs.res.AndroidBug5497Workaround;
import com.calrolix.aljs.res.UIHandlerUtil;
import com.calrolix.aljs.res.addresspicker.AddressBean;
import com.calrolix.aljs.res.addresspicker.DataHelper;
import com.calrolix.aljs.res.addresspicker.PickAddressInterface;
import com.calrolix.lib.base.AppConfig;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

/**
 * Acts as the view side of the add/modify contract; the numeric type passed to presenter.getData
 * selects the request, and the same numbers are checked in getDataSuccess and onError, so they
 * must stay in step with the presenter.
 */
public class AddOrModifyAddressActivity extends BaseActivity implements View.OnClickListener, IAddOrModifyAddressContract.IView {
    private IAddOrModifyAddressContract.IPresenter mModifyAddressPresenter;
    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    //  标题
    private String actTitle;
    /**
     * These three fields are read when saving; validation trims them, but the values sent to the
     * presenter are the untrimmed text.
     */
    private EditText etAddressConsignee, etAddressPhone, etDetailAddress;
    private LinearLayout llAddressArea;
    private TextView tvAddressArea;
    /**
     * Created on the first tap on the area row and reused for every later tap.
     */
    private AddressPickerPopup mAddressPickerPopup;
    private TextView tvSaveAddress;
    //  是否为修改地址
    private boolean isModifyAddress;
    /**
     * Set only from passed-in address info; without it this stays null, and that value is what
     * goes into the success event.
     */
    private String mAddressId;
    /**
     * Kept as a string; the intent extra is replaced by the address info's default flag when
     * address info is present, and the value is passed unchanged to both add and modify requests.
     */
    private String isDefaultAddress;
    private AddressListBean.AddressInfo mAddressInfo;
    private AddressRecognitionView mAddressRecognitionView;
    private ConstraintLayout cl_address_tip;
    private AppCompatImageView icon_address_tip_close;
    /**
     * Hold the region levels matched during the last recognition; each is reset to empty before a
     * new result is processed and filled in level by level as the lookup succeeds.
     */
    private String resultProv, resultCity, resultDistrict, resultTown;

    @Override
    public void initBundleData(Intent intent) {
        actTitle = intent.getStringExtra("key_activity_title");
        isModifyAddress = intent.getBooleanExtra("key_is_modify_address", false);
        isDefaultAddress = intent.getStringExtra("key_is_default_address");
        // The cast sits inside the try, so an extra of another type or one that fails to
        // deserialize leaves mAddressInfo null and the screen opens as an empty form instead of
        // crashing.
        try {
            mAddressInfo = (AddressListBean.AddressInfo) intent.getSerializableExtra("key_address_info");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Applied to the content root so the layout resizes when the soft keyboard opens.
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
        mModifyAddressPresenter = new AddOrModifyAddressPresenter(this);

        fl_header_back = findViewById(R.id.fl_header_back);
        tv_header_title = findViewById(R.id.tv_header_title);
        cl_address_tip = findViewById(R.id.cl_address_tip);
        icon_address_tip_close = findViewById(R.id.icon_address_tip_close);
        icon_address_tip_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //  关闭地址识别提示
                ViewUtil.goneViews(cl_address_tip);
            }
        });
        llAddressArea = findViewById(R.id.llAddressArea);
        tvAddressArea = findViewById(R.id.tvAddressArea);
        mAddressRecognitionView = findViewById(R.id.mAddressRecognitionView);
        mAddressRecognitionView.setOnAddressRecognitionListener(new AddressRecognitionView.OnAddressRecognitionListener() {
            @Override
            public void onRecognitionApi(String text) {
                //  地址识别
                showLoadingDialog();
                // Request type 3 is the recognition call; its result arrives in getDataSuccess as
                // an ExpressExtractBean.
                mModifyAddressPresenter.getData(3, new AddOrModifyAddressPresenter.ApiParams(text));
            }
        });
        tvSaveAddress = findViewById(R.id.tvSaveAddress);
        etAddressPhone = findViewById(R.id.etAddressPhone);
        etAddressConsignee = findViewById(R.id.etAddressConsignee);
        etDetailAddress = findViewById(R.id.etDetailAddress);

        // Default title, replaced by the extra when one was passed.
        tv_header_title.setText("添加收货地址");
        if (!TextUtils.isEmpty(actTitle)) {
            tv_header_title.setText(actTitle);
        }
        if (mAddressInfo != null) {
            // The address info's own flag and id take precedence over the intent extra read in
            // initBundleData.
            isDefaultAddress = String.valueOf(mAddressInfo.getDefaultFlag());
            mAddressId = String.valueOf(mAddressInfo.getId());

            ViewUtil.setText(etAddressConsignee, mAddressInfo.getName());
            ViewUtil.setText(etAddressPhone, mAddressInfo.getPhone());
            ViewUtil.setText(etDetailAddress, mAddressInfo.getAddress());
            // The stored region looks like a serialized array; quotes and brackets are stripped
            // and the rest split on commas, so ["A","B","C","D"] becomes A,B,C,D. The join below
            // always produces four parts separated by three commas; how a missing part is rendered
            // depends on StringUtil.getString.
            String[] mRegion = ListUtil.doSplit(mAddressInfo.getRegion().replaceAll("\"", "").replaceAll("\\[", "").replaceAll("\\]", ""), ",");
            String regionInfo =
                    StringUtil.getString(0, mRegion)
                            .concat(",")
                            .concat(StringUtil.getString(1, mRegion))
                            .concat(",")
                            .concat(StringUtil.getString(2, mRegion)
                                    .concat(",")
                                    .concat(StringUtil.getString(3, mRegion)));
            ViewUtil.setText(tvAddressArea, regionInfo);
        }

        // For a new address, the last located province, city, district and town become the default
        // area, but only when all four are known; this runs after the pre-fill above, so in add
        // mode it overrides an area taken from passed-in info.
        if (!isModifyAddress) {
            StringBuffer stringBuffer = new StringBuffer();
            String province = AppConfig.getInstance().getLocationProvince();
            String city = AppConfig.getInstance().getLocationCity();
            String district = AppConfig.getInstance().getLocationDistrict();
            String street = AppConfig.getInstance().getLocationTown();
            if (!TextUtils.isEmpty(province) &&
                    !TextUtils.isEmpty(city) &&
                    !TextUtils.isEmpty(district) &&
                    !TextUtils.isEmpty(street)) {
                stringBuffer
                        .append(province)
                        .append(",")
                        .append(city)
                        .append(",")
                        .append(district)
                        .append(",")
                        .append(street);
                ViewUtil.setText(tvAddressArea, stringBuffer.toString());
            }
        }
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tvSaveAddress.setOnClickListener(this);
        llAddressArea.setOnClickListener(this);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing one toast; the area is
     * checked as displayed text, so any non-blank value that was picked or recognized passes.
     */
    private boolean checkInputContent() {
        if (TextUtils.isEmpty(etAddressConsignee.getText().toString().trim())) {
            ToastUtils.getInstance().show("请填写收货人");
            return false;
        }
        if (TextUtils.isEmpty(etAddressPhone.getText().toString().trim())) {
            ToastUtils.getInstance().show("请填写手机号码");
            return false;
        }

        // The format check runs only after the empty check has passed, so a blank number gets the
        // fill-in message rather than the incorrect-number one.
        if (!StringUtil.isPhoneNum11(etAddressPhone.getText().toString().trim())) {
            ToastUtils.getInstance().show("请填写正确的手机号");
            return false;
        }
        if (TextUtils.isEmpty(tvAddressArea.getText().toString().trim())) {
            ToastUtils.getInstance().show("请选择地区");
            return false;
        }
        if (TextUtils.isEmpty(etDetailAddress.getText().toString().trim())) {
            ToastUtils.getInstance().show("请填写详细地址");
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_header_back:
                //  返回
                onClickBack();
                break;
            case R.id.llAddressArea:
                //  选择地区
                KeyboardUtil.hideKeyboard(etAddressConsignee);
                showAddressPickerPopup();
                break;
            case R.id.tvSaveAddress:
                //  验证输入
                if (checkInputContent()) {
                    KeyboardUtil.hideKeyboard(etAddressConsignee);
                    // The loading dialog opened here is closed in getDataSuccess or onError.
                    showLoadingDialog();
                    // Modify also sends mAddressId, while add sends the same fields without it;
                    // the area goes out as the comma-separated text shown on screen.
                    if (isModifyAddress) {
                        //  修改
                        mModifyAddressPresenter.getData(2, new AddOrModifyAddressPresenter.ApiParams(mAddressId,
                                etAddressConsignee.getText().toString(),
                                etAddressPhone.getText().toString(), tvAddressArea.getText().toString(),
                                etDetailAddress.getText().toString(), isDefaultAddress));
                    } else {
                        //  添加
                        mModifyAddressPresenter.getData(1, new AddOrModifyAddressPresenter.ApiParams(etAddressConsignee.getText().toString(),
                                etAddressPhone.getText().toString(), tvAddressArea.getText().toString(),
                                etDetailAddress.getText().toString(), isDefaultAddress));
                    }
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                //  返回
                onClickBack();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onClickBack() {
        KeyboardUtil.hideKeyboard(fl_header_back);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hiding the keyboard here also covers exits that do not go through onClickBack.
        KeyboardUtil.hideKeyboard(etAddressConsignee);
    }

    /**
     * Linear scan returning the first child whose name equals the given name exactly; it returns
     * null for an empty list or when nothing matches, which stops the region lookup in
     * getDataSuccess at that level.
     */
    private AddressBean.CityChildsBean getJsonCity(List<AddressBean.CityChildsBean> cityChilds, String name) {
        if (ListUtil.isEmpty(cityChilds)) {
            return null;
        }
        for (int pos = 0; pos < cityChilds.size(); pos++) {
            if (cityChilds.get(pos).getName().equals(name)) {
                return cityChilds.get(pos);
            }
        }
        return null;
    }

    /**
     * Same search as getJsonCity, one level down, over districts.
     */
    private AddressBean.CityChildsBean.CountyChildsBean getJsonDistrict(List<AddressBean.CityChildsBean.CountyChildsBean> districtChilds, String name) {
        if (ListUtil.isEmpty(districtChilds)) {
            return null;
        }
        for (int pos = 0; pos < districtChilds.size(); pos++) {
            if (districtChilds.get(pos).getName().equals(name)) {
                return districtChilds.get(pos);
            }
        }
        return null;
    }

    /**
     * Same search as getJsonCity, over the streets of a district.
     */
    private AddressBean.CityChildsBean.CountyChildsBean.StreetChildsBean getJsonTown(List<AddressBean.CityChildsBean.CountyChildsBean.StreetChildsBean> townChilds, String name) {
        if (ListUtil.isEmpty(townChilds)) {
            return null;
        }
        for (int pos = 0; pos < townChilds.size(); pos++) {
            if (townChilds.get(pos).getName().equals(name)) {
                return townChilds.get(pos);
            }
        }
        return null;
    }

    @Override
    public void getDataSuccess(Object result, int apiType) {
        dismissLoadingDialog();
        if (apiType == 1 ||
                apiType == 2) {
            // Types 1 and 2 share this path: the event carries true and the current address id,
            // then the screen closes.
            EventBus.getDefault().post(new AddOrModifyAddressEvent(true, mAddressId));
            finish();
        } else if (apiType == 3) {
            //  地址识别成功
            resultProv = "";
            resultCity = "";
            resultDistrict = "";
            resultTown = "";
            ViewUtil.setText(tvAddressArea, "");
            ViewUtil.setText(etDetailAddress, "");
            // The presenter must deliver this bean type for request 3, or the cast fails.
            AddressPurificationInfo.ExpressExtractBean expressExtractBean = (AddressPurificationInfo.ExpressExtractBean) result;
            String per = expressExtractBean.getPer();
            String tel = expressExtractBean.getTel();
            String addr_info = expressExtractBean.getAddr_info();
            String prov = expressExtractBean.getProv();
            String city = expressExtractBean.getCity();
            String district = expressExtractBean.getDistrict();
            String town = expressExtractBean.getTown();
            if (!TextUtils.isEmpty(per)) {
                ViewUtil.setText(etAddressConsignee, per);
            }
            if (!TextUtils.isEmpty(tel)) {
                ViewUtil.setText(etAddressPhone, tel);
            }
            if (!TextUtils.isEmpty(addr_info)) {
                ViewUtil.setText(etDetailAddress, addr_info);
            }
            // When all seven parts are empty, the tip is hidden, a failure toast is shown and
            // nothing else happens.
            if (TextUtils.isEmpty(per) &&
                    TextUtils.isEmpty(tel) &&
                    TextUtils.isEmpty(addr_info) &&
                    TextUtils.isEmpty(prov) &&
                    TextUtils.isEmpty(city) &&
                    TextUtils.isEmpty(district) &&
                    TextUtils.isEmpty(town)) {
                ViewUtil.goneViews(cl_address_tip);
                com.hjq.toast.ToastUtils.show("没有识别成功噢");
                return;
            }
            ViewUtil.showViews(cl_address_tip);
            com.hjq.toast.ToastUtils.show("识别成功");
            KeyboardUtil.hideKeyboard(fl_header_back);
            // The address list is loaded on the shared executor, and matching and text updates are
            // posted back to the UI thread; if the list is empty nothing further happens and the
            // area stays cleared.
            AppConfig.getInstance().getFixedExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    final List<AddressBean> addressBeanList = DataHelper.getAddress(AddOrModifyAddressActivity.this);
                    if (ListUtil.isNotEmpty(addressBeanList)) {
                        UIHandlerUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Walks province, city, district and town by exact name, and each
                                // level also needs the parent's child list to be non-empty. The
                                // area text is set only when all four match, so a result with a
                                // known province and city but an unknown district leaves the area
                                // empty, while resultProv and resultCity keep the matched names.
                                for (int pos = 0; pos < addressBeanList.size(); pos++) {
                                    if (addressBeanList.get(pos).getName().equals(prov)) {
                                        resultProv = prov;
                                        //  找到当前的省
                                        AddressBean.CityChildsBean cityChildsBean = getJsonCity(addressBeanList.get(pos).getChilds(), city);
                                        if (cityChildsBean != null) {
                                            resultCity = city;
                                            //  找到当前的市
                                            if (ListUtil.isNotEmpty(cityChildsBean.getChilds())) {
                                                AddressBean.CityChildsBean.CountyChildsBean districtChildsBean = getJsonDistrict(cityChildsBean.getChilds(), district);
                                                if (districtChildsBean != null) {
                                                    resultDistrict = district;
                                                    //  找到当前的区
                                                    if (ListUtil.isNotEmpty(districtChildsBean.getChilds())) {
                                                        AddressBean.CityChildsBean.CountyChildsBean.StreetChildsBean townChildsBean =
                                                                getJsonTown(districtChildsBean.getChilds(), town);
                                                        if (townChildsBean != null) {
                                                            resultTown = town;
                                                            //  找到街道
                                                            StringBuffer stringBuffer = new StringBuffer();
                                                            stringBuffer
                                                                    .append(resultProv)
                                                                    .append(",")
                                                                    .append(resultCity)
                                                                    .append(",")
                                                                    .append(resultDistrict)
                                                                    .append(",")
                                                                    .append(resultTown);
                                                            ViewUtil.setText(tvAddressArea, stringBuffer.toString());
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Stops after the first province with a matching name,
                                        // whether or not the deeper levels matched.
                                        break;
                                    }
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void onError(int apiType) {
        dismissLoadingDialog();
        // The dialog is closed on every error, but only apiType -3 hides the recognition tip.
        if (apiType == -3) {
            ViewUtil.goneViews(cl_address_tip);
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_add_address;
    }

    /**
     * On each show, blur is disabled, the popup is placed at the bottom relative to its anchor,
     * and fresh slide animations are set.
     */
    private void showAddressPickerPopup() {
        if (mAddressPickerPopup == null) {
            mAddressPickerPopup = new AddressPickerPopup(this, new PickAddressInterface() {
                @Override
                public void onOkClick(String address,
                                      List<AddressBean.CityChildsBean.CountyChildsBean.StreetChildsBean> mStreetChilds) {
                    // The picker's address string replaces the area text; the street list is not
                    // used.
                    tvAddressArea.setText(address);
                    mAddressPickerPopup.dismiss();
                }

                @Override
                public void onCancelClick() {
                    mAddressPickerPopup.dismiss();
                }
            });
        }

        // In self-relative units, y going from 1 to 0 slides the popup up from one full own height
        // below its final place; the dismiss animation runs the same path in reverse.
        Animation showAnimation = createTranslateAnimation(0f, 0f,
                1f, 0f);
        Animation dismissAnimation = createTranslateAnimation(0f, 0f,
                0f, 1f);

        mAddressPickerPopup.setBlurBackgroundEnable(false);
        mAddressPickerPopup.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM);
        mAddressPickerPopup.setShowAnimation(showAnimation);
        mAddressPickerPopup.setDismissAnimation(dismissAnimation);
        mAddressPickerPopup.showPopupWindow();
    }

    /**
     * Builds a 500 ms decelerating translation whose four values are fractions of the view's own
     * width and height.
     */
    private Animation createTranslateAnimation(float xFrom, float xTo, float yFrom, float yTo) {
        TranslateAnimation mTranslateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, xFrom, Animation.RELATIVE_TO_SELF, xTo,
                Animation.RELATIVE_TO_SELF, yFrom, Animation.RELATIVE_TO_SELF, yTo);
        mTranslateAnimation.setDuration(500);
        mTranslateAnimation.setInterpolator(new DecelerateInterpolator());
        return mTranslateAnimation;
    }
}
