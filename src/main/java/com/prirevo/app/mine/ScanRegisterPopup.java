/*
 * Registration form shown after a scan. It collects a phone number with a selectable country
 * calling code and an address, which is prefilled from the stored location and can be changed with
 * an address picker. Submitting checks the inputs, builds a JSON body and posts it to
 * bindingMember. On success it publishes a login event and continues handling the saved scan
 * result with the host activity. countryCode and curCountryCodeFlag are written by the area-code
 * picker and read both by the phone-length check and by the picker's starting selection.
 */
package com.prirevo.app.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.prirevo.app.R;
import com.prirevo.app.api.AlApiService;
import com.prirevo.app.bean.PhoneAreaCodeBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.ApiService;
import com.prirevo.app.util.AppScanUtil;
import com.prirevo.app.util.PhoneAreaCodeUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.UserLoginUtil;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.calrolix.aljs.res.addresspicker.AddressBean;
import com.calrolix.aljs.res.addresspicker.PickAddressInterface;
import com.calrolix.lib.base.AppConfig;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.livelib.live.login.LoginBean;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

public class ScanRegisterPopup extends BasePopupWindow implements View.OnClickListener {

    private EditText etRegisterPhone;
    private TextView tvChoosePhoneAreaCode;
    private LinearLayout llChoosePhoneAreaCode;
    private ArrayList<String> mAreaCodeNameList = new ArrayList<>();
    private ChoosePhoneAreaCodeUtil mChoosePhoneAreaCodeUtil;
    private List<PhoneAreaCodeBean> mPhoneAreaCodeList = new ArrayList<>();
    /**
     * countryCode defaults to "86". curCountryCodeFlag holds the last picked code followed by its
     * Chinese country name, and stays null until a pick.
     */
    private String countryCode = "86", curCountryCodeFlag;
    private String scanResult, referrerSn;
    /**
     * Holds the running bindingMember subscription so it can be disposed once a result or an error
     * arrives.
     */
    private Disposable mDisposable;
    private FragmentActivity activity;

