/*
 * Shows the signed-in user's grade profile: nickname, registration area, level name, SN and
 * avatar. start() opens the screen only when TCUserMgr reports a login. initView binds the views,
 * and initData then shows a loading dialog and asks the presenter for request type 1. The
 * presenter answers through getDataSuccess or onError, and both dismiss that dialog.
 */
package com.prirevo.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.msg.LoginEvent;
import com.prirevo.app.contract.EcGradePresenter;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.mine.bean.MineInfoBean;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.LogStatisticsUtils;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.login.TCUserMgr;

import org.greenrobot.eventbus.EventBus;

public class ECommerceGradeActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private TextView tvSn;
    private TextView tvCopySn;
    private AppCompatImageView ivAvatar;
    private TextView tvNickName;
    private TextView tvAreaRegister;
    private TextView tvLevelName;
    private IAppStringContract.IPresenter mEcGradePresenter;

    /**
     * Needs a login. Without one it opens nothing and posts a LoginEvent on the default EventBus.
     * The context must be an Activity, or the cast for the transition override throws.
     */
    public static void start(Context context) {
        if (TCUserMgr.getInstance().isLogin()) {
            Intent intent = new Intent(context, ECommerceGradeActivity.class);
            context.startActivity(intent);
            ((Activity)context).overridePendingTransition(0, 0);
        } else {
            EventBus.getDefault().post(new LoginEvent());
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_ec_grade;
    }

    @Override
    public void initBundleData(Intent intent) {

    }

    @Override
    protected void initView() {
        LogStatisticsUtils.pageLog(this);
        AliUtil.showNetError();
        fl_header_back = (FrameLayout)findViewById(R.id.fl_header_back);
        tv_header_title = (TextView)findViewById(R.id.tv_header_title);
        // The title is set to an empty string, so the header shows no text.
        tv_header_title.setText("");
        tvCopySn = (TextView)findViewById(R.id.tvCopySn);

        ivAvatar = (AppCompatImageView)findViewById(R.id.ivAvatar);

        tvNickName = (TextView)findViewById(R.id.tvNickName);
        tvAreaRegister = (TextView)findViewById(R.id.tvAreaRegister);
        tvLevelName = (TextView)findViewById(R.id.tvLevelName);
        tvSn = (TextView)findViewById(R.id.tvSn);


    }

    @Override
    protected void initData() {
        showLoadingDialog();
        // The presenter exists only from this point, so results arrive after initData. The 1
        // passed here is the type that getDataSuccess checks.
        mEcGradePresenter = new EcGradePresenter(this);
        mEcGradePresenter.getData(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AliUtil.showNetError();
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tvCopySn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.fl_header_back) {
            finish();
        } else if (i == R.id.tvCopySn) {
            // Copies the SN held by TCUserMgr, not the text shown in tvSn.
            AliUtil.copyText(TCUserMgr.getInstance().getSnNo());
        }
    }

    @Override
    public void getDataSuccess(Object object, int type) {
        // Only type 1 fills the views. Any other type still reaches the dismiss below, so the
        // dialog never stays open.
        if (type == 1) {
            MineInfoBean.DataBean data = (MineInfoBean.DataBean)object;
            ViewUtil.setText(tvNickName, data.getNickname());
            ViewUtil.setText(tvAreaRegister, data.getAreaRegister());
            ViewUtil.setText(tvLevelName, data.getLevelName());
            ViewUtil.setText(tvSn, data.getSn());

            GlideUtil.loadCircle(this, data.getAvatar(), ivAvatar, R.drawable.bg_default_user_icon);

        }
        dismissLoadingDialog();
    }

    @Override
    public void onError(int type) {
        // Only closes the dialog, so the views keep their layout defaults after a failure.
        dismissLoadingDialog();
    }
}
