/*
 * Checks whether an area is already sold at a chosen level. The user taps one of four level labels
 * and picks an area through AreaPicker, which reports back via chooseArea with the picker tab
 * index and area parts. The check button requires a level, an area, and a picker tab index equal
 * to the level's index from getTabIndex. It then sends a JSON CheckAreaParam through the presenter
 * under request code 2. The result list picks one of two messages, shown in an iOS-style dialog
 * whose global style is put back to material when the dialog is dismissed.
 */
package com.prirevo.app.ui.activity2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.prirevo.app.R;
import com.prirevo.app.bean.CheckAreaParam;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.contract2.CheckAreaBuyPresenter;
import com.prirevo.app.databinding.ActivityCheckAreaBuyBinding;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.JAnalyticsUtils;
import com.prirevo.app.util.LogStatisticsUtils;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.view.CheckAreaLabelItemView;
import com.prirevo.app.view.areapicker.AreaPicker;
import com.prirevo.app.view.areapicker.OnAreaResult;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.MessageDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 注释：查一查
 */
public class CheckAreaBuyActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView, OnAreaResult {

    /**
     * Display names of the levels. The same strings are the keys of getLevelApiParam and
     * getTabIndex, and their order in initView gives tab indexes 0 to 3.
     */
    private final static String PRESIDENT_NAME_DISTRICT = "区分公司";
    private final static String DIRECTOR_NAME_PROVINCE = "省分公司";
    private final static String GENERAL_MANAGER_NAME_STREET = "城镇合伙人";
    private final static String DIRECTOR_NAME_CITY = "市分公司";

    private ActivityCheckAreaBuyBinding mBinding;
    private IAppStringContract.IPresenter mCheckAreaBuyPresenter;

    /**
     * Set by tapping a label; empty until then, which blocks the check.
     */
    private String mLevelName;
    /**
     * Picker tab index reported by the latest chooseArea call.
     */
    private int mCurTabIndex;
    /**
     * Every label view created, so that a tap can select one label and clear the others.
     */
    private List<CheckAreaLabelItemView> mLabItemViews = new ArrayList<>();

    private AreaPicker mAreaPicker;

