/*
 * Shows the result of a group-buy payment. When it is opened from order confirmation it first
 * posts payment-success events, then asks a presenter for the group record by id. getDataSuccess
 * fills the member strip and the remaining-headcount text. While the group is still short of
 * members, it also shows a countdown to the group's expiry and two share buttons. The share fields
 * (price, name, image, link) are set only in getDataSuccess, so a share before the data arrives
 * uses empty or defaulted values. A countdown started by startTimer is kept in mRxJavaCountDown
 * and cancelled in onDestroy.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.api.ApiConfig;
import com.prirevo.app.bean.GroupListInfo;
import com.prirevo.app.bean.TeamMemberBean;
import com.prirevo.app.bean.msg.PaySuccessGroupOrderEvent;
import com.prirevo.app.bean.msg.PaySuccessOrderEvent;
import com.prirevo.app.contract.GroupPayResultPresenter;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.glide.AsBitmapCallBack;
import com.prirevo.app.glide.GlideAsBitmapUtil;
import com.prirevo.app.share.ShareDialog;
import com.prirevo.app.ui.adapter2.PayGroupMemberListAdapter;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.SystemTimeUtil;
import com.prirevo.app.view.poster.BitmapUtil;
import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.RxJavaCountDown;
import com.calrolix.livelib.live.login.TCUserMgr;

import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单支付结果。
 */
