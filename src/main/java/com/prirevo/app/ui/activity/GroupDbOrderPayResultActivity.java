/*
 * Shows the outcome of a paid group-buy order: the group's product, members, progress and
 * remaining time, plus a grid of other group products. initBundleData reads the group id and a
 * confirm-order flag. initView binds views and, on the confirm-order path, posts two
 * payment-success events. initData asks the presenter for the group details (type 1 or 2) and the
 * product list (type 3); both answers come back through getDataSuccess, which branches on that
 * type. The details answer fills goodsId, goodsName, goodsImage and shareLinkUrl for the click
 * handlers and may start a countdown that onDestroy cancels.
 */
package com.prirevo.app.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.library.YLCircleImageView;
import com.prirevo.app.R;
import com.prirevo.app.bean.GroupListInfo;
import com.prirevo.app.bean.TeamMemberBean;
import com.prirevo.app.bean.model.GroupPrdBean;
import com.prirevo.app.bean.msg.PaySuccessGroupDbOrderEvent;
import com.prirevo.app.bean.msg.PaySuccessOrderEvent;
import com.prirevo.app.contract.GroupDbPayResultPresenter;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.glide.AsBitmapCallBack;
import com.prirevo.app.glide.GlideAsBitmapUtil;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.share.ShareDialog;
import com.prirevo.app.ui.adapter2.PayGroupDbMemberListAdapter;
import com.prirevo.app.ui.adapter2.PayGroupDbPrdListAdapter;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.SystemTimeUtil;
import com.prirevo.app.util.TextViewHelper;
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

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's view, so every request made in initData is answered through
 * getDataSuccess or onError with the same type number.
 */
public class GroupDbOrderPayResultActivity extends BaseActivity implements  View.OnClickListener, IAppStringContract.IView {

    /**
     * Created in initData, after initView has bound the views, so results never reach unbound
     * fields.
     */
    private IAppStringContract.IPresenter mGroupDbPayResultPresenter;
    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private YLCircleImageView ivGroupPrdImage;
    private AppCompatImageView ivGroupAvatar;
    private TextView tvGroupDbNickName;
    private TextView tvGroupDbTip;
    private TextView tvGroupDbNumber;
    private TextView tvGroupDbPrdName;
    private TextView tvGroupDbPrdPrice;
    private LinearLayout llGroupDbEndTime;

    private LinearLayout llPayGroupDbPrdList;
    private LinearLayout llGroupDbInfo;
    private RecyclerView rvPayGroupDbPrdList;
    private PayGroupDbPrdListAdapter mAdapter;
    private FrameLayout flGroupDbShareWxf;
    private FrameLayout flGroupDbShareWx;
    private TextView tvReGroupDbBuy;
    /**
     * Together with the three fields below, stays null until a type 1 or 2 result with non-null
     * data arrives; the rebuy and share clicks read whatever is set at that moment.
     */
    private String goodsId;
    private String shareLinkUrl;
    private String goodsName;
    private String goodsImage;
    /**
     * Group id taken from the launching intent and passed unchanged to the presenter for the
     * details request.
     */
    private String id;
    /**
     * Chooses between request type 2 (true) and type 1 (false), and decides whether the
     * payment-success events are posted.
     */
    private boolean isFromConfirmOrder;

    @Override
    public void initBundleData(Intent intent) {
        id = intent.getStringExtra("key_id");
        isFromConfirmOrder = intent.getBooleanExtra("key_is_from_confirm_order", false);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_group_db_order_pay_result;
    }

