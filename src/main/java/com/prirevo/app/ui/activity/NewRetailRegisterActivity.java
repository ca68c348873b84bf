/*
 * Registers a new-retail user from a phone number and an address, then closes itself and announces
 * success on EventBus. The phone field is prefilled from the "key_phone" extra, and the address is
 * prefilled from the stored location, with a picker popup to change it. Registering checks the
 * phone, serializes both values to JSON and sends presenter request 1; a success response shows a
 * toast, closes the screen and posts NewRetailRegisterSuccessEvent.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.msg.NewRetailRegisterSuccessEvent;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract.NewRetailRegisterPresenter;
import com.prirevo.app.mine.AddressPickerUtil;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.PlatformUtil;
import com.calrolix.aljs.res.AndroidBug5497Workaround;
import com.calrolix.aljs.res.addresspicker.AddressBean;
import com.calrolix.aljs.res.addresspicker.PickAddressInterface;
import com.calrolix.lib.base.AppConfig;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 新零售注册用户
 */
public class NewRetailRegisterActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView, PickAddressInterface {

    private AppCompatImageView ivBackImage;
    private TextView tvNewRetailRegister;

    private IAppStringContract.IPresenter mNewRetailRegisterPresenter;
    private EditText etUserPhone;

    // 传入的手机号
    private String phone;

    private AddressPickerUtil mAddressPickerUtil;

    private TextView tvUserAddress;


    @Override
    public void initBundleData(Intent intent) {
        // May be null when the extra is absent; initData prefills the field only when it is
        // non-empty.
        phone = intent.getStringExtra("key_phone");
    }

    @Override
    protected void initView() {
        // Applies AndroidBug5497Workaround to the content view so the soft keyboard does not cover
        // the inputs.
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
        ivBackImage = findViewById(R.id.ivBackImage);
        tvNewRetailRegister = findViewById(R.id.tvNewRetailRegister);
        etUserPhone = findViewById(R.id.etUserPhone);
        tvUserAddress = findViewById(R.id.tvUserAddress);
    }

    @Override
    protected void initData() {
        mAddressPickerUtil = new AddressPickerUtil(this, this);
        mNewRetailRegisterPresenter = new NewRetailRegisterPresenter(this);
        // Appends only the non-empty location parts, each followed by a comma except the town; for
        // example, province A, city B and an empty district and town give "A,B,".
        StringBuffer addressStringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(AppConfig.getInstance().getLocationProvince())) {
            addressStringBuffer.append(AppConfig.getInstance().getLocationProvince());
            addressStringBuffer.append(",");
        }
        if (!TextUtils.isEmpty(AppConfig.getInstance().getLocationCity())) {
            addressStringBuffer.append(AppConfig.getInstance().getLocationCity());
            addressStringBuffer.append(",");
        }
        if (!TextUtils.isEmpty(AppConfig.getInstance().getLocationDistrict())) {
            addressStringBuffer.append(AppConfig.getInstance().getLocationDistrict());
            addressStringBuffer.append(",");
        }
        if (!TextUtils.isEmpty(AppConfig.getInstance().getLocationTown())) {
            addressStringBuffer.append(AppConfig.getInstance().getLocationTown());
        }
        tvUserAddress.setText(addressStringBuffer.toString());


        // Prefills the phone passed in, which the user can still edit before registering.
        if (!TextUtils.isEmpty(phone)) {
            ViewUtil.setText(etUserPhone, phone);
        }

    }

    @Override
    public void initListener() {
        ivBackImage.setOnClickListener(this);
        tvNewRetailRegister.setOnClickListener(this);
        tvUserAddress.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBackImage:
                onClickBack();
                break;
            case R.id.tvNewRetailRegister:
                // Uses ButtonUtil's default double-tap window, so a fast second tap cannot send a
                // second request.
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                // Only the phone is checked; the address text is sent as it stands, even when it
                // is empty.
                if (checkInputContent() && PlatformUtil.checkNetworkIsOk()) {
                    showLoadingDialog();
                    NewRetailRegisterPresenter.RegisterApiParams params = new NewRetailRegisterPresenter.RegisterApiParams(
                            etUserPhone.getText().toString().trim(),
                            tvUserAddress.getText().toString().trim());
                    // The two trimmed values travel as a single JSON string argument to request
                    // code 1.
                    String json = FastJsonUtils.object2Json(params);
                    mNewRetailRegisterPresenter.getData(1, json);
                }
                break;
            case R.id.tvUserAddress:
                mAddressPickerUtil.showAddressPickerPopup();
                break;
            default:
                break;
        }
    }

    private boolean checkInputContent() {
        String phone = etUserPhone.getText().toString().trim();
        // Rejects an empty phone first, then anything that fails the 11-digit check, showing a
        // different toast for each.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.getInstance().show("请输入手机号");
            return false;
        } else if (!StringUtil.isPhoneNum11(phone)) {
            ToastUtils.getInstance().show("请输入正确的手机号码");
            return false;
        }

        return true;
    }

    private void onClickBack() {
        // The keyboard is hidden before finish while the edit text is still attached.
        KeyboardUtil.hideKeyboard(etUserPhone);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onClickBack();
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_new_retail_register;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void getDataSuccess(Object data, int i) {
        dismissLoadingDialog();
        switch (i) {
            case 1:
                showToast("注册成功");
                onClickBack();
                // 通知注册成功
                EventBus.getDefault().post(new NewRetailRegisterSuccessEvent());
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int i) {
        // Every error code only clears the loading dialog, so the user stays on the form with the
        // input intact.
        dismissLoadingDialog();
    }

    @Override
    public void onOkClick(String selectAddress, List<AddressBean.CityChildsBean.CountyChildsBean.StreetChildsBean> streetChildsBeans) {
        // The picker's formatted address replaces the location-based default.
        tvUserAddress.setText(selectAddress);
        mAddressPickerUtil.hideAddressPickerPopup();
    }

    @Override
    public void onCancelClick() {
        mAddressPickerUtil.hideAddressPickerPopup();
    }

    @Override
    public boolean supportClipboardSearch() {
        // Returns false to the base activity's clipboard-search switch for this screen.
        return false;
    }
}