    public static void start(Context context) {
        Intent intent = new Intent(context, CheckAreaBuyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int initLayoutId() {
        setDefaultStatusBar();
        return R.layout.activity_check_area_buy;
    }

    private void setDefaultStatusBar() {
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarColor(R.color.colorAccent).statusBarDarkFont(true).init();
    }

    /**
     * Analytics page tracking starts in onResume and ends in onStop.
     */
    @Override
    protected void onResume() {
        super.onResume();
        JAnalyticsUtils.onPageStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        JAnalyticsUtils.onPageEnd(this);
    }

    @Override
    protected void initView() {
        LogStatisticsUtils.pageLog(this);

        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        mBinding.includeHeader.tvHeaderTitle.setText("查一查");

        mBinding.flowAreaLevel.setMinimumHeight(ResourceUtil.getPx(R.dimen.sw_px_34));
        mBinding.flowAreaLevel.setChildSpacing(ResourceUtil.getPx(R.dimen.sw_px_5));
        mBinding.flowAreaLevel.setRowSpacing(ResourceUtil.getPx(R.dimen.sw_px_10));

        List<String> strings = new ArrayList<>();
        strings.add(DIRECTOR_NAME_PROVINCE);
        strings.add(DIRECTOR_NAME_CITY);
        strings.add(PRESIDENT_NAME_DISTRICT);
        strings.add(GENERAL_MANAGER_NAME_STREET);

        // Clearing first keeps labels and the tracked list from doubling if initView runs again.
        mBinding.flowAreaLevel.removeAllViewsInLayout();
        mLabItemViews.clear();

        for (int i = 0; i < strings.size(); i++) {
            String value = strings.get(i);
            View labelView = createCheckAreaLabelItemView(value);
            mBinding.flowAreaLevel.addView(labelView);
        }
    }

    /**
     * Each label is registered in mLabItemViews. A tap stores its value as mLevelName and marks
     * selected every label whose value equals it.
     */
    private CheckAreaLabelItemView createCheckAreaLabelItemView(String value) {
        final CheckAreaLabelItemView labelView = new CheckAreaLabelItemView(this);
        labelView.setValue(value);
        labelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLevelName = labelView.getValue();
                for (int i = 0; i < mLabItemViews.size(); i++) {
                    CheckAreaLabelItemView itemView = mLabItemViews.get(i);
                    itemView.setItemSelected(StringUtil.equals(mLevelName, itemView.getValue()));
                }
            }
        });

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelView.setLayoutParams(layoutParams);
        mLabItemViews.add(labelView);
        return labelView;
    }

    @Override
    public void initBundleData(Intent intent) {

    }

    @Override
    protected void initData() {
        // Passing this as the callback routes picker results to chooseArea.
        mAreaPicker = new AreaPicker(this, this);
        mCheckAreaBuyPresenter = new CheckAreaBuyPresenter(this);
    }

    @Override
    public void initListener() {
        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);
        mBinding.tvChooseArea.setOnClickListener(this);
        mBinding.tvCheckArea.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mBinding.includeHeader.flHeaderBack.getId()) {
            onClickBack();

        } else if (v.getId() == mBinding.tvChooseArea.getId()) {
            mAreaPicker.showCityPicker();

        } else if (v.getId() == mBinding.tvCheckArea.getId()) {
            // Checks run in order: level, then area text, then match. Example: the province label
            // (index 0) with an area picked on picker tab 2 gives the mismatch toast.
            String areaText = mBinding.tvChooseArea.getText().toString();
            if (TextUtils.isEmpty(mLevelName)) {
                ToastUtils.showBlackToast("请选择要查询的级别");
            } else if (TextUtils.isEmpty(areaText)) {
                ToastUtils.showBlackToast("请选择要查询的地区");
            } else if (mCurTabIndex != getTabIndex()) {
                ToastUtils.showBlackToast("您选择的级别和地区不匹配，\n请重新选择");
            } else {
                CheckAreaParam param = new CheckAreaParam(areaText, getLevelApiParam());
                // The loading dialog opened here is closed in getDataSuccess or onError.
                if (PlatformUtil.checkNetworkIsOk() && ButtonUtil.noFastDoubleClick(v.getId())) {
                    showLoadingDialog();
                    mCheckAreaBuyPresenter.getData(2, FastJsonUtils.object2Json(param));
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes through onClickBack, and the event is still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClickBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onClickBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getDataSuccess(Object object, int requestCode) {
        // The dialog is dismissed before the request code is checked, so any reply closes it.
        dismissLoadingDialog();

        if (requestCode == 2) {
            // A non-empty list shows the sold-out message; an empty list shows the not-yet-sold
            // message.
            List<?> list = (List<?>) object;
            if (ListUtil.isNotEmpty(list)) {
                // DialogSettings.style is global, so it is switched to iOS only while this dialog
                // is up and reset to material on dismiss, leaving other dialogs unchanged.
                DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
                MessageDialog messageDialog = MessageDialog.show(CheckAreaBuyActivity.this, "查询结果", "该地区已售罄", "确定");
                messageDialog.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        DialogSettings.style = DialogSettings.STYLE.STYLE_MATERIAL;
                    }
                });
            } else {
                DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
                MessageDialog messageDialog = MessageDialog.show(CheckAreaBuyActivity.this, "查询结果", "该地区暂未售出", "确定");
                messageDialog.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        DialogSettings.style = DialogSettings.STYLE.STYLE_MATERIAL;
                    }
                });
            }
        }
    }

    @Override
    public void onError(int requestCode) {
        dismissLoadingDialog();
    }

    @Override
    public void chooseArea(int tabIndex, String province, String city, String district, String street) {
        mCurTabIndex = tabIndex;
        StringBuilder sbAreaName = new StringBuilder();
        if(!TextUtils.isEmpty(province)){
            sbAreaName.append(province).append("/");
        }
        if(!TextUtils.isEmpty(city)){
            sbAreaName.append(city).append("/");
        }
        if(!TextUtils.isEmpty(district)){
            sbAreaName.append(district).append("/");
        }
        if(!TextUtils.isEmpty(street)){
            sbAreaName.append(street).append("/");
        }
        if(sbAreaName.length() > 1){
            sbAreaName.deleteCharAt(sbAreaName.length() - 1);
        }

        mBinding.tvChooseArea.setText(sbAreaName.toString());
    }

    /**
     * Maps the selected display name to the value the API expects. An unknown or empty name gives
     * "".
     */
    private String getLevelApiParam() {
        if (DIRECTOR_NAME_PROVINCE.equals(mLevelName)) {
            return "director";
        } else if (DIRECTOR_NAME_CITY.equals(mLevelName)) {
            return "founder";
        } else if (PRESIDENT_NAME_DISTRICT.equals(mLevelName)) {
            return "president";
        } else if (GENERAL_MANAGER_NAME_STREET.equals(mLevelName)) {
            return "generalManager";
        } else {
            return "";
        }
    }

    /**
     * Index expected from the area picker for the selected level: 0 province, 1 city, 2 district,
     * 3 street. It gives -1 when no level matches, but onClick rejects an empty level before
     * comparing.
     */
    private int getTabIndex() {
        if (DIRECTOR_NAME_PROVINCE.equals(mLevelName)) {
            return 0;
        } else if (DIRECTOR_NAME_CITY.equals(mLevelName)) {
            return 1;
        } else if (PRESIDENT_NAME_DISTRICT.equals(mLevelName)) {
            return 2;
        } else if (GENERAL_MANAGER_NAME_STREET.equals(mLevelName)) {
            return 3;
        } else {
            return -1;
        }
    }
}