    @Override
    protected void initView() {
        if (isFromConfirmOrder) {
            // Both events are posted only when the screen was opened from order confirmation; any
            // other launch posts nothing.
            EventBus.getDefault().post(new PaySuccessGroupDbOrderEvent());
            EventBus.getDefault().post(new PaySuccessOrderEvent());
        }

        fl_header_back = findViewById(R.id.fl_header_back);
        ivGroupPrdImage = findViewById(R.id.ivGroupPrdImage);
        ivGroupAvatar = findViewById(R.id.ivGroupAvatar);
        tvGroupDbNickName = findViewById(R.id.tvGroupDbNickName);
        tvGroupDbTip = findViewById(R.id.tvGroupDbTip);
        tvGroupDbNumber = findViewById(R.id.tvGroupDbNumber);
        tvGroupDbPrdName = findViewById(R.id.tvGroupDbPrdName);
        tvGroupDbPrdPrice = findViewById(R.id.tvGroupDbPrdPrice);
        llGroupDbEndTime = findViewById(R.id.llGroupDbEndTime);
        llPayGroupDbPrdList = findViewById(R.id.llPayGroupDbPrdList);
        llGroupDbInfo = findViewById(R.id.llGroupDbInfo);
        rvPayGroupDbPrdList = findViewById(R.id.rvPayGroupDbPrdList);
        tvReGroupDbBuy = findViewById(R.id.tvReGroupDbBuy);
        tv_header_title = findViewById(R.id.tv_header_title);
        tvGroupDbEndTimeHour = findViewById(R.id.tvGroupDbEndTimeHour);
        tvGroupDbEndTimeMinute = findViewById(R.id.tvGroupDbEndTimeMinute);
        tvGroupDbEndTimeSecond = findViewById(R.id.tvGroupDbEndTimeSecond);
        tvSurplusNum = findViewById(R.id.tvSurplusNum);
        flGroupDbShareWxf = findViewById(R.id.flGroupDbShareWxf);
        flGroupDbShareWx = findViewById(R.id.flGroupDbShareWx);
        rvGroupDbMember = findViewById(R.id.rvGroupDbMember);
        // The member avatars scroll sideways in a single row.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvGroupDbMember.setLayoutManager(linearLayoutManager1);

        tv_header_title.setText("拼团详情");
    }

    @Override
    protected void initData() {
        mGroupDbPayResultPresenter = new GroupDbPayResultPresenter(this);
        // The loading dialog and the details request depend on the network check; with no network,
        // neither is issued.
        if (PlatformUtil.checkNetworkIsOk()) {
            showLoadingDialog();
            if (isFromConfirmOrder) {
                mGroupDbPayResultPresenter.getData(2, id);
            } else {
                mGroupDbPayResultPresenter.getData(1, id);
            }
        }
        // Two-column grid; the adapter is attached here, before the type 3 request, so that case 3
        // can append to it.
        rvPayGroupDbPrdList.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new PayGroupDbPrdListAdapter();
        rvPayGroupDbPrdList.setAdapter(mAdapter);

        // Issued whether or not the network check passed, with fixed arguments; its answer drives
        // the product grid in case 3.
        mGroupDbPayResultPresenter.getData(3, "277", "1", "10");
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        flGroupDbShareWx.setOnClickListener(this);
        flGroupDbShareWxf.setOnClickListener(this);
        tvReGroupDbBuy.setOnClickListener(this);
    }

