/*
 * Shows a popup for joining another user's group order. setGroupListInfo fills it from a
 * GroupDetailBean: the initiator line, the remaining-slot count, a countdown to the expiry time
 * and a horizontal member list. The views are looked up in onViewCreated, so setGroupListInfo
 * relies on that having run first. The countdown runs through an RxJavaMillisCountDown held in a
 * field and cancelled in onDismiss. Close and join taps go to an OnJoinGroupCallBack when one is
 * set, and the join tap sends the id of the bean last passed to setGroupListInfo.
 */
package com.prirevo.app.mine;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.bean.GroupDetailBean;
import com.prirevo.app.bean.TeamMemberBean;
import com.prirevo.app.ui.adapter2.DetailGroupMemberListAdapter;
import com.prirevo.app.util.PlatformUtil;
import com.prirevo.app.util.SystemTimeUtil;
import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.RxJavaMillisCountDown;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/** 拼单详情 */
public class JoinGroupPrdPopup extends BasePopupWindow implements View.OnClickListener {
    /**
     * Kept for building the member list's layout manager in onViewCreated.
     */
    private Context context;

    public JoinGroupPrdPopup(Context context) {
        super(context);
        this.context = context;
    }

    private TextView tvJoinGroupNum;
    private TextView tvJoinGroupEndTime;
    private TextView tvJoinGroupName;
    private RecyclerView rvGroupPrd;
    private DetailGroupMemberListAdapter mDetailGroupMemberListAdapter;
    /**
     * Active countdown; it is null before startTimer creates one and after onDismiss cancels it.
     */
    private RxJavaMillisCountDown mRxJavaMillisCountDown;

    /**
     * Listener for the two buttons; onClickClose is also called from onDismiss, so it can run
     * while the popup is already closing.
     */
    public interface OnJoinGroupCallBack {
        void onClickClose();

        void onClickJoinGroup(String teamId);
    }

    private OnJoinGroupCallBack mOnJoinGroupCallBack;

