/*
 * Screen for scheduling a live broadcast preview. The user enters a theme, picks a cover image and
 * an optional preview image, and chooses a start time, then submits. Each picked image is sent to
 * the presenter as request type 1 (cover) or 2 (preview image), and the presenter answers through
 * getDataSuccess or onError, which clear the matching uploading flag and keep the returned string.
 * Submitting is request type 3: it is refused while an upload is running or while the cover or
 * time is missing, and on success it posts RefreshLiveFeaturedEvent and closes the screen.
 */
package com.prirevo.app.ui.activity2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.prirevo.app.R;
import com.prirevo.app.bean.msg.RefreshLiveFeaturedEvent;
import com.prirevo.app.callback.DialogFragmentDismissListener;
import com.prirevo.app.contract.IAddLivePrepareContract;
import com.prirevo.app.contract2.AddLivePreparePresenter;
import com.prirevo.app.databinding.ActivityAddLivePrepareBinding;
import com.prirevo.app.dialog.SureDialog;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.mine.ChoosePhotoUtil;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.LogStatisticsUtils;
import com.prirevo.app.util.PlatformUtil;
import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.github.gzuliyujiang.wheelpicker.DatetimePicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatetimePickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.entity.DatimeEntity;
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DatimeWheelLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.v3.FragmentWaitDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageResultCallbackListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddLivePrepareActivity extends BaseActivity implements View.OnClickListener, IAddLivePrepareContract.IView, DialogFragmentDismissListener {

    private ActivityAddLivePrepareBinding mBinding;
    private ChoosePhotoUtil mCoverDialog;
    private IAddLivePrepareContract.IPresenter mAddLivePreparePresenter;
    /**
     * Collects the submit fields: the time picker writes noticeTheTime as soon as a time is
     * chosen, and saveLivePrePare fills the rest just before the whole object is serialized.
     */
    private AddLivePreparePresenter.ApiParams mParamsObj;
    /**
     * An empty string means no uploaded cover yet; the submit check relies on this, and a new
     * upload clears it back to empty.
     */
    private String mCover = "";
    /**
     * Starts null and is not checked on submit, so a preview may be sent without a preview image.
     */
    public String mPrePareImg;
    private ChoosePhotoUtil mPrepareImgDialog;
    /**
     * Set when an upload request starts and cleared by its success or error callback; while either
     * flag is true, submit is refused.
     */
    private boolean mUploadingCover = false;
    private boolean mUploadingPreImg = false;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AddLivePrepareActivity.class));
    }

    /**
     * 设置默认状态栏
     */
    private void setDefaultImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .navigationBarColorInt(Color.WHITE)
                .navigationBarDarkIcon(true, 1.0f)
                .statusBarDarkFont(true, 0.4f)
                .init();
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        LogStatisticsUtils.pageLog(this);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        setDefaultImmersionBar();
    }

    @Override
    protected void initListener() {
        mBinding.includeBack.flHeaderBack.setOnClickListener(this);
        mBinding.tvAddLivePrepare.setOnClickListener(this);
        mBinding.ivLivePrepareTime.setOnClickListener(this);
        mBinding.tvChooseCover.setOnClickListener(this);
        mBinding.bgAddLivePrepare.setOnClickListener(this);
        mBinding.clPrepareRoomTheme.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The same object is later serialized whole as the submit payload, so any value set here
        // travels with it.
        mParamsObj = new AddLivePreparePresenter.ApiParams("3");
        mCoverDialog = new ChoosePhotoUtil(this, new MyCoverCallback());
        // Unlike the cover picker, the preview-image picker is given the screen's width and
        // height.
        mPrepareImgDialog = new ChoosePhotoUtil(this, DisplayUtil.getScreenWidth(), DisplayUtil.getScreenHeight(), new MyPrepareImgCallback());
        mAddLivePreparePresenter = new AddLivePreparePresenter(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        //回退
        if (id == mBinding.includeBack.flHeaderBack.getId()) {
            onClickBack();
        } else if (id == mBinding.tvAddLivePrepare.getId()) {//提交
            // Returns early on a repeat tap that ButtonUtil treats as too quick, so a double tap
            // does not send two submit requests.
            if (ButtonUtil.isFastDoubleClick(id)) {
                return;
            }
            //先检查网络是否可用
            if (!PlatformUtil.checkNetworkIsOk()) {
                return;
            }
            // Trimmed so that a theme of only spaces is rejected; saveLivePrePare later reads the
            // text untrimmed.
            String etRoomTheme = mBinding.etRoomTheme.getText().toString().trim();
            if (TextUtils.isEmpty(etRoomTheme)) {
                ToastUtils.getInstance().show("请输入直播主题");
                return;
            }
            //判断有没有正在上传封面 或者预告图,或者没有封面预告时间
            if (mUploadingCover) {
                ToastUtils.getInstance().show(getString(R.string.publish_wait_uploading));
                return;
            }
            if (mUploadingPreImg) {
                ToastUtils.getInstance().show("请等待图片上传完成");
                return;
            }
            if (TextUtils.isEmpty(mCover)) {
                ToastUtils.getInstance().show("请上传封面图");
                return;
            }
            if (TextUtils.isEmpty(mParamsObj.noticeTheTime)) {
                ToastUtils.getInstance().show("请选择预告时间");
                return;
            }
            saveLivePrePare();
        } else if (id == mBinding.ivLivePrepareTime.getId()) {//预告时间的日历
            choosePrepareTime();
        } else if (id == mBinding.tvChooseCover.getId()) {//上传封面
            if (!PlatformUtil.checkNetworkIsOk()) {
                return;
            }
            mCoverDialog.show();
        } else if (id == mBinding.bgAddLivePrepare.getId()) {//上传预告图
            //先检查网络是否可用
            if (!AliUtil.isNetworkConnected()) {
                return;
            }
            mPrepareImgDialog.show();
        } else if (id == mBinding.clPrepareRoomTheme.getId()) {//调整房间名字

        }
    }

    /**
     * 完成/提交按钮
     */
    private void saveLivePrePare() {
        mParamsObj.cover = mCover;
        mParamsObj.noticeTheCover = mPrePareImg;
        mParamsObj.roomTheme = mBinding.etRoomTheme.getText().toString();
        // The room name is not entered separately; it is given the same text as the theme.
        mParamsObj.roomName = mParamsObj.roomTheme;
        String json = FastJsonUtils.object2Json(mParamsObj);
        LogUtils.i("saveLivePrePare", "json " + json);
        showLoadingDialog();
        // The submit request carries the whole JSON string in a fresh ApiParams, and request type
        // 3 tells the presenter and getDataSuccess that this is the submit.
        AddLivePreparePresenter.ApiParams paramsObj = new AddLivePreparePresenter.ApiParams();
        paramsObj.json = json;
        mAddLivePreparePresenter.getData(3, paramsObj);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key hides the keyboard and finishes the screen, then the event is still
            // passed to super.
            onClickBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 点击返回键
     */
    private void onClickBack() {
        KeyboardUtil.hideKeyboard(mBinding.includeBack.flHeaderBack);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void getDataSuccess(Object bean, int requestType) {
        // Cover and preview uploads show different loading dialogs, so upload results close both
        // the activity loading dialog and FragmentWaitDialog.
        dismissLoadingDialog();
        switch (requestType) {
            case 1:
                FragmentWaitDialog.dismiss();
                mUploadingCover = false;
                // If the result is not a String, the field stays empty, so the cover still counts
                // as missing and submit keeps refusing.
                if (bean instanceof String) {
                    mCover = (String) bean;
                    GlideUtil.load(this, mCover, mBinding.ivLiveCover, R.drawable.bg_r4_a25_white);
                }
                break;
            case 2:
                FragmentWaitDialog.dismiss();
                mUploadingPreImg = false;
                if (bean instanceof String) {
                    mPrePareImg = (String) bean;
                    GlideUtil.load(this, mPrePareImg, mBinding.bgAddLivePrepare, R.drawable.bg_add_live_prepare);
                }
                break;
            case 3:
                // 发送推荐列表的信息更新
                EventBus.getDefault().post(new RefreshLiveFeaturedEvent());
                finish();
                break;
        }

    }

    @Override
    public void onError(int code) {
        dismissLoadingDialog();
        // Error codes -1 and -2 pair with upload types 1 and 2. Any other code only closes the
        // loading dialog and leaves the screen open, with its inputs kept, for another try.
        switch (code) {
            case -1:
                FragmentWaitDialog.dismiss();
                mUploadingCover = false;
                break;
            case -2:
                FragmentWaitDialog.dismiss();
                mUploadingPreImg = false;
                break;
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_add_live_prepare;
    }

    /**
     * Holds the last picked date and time. It is passed to setRange as the preselected value, so
     * reopening the picker shows the previous choice; it is null on the first open.
     */
    private DatimeEntity mCurrentDatetime = null;

    /**
     * 选择预告时间
     */
    private void choosePrepareTime() {
        DatetimePicker picker = new DatetimePicker(this);
        picker.getCancelView().setVisibility(View.GONE);
        View okView = picker.getOkView();
        GradientDrawable drawable = new GradientDrawable();
        // A radius far larger than half the button height rounds the OK button's ends fully,
        // giving a pill shape.
        drawable.setCornerRadius((okView.getResources().getDisplayMetrics().density * 999));
        drawable.setColor(Color.RED);
        okView.setBackground(drawable);
        DatimeWheelLayout wheelLayout = picker.getWheelLayout();
        picker.setOnDatetimePickedListener(new OnDatetimePickedListener() {
            @Override
            public void onDatetimePicked(int year, int month, int day, int hour, int minute, int second) {
                DateEntity dateEntity = new DateEntity();
                dateEntity.setYear(year);
                dateEntity.setMonth(month);
                dateEntity.setDay(day);
                TimeEntity timeEntity = new TimeEntity();
                timeEntity.setHour(hour);
                timeEntity.setMinute(minute);
                timeEntity.setSecond(second);
                // Created once and then updated in place, so later picks overwrite the same entity
                // that setRange receives.
                if (mCurrentDatetime == null) {
                    mCurrentDatetime = new DatimeEntity();
                }
                mCurrentDatetime.setDate(dateEntity);
                mCurrentDatetime.setTime(timeEntity);
            }

            @Override
            public void onDatetimePickedStr(String year, String month, String day, String hour, String minute, String second) {
                // Builds "year-month-day hour:minute:00" with the seconds always "00"; for
                // example, hour "09" and minute "05" end the string with "09:05:00". noticeTheTime
                // keeps this raw string, while the label shows the form
                // DateUtil.formatDate4AddLivePrepare produces from it.
                StringBuilder sb = new StringBuilder();
                sb.append(year).append("-");
                sb.append(month).append("-");
                sb.append(day).append(" ");
                sb.append(hour).append(":");
                sb.append(minute).append(":");
                sb.append("00");
                mParamsObj.noticeTheTime = sb.toString();
                String timeStr = DateUtil.formatDate4AddLivePrepare(sb.toString());
                ViewUtil.setText(mBinding.tvLivePrepareTime, timeStr);
            }
        });
        wheelLayout.setSelectedTextColor(Color.BLACK);
        wheelLayout.setDateMode(0);
        wheelLayout.setTimeMode(0);
        // Choices range from ten minutes ahead of now up to one year ahead, which keeps a notice
        // time from being in the past.
        wheelLayout.setRange(DatimeEntity.minuteOnFuture(10), DatimeEntity.yearOnFuture(1), mCurrentDatetime);
        wheelLayout.setDateLabel("年", "月", "日");
        wheelLayout.setTimeLabel("时", "分 ", "");
        picker.show();
    }

    @Override
    public void dialogFragmentDismiss() {
        // Reapplies the status and navigation bar styling after a dialog fragment closes.
        setDefaultImmersionBar();
    }

    /**
     * 上传封面相关的回调
     */
    private class MyCoverCallback implements OnImageResultCallbackListener<LocalMedia> {

        @Override
        public void onImageResult(List<LocalMedia> list) {
            if (!ListUtil.isEmpty(list)) {
                // Raising the flag and clearing mCover before the request stops submit from
                // sending the previous cover while the new one is uploading.
                mUploadingCover = true;
                mCover = "";
                LibApplication.getInstance().showLoadingDialog(AddLivePrepareActivity.this);
                AddLivePreparePresenter.ApiParams paramsObj = new AddLivePreparePresenter.ApiParams();
                // Only the first selected item is uploaded, using its cropped path.
                paramsObj.uploadImagePath = list.get(0).getCutPath();
                mAddLivePreparePresenter.getData(1, paramsObj);
            }
        }

        @Override
        public void onImageCancel() {
        }
    }

    /**
     * 上传预告图相关的回调
     */
    private class MyPrepareImgCallback implements OnImageResultCallbackListener<LocalMedia> {

        @Override
        public void onImageResult(List<LocalMedia> list) {
            if (!ListUtil.isEmpty(list)) {
                mUploadingPreImg = true;
                mPrePareImg = "";
                showUploadImgDialog();
                AddLivePreparePresenter.ApiParams paramsObj = new AddLivePreparePresenter.ApiParams();
                paramsObj.uploadImagePath = list.get(0).getCutPath();
                mAddLivePreparePresenter.getData(2, paramsObj);
            }
        }

        @Override
        public void onImageCancel() {
        }
    }

    private void showUploadImgDialog() {
        // A back press on the wait dialog opens a confirmation. Returning true consumes the press,
        // so the wait dialog stays open unless the user confirms.
        FragmentWaitDialog.show(this, "上传图片中...").setOnBackClickListener(new OnBackClickListener() {
            @Override
            public boolean onBackClick() {
                SureDialog sureDialog = new SureDialog(AddLivePrepareActivity.this, "图片上传中，确定要退出吗？", new SureDialog.OnSureDialogListener() {
                    @Override
                    public void onClickSure() {
                        // Confirming closes the wait dialog and leaves the screen even though the
                        // upload request has not reported back.
                        FragmentWaitDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });
                sureDialog.show();
                return true;
            }
        });
    }
}