    private RxJavaCountDown mRxJavaCountDown;
    private TextView tvGroupDbEndTimeHour;
    private TextView tvGroupDbEndTimeMinute;
    private TextView tvGroupDbEndTimeSecond;
    private TextView tvSurplusNum;
    private RecyclerView rvGroupDbMember;
    private PayGroupDbMemberListAdapter mPayGroupDbMemberListAdapter;
    @Override
    public void onClick(View v) {
        // Clicks repeated in quick succession on the same view id are dropped, so a double tap
        // cannot open two shares or two detail screens.
        if (ButtonUtil.isFastDoubleClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.fl_header_back:
                finish();
                break;
            case R.id.flGroupDbShareWx:
                shareLink(false);
                break;
            case R.id.flGroupDbShareWxf:
                shareLink(true);
                break;
        case R.id.tvReGroupDbBuy: //重新发起
            // Opens the detail page for the goods of this group, then closes this screen.
            PlatformUtil.goSelfPrdDetail(goodsId);
            finish();
            break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer exists only if startTimer got a positive remaining time; stopping it here ends
        // the ticks that write to this screen's views.
        if (mRxJavaCountDown != null) {
            mRxJavaCountDown.cancelCountDown();
        }
    }

    /**
     * 分享至微信好友或朋友圈
     *
     */
    private void shareLink( boolean isShare2wxf ) {
        String groupShareContent = new StringBuffer().append("一起拼，一起补贴现金大奖").toString();
        // With no image URL the share opens at once with no thumbnail; otherwise the image is
        // loaded as a bitmap first, behind a loading dialog.
        if (TextUtils.isEmpty(goodsImage)) {
            new ShareDialog(GroupDbOrderPayResultActivity.this, goodsName, groupShareContent, shareLinkUrl).shareLink2Wx(null, isShare2wxf);
        } else {
            showLoadingDialog();
            GlideAsBitmapUtil.asBitmap(GroupDbOrderPayResultActivity.this, goodsImage, new AsBitmapCallBack() {
                @Override
                public void onLoadSuccess( Bitmap resource ) {
                    dismissLoadingDialog();
                    // A copy of the loaded bitmap is handed to the share dialog rather than the
                    // bitmap Glide delivered.
                    new ShareDialog(GroupDbOrderPayResultActivity.this, goodsName, groupShareContent, shareLinkUrl).shareLink2Wx(BitmapUtil.copyBitmap(resource), isShare2wxf);
                }

                @Override
                public void onLoadError() {
                    // A failed image load still shares, only without a thumbnail, and the dialog
                    // is dismissed on both paths.
                    dismissLoadingDialog();
                    new ShareDialog(GroupDbOrderPayResultActivity.this, goodsName, groupShareContent, shareLinkUrl).shareLink2Wx(null, isShare2wxf);
                }
            });
        }
    }

    @Override
    public void getDataSuccess(Object data, int type) {
        // Dismissed for every result type, though only the details request showed the dialog.
        dismissLoadingDialog();
        switch (type) {
            case 1:
            case 2:
                // Types 1 and 2 arrive as the same bean and are rendered identically; a null bean
                // hides the whole info block.
                GroupListInfo dataBean = (GroupListInfo) data;
                if (dataBean == null) {
                    ViewUtil.goneViews(llGroupDbInfo);
                } else {
                    ViewUtil.showViews(llGroupDbInfo);
                    GlideUtil.loadCircle(mContext, dataBean.getAvatar(), ivGroupAvatar, R.drawable.bg_default_user_icon);
                    GlideUtil.load(mContext, dataBean.getGoodsImg(), ivGroupPrdImage, R.drawable.bg_image_default_r6);
                    ViewUtil.setText(tvGroupDbNickName, dataBean.getNickname());
                    ViewUtil.setText(tvGroupDbPrdName, dataBean.getGoodName());
                    // Group size label: a number of "3" gives 3 followed by the group suffix.
                    String number = ParseUtil.parseLong(dataBean.getNumber()) + "人团";
                    // Replaces the plain name set just above with a combined text that
                    // TextViewHelper builds from the size label and the goods name.
                    tvGroupDbPrdName.setText(TextViewHelper.getTextWithSpace(mContext, tvGroupDbNumber,
                            number,  dataBean.getGoodName()));
                    ViewUtil.setPriceText(tvGroupDbPrdPrice, dataBean.getGoodsPrice());
                    goodsId = dataBean.getGoodsId();
                    // The share link carries the goods id, the current user's sn and the group id,
                    // and is read later by shareLink.
                    shareLinkUrl = "http://share.example/treasureFollow?goodsId=" + dataBean.getGoodsId() + "&platformId=0&sn=" + TCUserMgr.getInstance().getSnNo() + "&grabId=" + dataBean.getId();
                    String status = dataBean.getStatus();
                    long number1 = ParseUtil.parseLong(dataBean.getNumber());
                    long joinNumber = ParseUtil.parseLong(dataBean.getJoinNumber());
                    // Missing members: a group size of 3 with 1 joined gives 2; zero or less means
                    // the group is full.
                    long differenceNumber = number1 - joinNumber;

                    goodsName = dataBean.getGoodName();
                    goodsImage = dataBean.getGoodsImg();
                    String teamMemberInfo = dataBean.getTeamMemberInfo();
                    List<TeamMemberBean> memberBeans = FastJsonUtils.parseList(teamMemberInfo, TeamMemberBean.class);
                    // The member row is built only when the parsed list has entries; an empty or
                    // unparsable list leaves the row without an adapter.
                    if (ListUtil.isNotEmpty(memberBeans)) {
                        // placeholder slot for a member still missing
                        if (differenceNumber > 0) {
                            // Appended after the real members, and only while someone is still
                            // missing, so the row ends with an empty slot.
                            TeamMemberBean teamMemberBean = new TeamMemberBean("defalutImage", true);
                            memberBeans.add(teamMemberBean);
                        }
                        // The grab member id goes to the adapter together with the members.
                        mPayGroupDbMemberListAdapter = new PayGroupDbMemberListAdapter(memberBeans, dataBean.getGrabMemberId());
                        rvGroupDbMember.setAdapter(mPayGroupDbMemberListAdapter);
                    }


                    // Everything that depends on status is hidden first; each branch below shows
                    // only what applies, and an unrecognised status leaves all of it hidden.
                    ViewUtil.goneViews(
                            llGroupDbEndTime,
                            flGroupDbShareWx,
                            flGroupDbShareWxf,
                            tvReGroupDbBuy
                    );
                    ViewUtil.hideViews(
                            tvGroupDbTip
                    );

                    // An underway group with no slots left is treated as ended and offers rebuy;
                    // one with open slots shows the missing count, countdown, share buttons and
                    // tip.
                    if ("underway".equals(status)) { //拼团中
                        StringBuffer sb = new StringBuffer();
                        if (differenceNumber <= 0) {
                            sb.append("拼团结束");
                            ViewUtil.goneViews(
                                    llGroupDbEndTime,
                                    flGroupDbShareWx,
                                    flGroupDbShareWxf
                            );

                            ViewUtil.showViews(
                                    tvReGroupDbBuy
                            );
                            ViewUtil.hideViews(
                                    tvGroupDbTip
                            );

                        } else {
                            // With 2 missing, the text reads the shortfall prefix, then 2, then
                            // the people suffix.
                            sb.append("拼团还差");
                            sb.append(differenceNumber);
                            sb.append("人，");

                            ViewUtil.showViews(
                                    llGroupDbEndTime,
                                    flGroupDbShareWx,
                                    flGroupDbShareWxf,
                                    tvGroupDbTip
                            );
                            ViewUtil.goneViews(
                                    tvReGroupDbBuy
                            );

                            // Remaining time is expiry minus server time. With no cached server
                            // time it is fetched first and the timer starts in the callback;
                            // otherwise the cached value is used at once. Example: expiry 10:00:00
                            // and server time 09:30:00 give 1,800,000 ms.
                            if (!SystemTimeUtil.checkHasLongCurrentTime()) {
                                SystemTimeUtil.getCurrentTimeApi(new SystemTimeUtil.OnGetCurrentTimeCallBack() {
                                    @Override
                                    public void onCurrentTime( long currentTime ) {
                                        long expiredTime = DateUtil.dateToMillis(dataBean.getExpiredTime()) - currentTime;
                                        startTimer(expiredTime);
                                    }
                                });
                            } else {
                                long expiredTime = DateUtil.dateToMillis(dataBean.getExpiredTime()) - SystemTimeUtil.getLongCurrentTime();
                                startTimer(expiredTime);
                            }
                        }
                        // Set right away, even when the countdown starts later from the time
                        // callback.
                        ViewUtil.setText(tvSurplusNum, sb.toString());
                    } else if ("success".equals(status)) { //拼团成功
                        // Success and failure both show the rebuy button, but not the countdown,
                        // share buttons or tip.
                        ViewUtil.setText(tvSurplusNum, "拼团结束");
                        ViewUtil.showViews(
                                tvReGroupDbBuy
                        );
                    } else if ("failure".equals(status)) { //拼团失败
                        ViewUtil.setText(tvSurplusNum, "拼团失败");
                        ViewUtil.showViews(
                                tvReGroupDbBuy
                        );
                    }

                }

                break;
            case 3:
                GroupPrdBean groupPrdBean = (GroupPrdBean) data;
                // Records are appended to what the adapter already holds; an empty list hides the
                // whole section.
                List<GroupPrdBean.RecordsBean> resultList = groupPrdBean.getRecords();
                if (ListUtil.isNotEmpty(resultList)) {
                    mAdapter.addAll(resultList);
                    ViewUtil.showViews(llPayGroupDbPrdList);
                } else {
                    ViewUtil.goneViews(llPayGroupDbPrdList);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int type) {
        // Errors of every type only dismiss the dialog, so the views keep whatever state they had.
        dismissLoadingDialog();
    }

    private void startTimer( long expiredTime ) {
        long mSendTime = expiredTime;
        // A remaining time of zero or less shows zeros and creates no timer, so onDestroy finds
        // nothing to cancel.
        if (mSendTime <= 0) {
            tvGroupDbEndTimeHour.setText("00");
            tvGroupDbEndTimeMinute.setText("00");
            tvGroupDbEndTimeSecond.setText("00");
            return;
        }

        // Each tick writes the hour, minute and second strings from the bean; the start and finish
        // callbacks do nothing, so the digits keep the last tick's values.
        mRxJavaCountDown = new RxJavaCountDown(mSendTime, new RxJavaCountDown.OnTimerListener() {
            @Override
            public void onTimerStart() {
            }

            @Override
            public void onTimerTick( long millisUntilFinished, RxJavaCountDown.RxCountDownBean rxCountDownBean ) {
                tvGroupDbEndTimeHour.setText(rxCountDownBean.timeHour);
                tvGroupDbEndTimeMinute.setText(rxCountDownBean.timeMinute);
                tvGroupDbEndTimeSecond.setText(rxCountDownBean.timeSecond);
            }

            @Override
            public void onTimerFinish() {
            }
        });
        // Nothing is displayed by the timer until this call starts it.
        mRxJavaCountDown.startCountDown();
    }
}
