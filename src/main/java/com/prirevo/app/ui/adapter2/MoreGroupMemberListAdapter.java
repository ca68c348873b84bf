/*
 * Shows a "查看更多拼团" list of open group buys, one row per GroupListInfo. Each row gets the starter's
 * nickname and circular avatar, a "还差N人成团" line with N in red, and a live countdown to expiry. The
 * countdown starts from SystemTimeUtil's cached time, or from its server call when none is cached.
 * Each timer is kept in groupTimerMap under the group id and also set as a tag on the time view.
 * Before a new timer starts, the one stored for that id and the one tagged on that view are both
 * cancelled, so a reused view only receives text from its newest timer. Tapping a row fetches the
 * group detail and passes it to the listener set through setOnGroupItemCallBack.
 */
package com.prirevo.app.ui.adapter2;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prirevo.app.R;
import com.prirevo.app.api.GoodsApiService;
import com.prirevo.app.bean.GroupDetailBean;
import com.prirevo.app.bean.GroupListInfo;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.util.ApiService;
import com.prirevo.app.util.SystemTimeUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.livelib.RxJavaMillisCountDown;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

/**
 * 查看更多拼团
 */
public class MoreGroupMemberListAdapter extends BaseQuickAdapter<GroupListInfo, BaseViewHolder> {
    private AppCompatImageView ivGroupUserHead;
    private TextView tvGroupUserName;
    private TextView tvSurplusNum;
    private TextView tvGroupTime;
    private ConstraintLayout clGroupItem;
    /**
     * One field shared by every detail request, so a later tap's subscription overwrites the one
     * stored by an earlier request.
     */
    private Disposable mDisposable;
    /**
     * Null until setOnGroupItemCallBack is called; a fetched detail is then dropped after the
     * dialog closes.
     */
    private OnGroupItemClick mOnGroupItemClick;

    /**
     * key:groupId,value:RxJavaMillisCountDown
     */
    private HashMap<String, RxJavaMillisCountDown> groupTimerMap = new HashMap<>();

    public MoreGroupMemberListAdapter(List<GroupListInfo> mData) {
        super(R.layout.item_more_group_member_list_view, mData);
    }