    @Override
    public void onViewCreated(View contentView) {
        // Reset on each view creation. The list is seeded with one bean built from "86", so the
        // name list is not empty before any fetch.
        countryCode = "86";
        mChoosePhoneAreaCodeUtil = new ChoosePhoneAreaCodeUtil(contentView.getContext());
        mAreaCodeNameList = new ArrayList<>();
        mPhoneAreaCodeList = new ArrayList<>();
        mPhoneAreaCodeList.add(new PhoneAreaCodeBean(countryCode));
        for (int i = 0; i < mPhoneAreaCodeList.size(); i++) {
            mAreaCodeNameList.add(mPhoneAreaCodeList.get(i).getCountryChinese());
        }

        etRegisterPhone = contentView.findViewById(R.id.etRegisterPhone);
        tvChoosePhoneAreaCode = contentView.findViewById(R.id.tvChoosePhoneAreaCode);
        llChoosePhoneAreaCode = contentView.findViewById(R.id.llChoosePhoneAreaCode);
        llChoosePhoneAreaCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View poV) {
                // When the network check fails, the tap does nothing and no message is shown.
                if (PlatformUtil.checkNetworkIsOk()) {
                    PhoneAreaCodeUtil.getPhoneAreaCode(poV.getContext(), new PhoneAreaCodeUtil.OnPhoneAreaCodeCallBack() {
                        @Override
                        public void phoneAreaCodeResult(List<PhoneAreaCodeBean> list) {
                            // Both lists are cleared and rebuilt in the same loop, so name i
                            // always belongs to bean i. PhoneAreaCodeSelectListener depends on
                            // this.
                            mPhoneAreaCodeList.clear();
                            mAreaCodeNameList.clear();
                            mPhoneAreaCodeList.addAll(list);
                            int currentItem = 0;
                            for (int i = 0; i < mPhoneAreaCodeList.size(); i++) {
                                PhoneAreaCodeBean data = mPhoneAreaCodeList.get(i);
                                mAreaCodeNameList.add(data.getCountryChinese());
                                // Matches, for example, "86" plus its country name against the
                                // stored flag. The last match wins. With no match, such as before
                                // the first pick, the picker opens at index 0.
                                if (StringUtil.equals(data.getCountryCode() + data.getCountryChinese(), curCountryCodeFlag)) {
                                    currentItem = i;
                                }
                            }
                            mChoosePhoneAreaCodeUtil.showTextPicker(mAreaCodeNameList, currentItem, new PhoneAreaCodeSelectListener());
                        }
                    });
                }
            }
        });

        /*
         *选择地址
         * */
        TextView tvRegisterAddress = contentView.findViewById(R.id.tvRegisterAddress);
        AddressPickerUtil mAddressPickerUtil = new AddressPickerUtil(getContext());
        PickAddressInterface mPickAddressInterface = new PickAddressInterface() {
            @Override
            public void onOkClick(String address, List<AddressBean.CityChildsBean.CountyChildsBean.StreetChildsBean> streetBeans) {
                // Replaces the prefilled text with the picked address; the street list is not
                // used.
                tvRegisterAddress.setText(address);
                mAddressPickerUtil.hideAddressPickerPopup();
            }

            @Override
            public void onCancelClick() {
                mAddressPickerUtil.hideAddressPickerPopup();
            }
        };
        //定位
        StringBuffer mAddressBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(AppConfig.getInstance().getLocationProvince())) {
            mAddressBuffer.append(AppConfig.getInstance().getLocationProvince());
            mAddressBuffer.append(",");
        }
        if (!TextUtils.isEmpty(AppConfig.getInstance().getLocationCity())) {
            mAddressBuffer.append(AppConfig.getInstance().getLocationCity());
            mAddressBuffer.append(",");
        }
        if (!TextUtils.isEmpty(AppConfig.getInstance().getLocationDistrict())) {
            mAddressBuffer.append(AppConfig.getInstance().getLocationDistrict());
            mAddressBuffer.append(",");
        }
        if (!TextUtils.isEmpty(AppConfig.getInstance().getLocationTown())) {
            mAddressBuffer.append(AppConfig.getInstance().getLocationTown());
        }
        tvRegisterAddress.setText(mAddressBuffer.toString());
        mAddressPickerUtil.setCallBack(mPickAddressInterface);
        tvRegisterAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAddressPickerUtil.showAddressPickerPopup();
            }
        });

        TextView tvScanRegister = contentView.findViewById(R.id.tvScanRegister);

        AppCompatImageView iv_close_scan_register_dialog = contentView.findViewById(R.id.iv_close_scan_register_dialog);

        iv_close_scan_register_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the phone field's window token, since the close icon may not be the view
                // holding the keyboard.
                KeyboardUtil.hideKeyboard(etRegisterPhone.getWindowToken());
                dismiss();
            }
        });

        /*
         *立即注册
         * */
        tvScanRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: network, non-empty phone, 11 digits when the code is 86,
                // then non-empty address. The first failure shows a toast and returns with the
                // popup still open.
                if (!AliUtil.isNetworkConnected()) {
                    ToastUtils.getInstance().show("无网络");
                    return;
                }
                String registerPhone = etRegisterPhone.getText().toString().trim();
                if (TextUtils.isEmpty(registerPhone)) {
                    ToastUtils.getInstance().show("请输入手机号");
                    return;
                }
                // Only code 86 checks the length. For example, a 10-digit number is rejected under
                // 86 but accepted under any other code.
                if (!TextUtils.isEmpty(registerPhone)
                        && "86".equals(countryCode)
                        && registerPhone.length() != 11) {
                    ToastUtils.getInstance().show("请输入正确的手机号码");
                    return;
                }
                String addressTxt = tvRegisterAddress.getText().toString().trim();
                if (TextUtils.isEmpty(addressTxt)) {
                    ToastUtils.getInstance().show("请选择地址");
                    return;
                }
                // 用 JSONObject 组装，保证输入中的引号等字符被正确转义
                JSONObject customers = new JSONObject();
                try {
                    // The untrimmed text is sent; the trimmed copies above are used only for the
                    // checks.
                    customers.put("address", tvRegisterAddress.getText().toString());
                    customers.put("phone", etRegisterPhone.getText().toString());
                    // String.valueOf turns a null referrerSn into the text "null" rather than
                    // leaving the field out.
                    customers.put("referrerSn", String.valueOf(referrerSn));
                    customers.put("countryCode", String.valueOf(countryCode));
                } catch (JSONException e) {
                    // If a put fails, the object is still sent with the fields it already holds.
                    e.printStackTrace();
                }
                String customersJson = customers.toString();
                bindingMember(customersJson);
                // The popup closes as soon as the request starts; the outcome is reported only
                // through toasts and the scan handling.
                dismiss();
                KeyboardUtil.hideKeyboard(etRegisterPhone.getWindowToken());
            }
        });
    }

    public ScanRegisterPopup(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /*
     *绑定注册
     * */
    private void bindingMember(String customersJson) {
        // Both _onNext and _onError dismiss this loading dialog, so every finished request hides
        // it.
        LibApplication.getInstance().showLoadingDialog(activity);
        // Uses okhttp3's create(MediaType, String) form to send the JSON string as the body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                customersJson);
        AlApiService apiService = ApiService.getInstance().initService(AlApiService.class);
        RxManager.getInstance().doSubscribe(apiService.bindingMember(requestBody), new RxSubscriber<HttpResult<LoginBean>>(true) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // Keeps the disposable so the handlers below can dispose it and clear the field.
                mDisposable = disposable;
            }

            @Override
            protected void _onNext(HttpResult<LoginBean> result) {
                LibApplication.getInstance().dismissLoadingDialog(activity);
                if (mDisposable != null) {
                    mDisposable.dispose();
                    mDisposable = null;
                }
                // Success needs code 0 and non-null data. Otherwise the server message is shown
                // and _onError is called to hide the loading dialog and dispose.
                if (result.getCode() == 0 && result.getData() != null) {
                    UserLoginUtil.postLoginSuccessEvent(result.getData());
                    // Continues with the result saved by setScanResult, which is null if that
                    // setter was never called.
                    AppScanUtil.doScanResult(activity, scanResult);
                    ToastUtils.getInstance().show("注册成功");
                } else {
                    ToastUtils.getInstance().show(result.getMsg());
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                // Shows msg as a toast after the superclass has handled it.
                ToastUtils.getInstance().show(msg);
            }

            @Override
            protected void _onError() {
                LibApplication.getInstance().dismissLoadingDialog(activity);
                if (mDisposable != null) {
                    mDisposable.dispose();
                    mDisposable = null;
                }
            }

            @Override
            protected int _onResultCode(HttpResult<LoginBean> result) {
                // Passes the server code through unchanged.
                return result.getCode();
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_scan_register_dialog);
    }

    //填入手机号
    public void setPhone(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            etRegisterPhone.setText(phone);
        }
    }

    //保存扫码结果，注册成功后继续处理
    public void setScanResult(String scanResult) {
        this.scanResult = scanResult;
    }

    //推荐人编号
    public void setReferrerSn(String referrerSn) {
        this.referrerSn = referrerSn;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * options1 is an index into mPhoneAreaCodeList, kept in step with the names shown in the
     * picker. Picking index i with code "852" shows "+852" and sets the flag to "852" followed by
     * that country's name. The two try blocks are independent: if the name lookup fails,
     * countryChinese stays null, and if the second block fails, countryCode keeps its previous
     * value.
     */
    private class PhoneAreaCodeSelectListener implements OnOptionsSelectListener {
        @Override
        public void onOptionsSelect(int options1, int options2, int options3, View v) {
            String countryChinese = null;
            try {
                countryChinese = mPhoneAreaCodeList.get(options1).getCountryChinese();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                countryCode = mPhoneAreaCodeList.get(options1).getCountryCode();
                tvChoosePhoneAreaCode.setText("+" + countryCode);
                curCountryCodeFlag = countryCode + countryChinese;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