    @Override
    public void onViewCreated(View contentView) {
        TextView btnJoinGroup = contentView.findViewById(R.id.tvJoinGroupPrd);
        tvJoinGroupNum = contentView.findViewById(R.id.tvJoinGroupNum);
        tvJoinGroupEndTime = contentView.findViewById(R.id.tvJoinGroupEndTime);
        tvJoinGroupName = contentView.findViewById(R.id.tvJoinGroupName);
        rvGroupPrd = findViewById(R.id.rvGroupPrd);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvGroupPrd.setLayoutManager(linearLayoutManager);
        AppCompatImageView imageView = contentView.findViewById(R.id.ivCloseJoinGroupPopup);
        // With a callback set, closing is left to the callback; without one the popup dismisses
        // itself.
        imageView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnJoinGroupCallBack != null) {
                            mOnJoinGroupCallBack.onClickClose();
                        } else {
                            dismiss();
                        }
                    }
                });
        btnJoinGroup.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The join request is forwarded only when a callback exists and
                        // PlatformUtil reports the network usable; otherwise the tap does nothing.
                        if (mOnJoinGroupCallBack != null && PlatformUtil.checkNetworkIsOk()) {
                            mOnJoinGroupCallBack.onClickJoinGroup(mGroupDetailBean.getId());
                        }
                    }
                });
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Notifies the listener on every dismissal, including the one started by dismiss() in the
        // close handler.
        if (mOnJoinGroupCallBack != null) {
            mOnJoinGroupCallBack.onClickClose();
        }
        // Stops the countdown so tick callbacks no longer write into tvJoinGroupEndTime after the
        // popup is gone, and clears the field so a later startTimer begins fresh.
        if (mRxJavaMillisCountDown != null) {
            mRxJavaMillisCountDown.cancelCountDown();
            mRxJavaMillisCountDown = null;
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_join_group_prd_popup);
    }

    /**
     * Set by setGroupListInfo and read by the join button handler for the team id.
     */
    private GroupDetailBean mGroupDetailBean;

    /**
     * Fills all views from one bean; a null bean is stored but leaves the views as they were.
     */
    public void setGroupListInfo(GroupDetailBean groupDetailBean) {
        this.mGroupDetailBean = groupDetailBean;
        if (groupDetailBean != null) {
            // Without a nickname, tvJoinGroupName keeps its layout text.
            if (!TextUtils.isEmpty(groupDetailBean.getNickname())) {
                String groupUserName =
                        "参与"
                                .concat(groupDetailBean.getNickname())
                                .concat("的拼单");
                ViewUtil.setText(tvJoinGroupName, groupUserName);
            }
            // Remaining slots are the total number minus the joined number, so "5" and "3" give 2;
            // the result can be zero or negative and is shown as it is.
            long length =
                    ParseUtil.parseLong(groupDetailBean.getNumber())
                            - ParseUtil.parseLong(groupDetailBean.getJoinNumber());
            String text = "仅剩".concat(String.valueOf(length)).concat("个名额");
            SpannableString spannableString = new SpannableString(text);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFF333333);
            // The whole text is first made dark grey, then indices 2 to length-2 are overlaid in
            // red; for "仅剩2个名额" (length 6) the red covers indices 2 and 3, "2个".
            spannableString.setSpan(colorSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            colorSpan = new ForegroundColorSpan(0xFFFF0000);
            spannableString.setSpan(
                    colorSpan, 2, text.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvJoinGroupNum.setText(spannableString);
            // 截止时间减去当前时间，得到剩余时间进行倒计时展示；本地无当前时间时联网获取
            if (SystemTimeUtil.checkHasLongCurrentTime()) { // 存在系统时间
                // Remaining milliseconds are the expiry minus the current time, so an expiry 90000
                // ms after that time gives 90000, and a past expiry gives a negative value.
                long endTime =
                        DateUtil.dateToMillis(groupDetailBean.getExpiredTime())
                                - SystemTimeUtil.getLongCurrentTime();
                Log.i("stopTime", "" + DateUtil.dateToMillis(groupDetailBean.getExpiredTime()));
                Log.e("stopTime", "" + SystemTimeUtil.getLongCurrentTime());
                startTimer(endTime);
            } else {
                // The countdown starts only when the time request calls back; until then
                // tvJoinGroupEndTime keeps its previous text.
                SystemTimeUtil.getCurrentTimeApi(
                        new SystemTimeUtil.OnGetCurrentTimeCallBack() {
                            @Override
                            public void onCurrentTime(long currentTime) {
                                long endTime =
                                        DateUtil.dateToMillis(groupDetailBean.getExpiredTime())
                                                - currentTime;
                                // 开始倒计时
                                startTimer(endTime);
                            }
                        });
            }
            // Members arrive as a JSON string in the bean and are parsed into TeamMemberBean
            // objects.
            List<TeamMemberBean> teamMemberBeanList =
                    FastJsonUtils.parseList(
                            groupDetailBean.getTeamMemberInfo(), TeamMemberBean.class);
            // With no parsed members, no adapter is set, so the placeholders below are not shown
            // either.
            if (ListUtil.isNotEmpty(teamMemberBeanList)) {
                if (length > 0) {
                    // Appends one placeholder per free slot, each labelled with the total
                    // remaining count, so 2 free slots add two items that both read "仅剩2人".
                    for (int i = 0; i < length; i++) {
                        teamMemberBeanList.add(
                                new TeamMemberBean(
                                        "仅剩".concat(String.valueOf(length)).concat("人"), true));
                    }
                }
                mDetailGroupMemberListAdapter =
                        new DetailGroupMemberListAdapter(teamMemberBeanList);
                rvGroupPrd.setAdapter(mDetailGroupMemberListAdapter);
            }
        }
    }

    /**
     * Counts endTime milliseconds down in tvJoinGroupEndTime; a zero or negative value prints a
     * fixed zero time and starts no timer.
     */
    private void startTimer(long endTime) {
        if (endTime <= 0) {
            tvJoinGroupEndTime.setText("00:00:00.0后结束");
            return;
        }
        mRxJavaMillisCountDown =
                new RxJavaMillisCountDown(
                        endTime,
                        new RxJavaMillisCountDown.OnTimerListener() {
                            @Override
                            public void onTimerStart() {}

                            @Override
                            public void onTimerTick(
                                    long millisUntilFinished,
                                    RxJavaMillisCountDown.RxCountDownBean timerBean,
                                    String formatStr) {
                                // Each tick writes hour:minute:second.millisecond from the bean
                                // fields rather than using the formatStr supplied by the timer.
                                StringBuffer buffer =
                                        new StringBuffer()
                                                .append(timerBean.timeHour)
                                                .append(":")
                                                .append(timerBean.timeMinute)
                                                .append(":")
                                                .append(timerBean.timeSecond)
                                                .append(".")
                                                .append(timerBean.timeMilliSecond)
                                                .append("后结束");
                                tvJoinGroupEndTime.setText(buffer.toString());
                            }

                            @Override
                            public void onTimerFinish() {}
                        });
        // The countdown is stored before it starts so that onDismiss can cancel it.
        mRxJavaMillisCountDown.startCountDown();
    }

    public void setOnJoinGroupCallBack(OnJoinGroupCallBack onJoinGroupCallBack) {
        mOnJoinGroupCallBack = onJoinGroupCallBack;
    }

    /**
     * Required by View.OnClickListener but empty; the buttons use their own anonymous listeners.
     */
    @Override
    public void onClick(View view) {}
}