    @Override
    protected void convert(BaseViewHolder holder, GroupListInfo item) {
        ivGroupUserHead = holder.getView(R.id.ivGroupUserHead);
        tvGroupUserName = holder.getView(R.id.tvGroupUserName);
        tvSurplusNum = holder.getView(R.id.tvSurplusNum);
        tvGroupTime = holder.getView(R.id.tvGroupTime);
        clGroupItem = holder.getView(R.id.clGroupItem);

        //数据初始化 start
        tvGroupUserName.setText(item.getNickname());
        // Captures this bind's item, so the detail request uses the id of the group the row showed
        // when it was bound.
        clGroupItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转拼团详情
                getGroupDetail(holder.itemView.getContext(), item.getId());
            }
        });
        //初始化两人团数据
        initStartGroup(holder.itemView.getContext(), item, tvSurplusNum, tvGroupTime, ivGroupUserHead);
        GlideUtil.loadCircle(holder.itemView.getContext(), item.getAvatar(), ivGroupUserHead, R.drawable.bg_default_user_icon);
    }

    /**
     * 拼团详情
     */
    private void getGroupDetail(final Context mContext, String groupId) {
        // Both _onNext and _onError dismiss this dialog, so it closes whether the request succeeds
        // or fails.
        LibApplication.getInstance().showLoadingDialog(mContext);
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(GoodsApiService.class)
                        .getGroupDetail(groupId),
                new RxDataSubscriber<GroupDetailBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Kept so the success and error callbacks can dispose the subscription
                        // after handling the single result.
                        mDisposable = d;
                    }

                    @Override
                    protected void _onNext(GroupDetailBean result) {
                        LibApplication.getInstance().dismissLoadingDialog(mContext);
                        // The dialog is already gone by now, so without a listener only the detail
                        // result is lost.
                        if (mOnGroupItemClick != null) {
                            mOnGroupItemClick.onClickGroupItem(result);
                        }
                        if (mDisposable != null) {
                            mDisposable.dispose();
                            mDisposable = null;
                        }
                    }

                    @Override
                    public void showErrorToast(String display) {
                        super.showErrorToast(display);

                    }

                    @Override
                    protected void _onError() {
                        // On error the listener is not called; only the dialog is closed and the
                        // subscription disposed.
                        LibApplication.getInstance().dismissLoadingDialog(mContext);
                        if (mDisposable != null) {
                            mDisposable.dispose();
                            mDisposable = null;
                        }
                    }
                });
    }


    //--------------------初始化两人团--------------------
    private void initStartGroup(final Context mContext,
                                final GroupListInfo groupListInfo, TextView tvSurplusNum,
                                final TextView tvGroupTime, final AppCompatImageView ivGroupUserHead) {
        //计算还差多少人
        long parseLong = ParseUtil.parseLong(groupListInfo.getNumber()) - ParseUtil.parseLong(groupListInfo.getJoinNumber());
        // Example: number "4" and joinNumber "1" give parseLong 3 and the text "还差3人成团", six
        // characters long.
        SpannableString msp = new SpannableString("还差" + parseLong + "人成团");
//        **设置字体前景色**
        msp.setSpan(new ForegroundColorSpan(0xFF333333), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The red span starts after the two leading characters and ends before the two trailing
        // ones, so it covers just the count: index 2 to 4 for "3", and both characters for 12 or
        // -1.
        msp.setSpan(new ForegroundColorSpan(0xFFFF0000), 2, msp.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSurplusNum.setText(msp);
        GlideUtil.loadCircle(mContext, groupListInfo.getAvatar(), ivGroupUserHead, R.drawable.bg_default_user_icon);
        //以当前时间开始倒计时，没有缓存时先向服务器获取
        if (SystemTimeUtil.checkHasLongCurrentTime()) {
            startGroupTimer(groupListInfo, tvGroupTime, SystemTimeUtil.getLongCurrentTime());
        } else {
            SystemTimeUtil.getCurrentTimeApi(new SystemTimeUtil.OnGetCurrentTimeCallBack() {
                @Override
                public void onCurrentTime(long currentTime) {
                    startGroupTimer(groupListInfo, tvGroupTime, currentTime);
                }
            });
        }
    }

    /**
     * 设置拼团时间
     */
    private void startGroupTimer(final GroupListInfo groupListInfo,
                                 final TextView tvGroupTime,
                                 long currentTime) {
        final String key = groupListInfo.getId();
        //计算过期时间
        long timeMillis = (DateUtil.dateToMillis(groupListInfo.getExpiredTime())) - currentTime;
        RxJavaMillisCountDown rxJavaCountDown;
        // Any timer already running for this group or writing into this view is cancelled, and a
        // new timer is created with the duration computed now.
        RxJavaMillisCountDown oldGroupTimer = groupTimerMap.remove(key);
        if (oldGroupTimer != null) {
            oldGroupTimer.cancelCountDown();
        }
        // The tag holds the timer from this view's previous bind, which may belong to another
        // group. Cancelling it stops that timer from overwriting the text this bind is about to
        // show.
        Object oldViewTimer = tvGroupTime.getTag(R.id.tvGroupTime);
        if (oldViewTimer instanceof RxJavaMillisCountDown) {
            ((RxJavaMillisCountDown) oldViewTimer).cancelCountDown();
        }
        if (!groupTimerMap.containsKey(key)) {
            rxJavaCountDown = new RxJavaMillisCountDown(
                    timeMillis, new RxJavaMillisCountDown.OnTimerListener() {
                @Override
                public void onTimerStart() {

                }

                @Override
                public void onTimerTick(long millisUntilFinished,
                                        RxJavaMillisCountDown.RxCountDownBean countDownBean, String time) {
                    // Builds "剩余" followed by the bean's hour, minute and second joined by colons,
                    // then a dot and the milliseconds.
                    StringBuffer sbText = new StringBuffer()
                            .append("剩余")
                            .append(countDownBean.timeHour).append(":")
                            .append(countDownBean.timeMinute).append(":")
                            .append(countDownBean.timeSecond).append(".")
                            .append(countDownBean.timeMilliSecond);
                    // Unlike the group-id tag check in the two-person list, this tick writes
                    // unconditionally; correctness relies on the cancel step above.
                    tvGroupTime.setText(sbText.toString());

                }

                @Override
                public void onTimerFinish() {

                }
            });
            rxJavaCountDown.startCountDown();
            // Registered under the id so clearGroupTimer and a later rebind of this group can
            // cancel it.
            groupTimerMap.put(key, rxJavaCountDown);
            // Tagging the view with its timer lets the next bind of this reused view find and
            // cancel it.
            tvGroupTime.setTag(R.id.tvGroupTime, rxJavaCountDown);
        } else {
            groupTimerMap.get(key).startCountDown();
        }

    }


    /**
     * 清除拼团计时器
     */
    public void clearGroupTimer() {
        // Each stored countdown is cancelled before the map is cleared, because dropping the
        // references alone would leave the timers ticking.
        for (RxJavaMillisCountDown timer : groupTimerMap.values()) {
            if (timer != null) {
                timer.cancelCountDown();
            }
        }
        groupTimerMap.clear();
    }

    /**
     * 设置点击拼团回调
     */
    public void setOnGroupItemCallBack(OnGroupItemClick onGroupItemClick) {
        this.mOnGroupItemClick = onGroupItemClick;
    }

    /**
     * 点击回调
     */
    public interface OnGroupItemClick {
        /**
         * Called with the GroupDetailBean fetched for the tapped row, not with the list item
         * itself.
         */
        void onClickGroupItem(GroupDetailBean groupListInfo);
    }


}