public class GroupOrderPayResultActivity extends BaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private LinearLayout llGroupEndTime;
    private TextView tvGoHome;
    private TextView tvGroupEndTimeHour, tvGroupEndTimeMinute, tvGroupEndTimeSecond;
    private TextView tvSurplusNum;
    private FrameLayout flGroupShareWxf, flGroupShareWx;
    private RecyclerView rvGroupMember;

    /**
     * Read from the "key_is_from_confirm_order" extra. It decides whether the success events are
     * posted and which request type (2 or 1) initData sends.
     */
    private boolean isFromConfirmOrder;

    /**
     * Created only when startTimer gets a positive remaining time, so it stays null when the group
     * is complete, already expired or never loaded.
     */
    private RxJavaCountDown mRxJavaCountDown;
    private PayGroupMemberListAdapter mPayGroupMemberListAdapter;
    private IAppStringContract.IPresenter mGroupPayResultPresenter;

    /**
     * Group record id read from the "key_id" extra and passed to the presenter as the query key.
     */
    private String id;
    private String shareLinkUrl;//分享链接
    private String goodsPrice;//产品价格
    private String goodsName;//产品名称
    private String goodsImage;//产品图片链接

    // 分享文案
    private Random mRandom = new Random();

    @Override
    public void initBundleData(Intent intent) {
        id = intent.getStringExtra("key_id");
        isFromConfirmOrder = intent.getBooleanExtra("key_is_from_confirm_order", false);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_group_order_pay_result;
    }

    @Override
    protected void initView() {
        //如果是从确认支付界面来的，表示支付完成，刷新订单列表
        if (isFromConfirmOrder) {
            EventBus.getDefault().post(new PaySuccessGroupOrderEvent());
            EventBus.getDefault().post(new PaySuccessOrderEvent());
        }

        fl_header_back = findViewById(R.id.fl_header_back);
        llGroupEndTime = findViewById(R.id.llGroupEndTime);
        tvGoHome = findViewById(R.id.tvGoHome);
        tv_header_title = findViewById(R.id.tv_header_title);
        tvGroupEndTimeHour = findViewById(R.id.tvGroupEndTimeHour);
        tvGroupEndTimeMinute = findViewById(R.id.tvGroupEndTimeMinute);
        tvGroupEndTimeSecond = findViewById(R.id.tvGroupEndTimeSecond);
        tvSurplusNum = findViewById(R.id.tvSurplusNum);
        flGroupShareWxf = findViewById(R.id.flGroupShareWxf);
        flGroupShareWx = findViewById(R.id.flGroupShareWx);
        rvGroupMember = findViewById(R.id.rvGroupMember);
        // Horizontal layout, so the members and the trailing "仅剩N人" entry appear in one row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvGroupMember.setLayoutManager(layoutManager);

        tv_header_title.setText("支付成功");
    }

    @Override
    protected void initData() {
        // The presenter reports back through getDataSuccess or onError, passing the same request
        // type number that getData was given.
        mGroupPayResultPresenter = new GroupPayResultPresenter(this);
        // With no network, no request is sent and no loading dialog is shown, so the page keeps
        // its layout defaults.
        if (PlatformUtil.checkNetworkIsOk()) {
            showLoadingDialog();
            if (isFromConfirmOrder) {
                // Type 2 when arriving from order confirmation, 1 otherwise; getDataSuccess
                // handles both types the same way.
                mGroupPayResultPresenter.getData(2, id);
            } else {
                mGroupPayResultPresenter.getData(1, id);
            }
        }
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        flGroupShareWx.setOnClickListener(this);
        flGroupShareWxf.setOnClickListener(this);
        tvGoHome.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A second tap on the same view id that comes too soon is dropped, so a share dialog or a
        // navigation is not started twice.
        if (ButtonUtil.isFastDoubleClick(v.getId())) {
            return;
        }

        switch (v.getId()) {
            case R.id.fl_header_back:
                finish();
                break;
            case R.id.flGroupShareWx:
                shareLink(false);
                break;
            case R.id.flGroupShareWxf:
                shareLink(true);
                break;
            case R.id.tvGoHome:
                PlatformUtil.goAppHome(this);
                // Finishing after going home removes this result page from the back stack.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Null check needed because no countdown exists when the group is full, already expired or
        // the data never loaded.
        if (mRxJavaCountDown != null) {
            mRxJavaCountDown.cancelCountDown();
        }
    }

    /**
     * 分享链接
     *
     * @param isWxf 是否由 flGroupShareWxf 触发的分享
     */
    private void shareLink(boolean isWxf) {
        // The share text is a random phrase from the first array, then " ¥", then the price ("0"
        // when empty), then a random phrase from the second array. For price "59.9" the result is
        // phrase1 + " ¥59.9" + phrase2.
        StringBuffer stringBuffer = new StringBuffer();
        String groupShareContent = stringBuffer
                .append(ApiConfig.GROUP_SHARE_CONTENT01[mRandom.nextInt(ApiConfig.GROUP_SHARE_CONTENT01.length)])
                .append(" ¥").append(TextUtils.isEmpty(goodsPrice) ? "0" : goodsPrice)
                .append(ApiConfig.GROUP_SHARE_CONTENT02[mRandom.nextInt(ApiConfig.GROUP_SHARE_CONTENT02.length)])
                .toString();
        // With no image URL the share goes out at once without a thumbnail. Otherwise the image is
        // loaded first, behind a loading dialog.
        if (TextUtils.isEmpty(goodsImage)) {
            ShareDialog shareDialog = new ShareDialog(this, goodsName, groupShareContent, shareLinkUrl);
            shareDialog.shareLink2Wx(null, isWxf);
        } else {
            showLoadingDialog();
            GlideAsBitmapUtil.asBitmap(this, goodsImage, new AsBitmapCallBack() {
                @Override
                public void onLoadSuccess(Bitmap resource) {
                    dismissLoadingDialog();
                    ShareDialog shareDialog = new ShareDialog(GroupOrderPayResultActivity.this, goodsName,
                            groupShareContent, shareLinkUrl);
                    // The loaded resource is copied with BitmapUtil.copyBitmap before it is passed
                    // to the share dialog.
                    shareDialog.shareLink2Wx(BitmapUtil.copyBitmap(resource), isWxf);
                }

                @Override
                public void onLoadError() {
                    // If the image fails to load, the share still goes out, only without a
                    // thumbnail, so the tap is not lost.
                    dismissLoadingDialog();
                    ShareDialog shareDialog = new ShareDialog(GroupOrderPayResultActivity.this, goodsName,
                            groupShareContent, shareLinkUrl);
                    shareDialog.shareLink2Wx(null, isWxf);
                }
            });
        }
    }

    @Override
    public void getDataSuccess(Object data, int id) {
        dismissLoadingDialog();
        // Both request types return a GroupListInfo, so one cast covers them both.
        if (id == 1 || id == 2) {
            GroupListInfo groupListInfo = (GroupListInfo) data;

            goodsPrice = groupListInfo.getGoodsPrice();

            StringBuffer stringBuffer = new StringBuffer();
            // The resulting link has the form base +
            // "commodity?goodsId=G&platformId=0&sn=S&groupId=I". For example, goods 12, user sn A1
            // and group 7 give ".../commodity?goodsId=12&platformId=0&sn=A1&groupId=7". The values
            // are appended without URL encoding.
            stringBuffer.append("http://shop.example/");
            stringBuffer.append("commodity");
            stringBuffer.append("?");
            stringBuffer.append("goodsId").append("=").append(groupListInfo.getGoodsId()).append("&");
            stringBuffer.append("platformId").append("=").append("0").append("&");
            stringBuffer.append("sn").append("=").append(TCUserMgr.getInstance().getSnNo()).append("&");
            //拼团添加
            stringBuffer.append("groupId").append("=").append(groupListInfo.getId());
            shareLinkUrl = stringBuffer.toString();

            // joinNumber takes getNumber() and partnersNum takes getJoinNumber(); surplusNum is
            // the first minus the second. For example, 5 and 3 leave 2 members still missing.
            long joinNumber = ParseUtil.parseLong(groupListInfo.getNumber());
            long partnersNum = ParseUtil.parseLong(groupListInfo.getJoinNumber());
            long surplusNum = joinNumber - partnersNum;
            goodsName = groupListInfo.getGoodName();
            goodsImage = groupListInfo.getGoodsImg();

            // The member list arrives as a JSON string inside the record and is parsed into beans
            // here.
            List<TeamMemberBean> teamMemberList = FastJsonUtils.parseList(groupListInfo.getTeamMemberInfo(), TeamMemberBean.class);

            if (ListUtil.isNotEmpty(teamMemberList)) {
                // 还差N个人人数
                if (surplusNum > 0) {
                    // While members are still missing, a placeholder entry flagged true is
                    // appended, e.g. "仅剩2人" for surplus 2. If the parsed list is empty no adapter
                    // is set, so neither members nor the placeholder are shown.
                    TeamMemberBean teamMemberBean = new TeamMemberBean("仅剩".concat(String.valueOf(surplusNum)).concat("人"), true);
                    teamMemberList.add(teamMemberBean);
                }
                mPayGroupMemberListAdapter = new PayGroupMemberListAdapter(teamMemberList);
                rvGroupMember.setAdapter(mPayGroupMemberListAdapter);
            }

            StringBuffer stringBufferTv = new StringBuffer();

            // A surplus of zero or less, including an over-full group, counts as complete: the
            // countdown and share buttons are hidden and the go-home button is shown.
            if (surplusNum <= 0) {
                stringBufferTv.append("拼团成功~");
                ViewUtil.goneViews(llGroupEndTime, flGroupShareWx, flGroupShareWxf);
                ViewUtil.showViews(tvGoHome);
            } else {
                stringBufferTv.append("拼团还差").append(surplusNum).append("人，快邀请好友参团~");
                ViewUtil.showViews(llGroupEndTime, flGroupShareWx, flGroupShareWxf);
                ViewUtil.goneViews(tvGoHome);

                // Remaining time is the expiry in millis minus server time. A cached server time
                // is used when present; otherwise it is fetched and the timer starts in the
                // callback. For example, expiry 10:00:00 against server 09:30:00 gives 1,800,000
                // ms.
                if (SystemTimeUtil.checkHasLongCurrentTime()) {
                    // 拼团结束时间戳 - 当前服务器时间戳 = 剩余时间戳。
                    long surplusTimeStamp = DateUtil.dateToMillis(groupListInfo.getExpiredTime()) - SystemTimeUtil.getLongCurrentTime();
                    startTimer(surplusTimeStamp);
                } else {
                    SystemTimeUtil.getCurrentTimeApi(new SystemTimeUtil.OnGetCurrentTimeCallBack() {
                        @Override
                        public void onCurrentTime(long currentTime) {
                            long surplusTimeStamp = DateUtil.dateToMillis(groupListInfo.getExpiredTime()) - currentTime;
                            startTimer(surplusTimeStamp);
                        }
                    });
                }
            }
            // The headcount text is set at once, even when the timer is still waiting for the
            // server time.
            ViewUtil.setText(tvSurplusNum, stringBufferTv.toString());
        }
    }

    @Override
    public void onError(int id) {
        dismissLoadingDialog();
    }

    /**
     * A non-positive remaining time shows 00:00:00 and creates no countdown object, so
     * mRxJavaCountDown stays as it was.
     */
    private void startTimer(long surplusTimeStamp) {
        if (surplusTimeStamp <= 0) {
            tvGroupEndTimeHour.setText("00");
            tvGroupEndTimeMinute.setText("00");
            tvGroupEndTimeSecond.setText("00");
            return;
        }
        mRxJavaCountDown = new RxJavaCountDown(surplusTimeStamp, new RxJavaCountDown.OnTimerListener() {
            @Override
            public void onTimerStart() {

            }

            @Override
            public void onTimerTick(long time, RxJavaCountDown.RxCountDownBean rxCountDownBean) {
                // Each tick supplies hour, minute and second already formatted as strings, so they
                // are set directly.
                tvGroupEndTimeHour.setText(rxCountDownBean.timeHour);
                tvGroupEndTimeMinute.setText(rxCountDownBean.timeMinute);
                tvGroupEndTimeSecond.setText(rxCountDownBean.timeSecond);
            }

            @Override
            public void onTimerFinish() {

            }
        });

        mRxJavaCountDown.startCountDown();
    }
}
