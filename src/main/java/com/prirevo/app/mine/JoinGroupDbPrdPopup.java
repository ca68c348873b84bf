/*
 * A popup inviting the user to join a group draw. setGroupListInfo fills in the host name, a count
 * of places left with the number shown in red, a countdown to the expiry time and a horizontal
 * list of members. That list is padded with placeholder entries, one for each free place. The
 * close and join taps go to OnJoinGroupCallBack. Dismissal also calls onClickClose and stops the
 * countdown.
 */
package com.prirevo.app.mine;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.RxJavaMillisCountDown;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class JoinGroupDbPrdPopup extends BasePopupWindow implements View.OnClickListener {


    private Context context;
    private TextView tvJoinGroupName;
    private TextView tvJoinGroupNum;
    /**
     * The countdown for the expiry text. It is created in startTimer, and onDismiss cancels it and
     * clears this field.
     */
    private RxJavaMillisCountDown mRxJavaMillisCountDown;
    private TextView tvJoinGroupEndTime;
    private RecyclerView rvGroupPrd;
    private DetailGroupMemberListAdapter mDetailGroupMemberListAdapter;
    /**
     * The group from the last setGroupListInfo call. The join tap reads its id.
     */
    private GroupDetailBean mGroupDetailBean;

    public JoinGroupDbPrdPopup(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onViewCreated(View contentView) {
        TextView tvJoinGroupPrd = contentView.findViewById(R.id.tvJoinGroupPrd);
        tvJoinGroupNum = contentView.findViewById(R.id.tvJoinGroupNum);
        tvJoinGroupEndTime = contentView.findViewById(R.id.tvJoinGroupEndTime);
        tvJoinGroupName = contentView.findViewById(R.id.tvJoinGroupName);
        rvGroupPrd = findViewById(R.id.rvGroupPrd);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        // Members are laid out in a single horizontal row.
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rvGroupPrd.setLayoutManager(manager);
        AppCompatImageView ivCloseJoinGroupPopup = contentView.findViewById(R.id.ivCloseJoinGroupPopup);
        ivCloseJoinGroupPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a callback is set, a close tap only reports onClickClose and leaves
                // dismissing to the caller. Without a callback, the popup dismisses itself.
                if (mOnJoinGroupCallBack != null) {
                    mOnJoinGroupCallBack.onClickClose();
                } else {
                    dismiss();
                }
            }
        });
        tvJoinGroupPrd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joining needs both a callback and a passing network check. Otherwise the tap is
                // ignored.
                if (mOnJoinGroupCallBack != null && PlatformUtil.checkNetworkIsOk()) {
                    mOnJoinGroupCallBack.onClickJoinGroup(mGroupDetailBean.getId());
                }
            }
        });

    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (mOnJoinGroupCallBack != null) {
            mOnJoinGroupCallBack.onClickClose();
        }
        if (mRxJavaMillisCountDown != null) {
            mRxJavaMillisCountDown.cancelCountDown();
            mRxJavaMillisCountDown = null;
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_join_group_db_prd_popup);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Fills every view from the group. A null group is stored as the current group but leaves the
     * views unchanged.
     */
    public void setGroupListInfo(GroupDetailBean groupDetailBean) {
        mGroupDetailBean = groupDetailBean;
        if (groupDetailBean != null) {
            if (!TextUtils.isEmpty(groupDetailBean.getNickname())) {
                ViewUtil.setText(tvJoinGroupName, "参与" + groupDetailBean.getNickname() + "的夺宝");
            }
            // Free places are the total minus the number already joined, each parsed as a long.
            // For example, 5 and 2 give 3.
            long i = ParseUtil.parseLong(groupDetailBean.getNumber()) - ParseUtil.parseLong(groupDetailBean.getJoinNumber());
            String str = "仅剩" + i + "个名额";
            SpannableString spannableString = new SpannableString(str);
            spannableString.setSpan(new ForegroundColorSpan(0xFF333333), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The whole text is dark grey, then the range from index 2 to length minus 2 is red.
            // For 3 free places the text has six characters and indices 2 and 3 turn red: the
            // count and the character after it. For 12 free places, indices 2 to 4 turn red.
            spannableString.setSpan(new ForegroundColorSpan(0xFFff0000), 2, str.length()-2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvJoinGroupNum.setText(spannableString);
            // If a current time is already held, the timer starts right away. Otherwise the time
            // is fetched through the callback, and the timer starts when that callback runs.
            if (SystemTimeUtil.checkHasLongCurrentTime()) {
                long stopTime = DateUtil.dateToMillis(groupDetailBean.getExpiredTime()) - SystemTimeUtil.getLongCurrentTime();
                LogUtils.i("stopTime", DateUtil.dateToMillis(groupDetailBean.getExpiredTime()) + "");
                LogUtils.e("stopTime", SystemTimeUtil.getLongCurrentTime() + "");
                startTimer(stopTime);
            } else {
                SystemTimeUtil.getCurrentTimeApi(new SystemTimeUtil.OnGetCurrentTimeCallBack() {
                    @Override
                    public void onCurrentTime(long currentTime) {
                        long stopTime = DateUtil.dateToMillis(groupDetailBean.getExpiredTime()) - currentTime;
                        startTimer(stopTime);
                    }
                });
            }
            // Placeholder entries are added only when parsing gives a non-empty list, and each one
            // is labelled with the total free count. For example, 2 members and 3 free places give
            // 5 items. If the parsed list is empty, no adapter is set.
            List<TeamMemberBean> memberInfoBeanList = FastJsonUtils.parseList(groupDetailBean.getTeamMemberInfo(), TeamMemberBean.class);
            if (ListUtil.isNotEmpty(memberInfoBeanList)) {
                if (i > 0) {
                    for (int j = 0; j < i; j++) {
                        memberInfoBeanList.add(new TeamMemberBean("仅剩" + String.valueOf(i) + "人", true));
                    }
                }
                mDetailGroupMemberListAdapter = new DetailGroupMemberListAdapter(memberInfoBeanList);
                rvGroupPrd.setAdapter(mDetailGroupMemberListAdapter);
            }
        }
    }

    /**
     * Counts down the given number of milliseconds until the group expires, showing the remaining
     * time on every tick.
     */
    private void startTimer(long stopTime) {
        long mTimerMillis = stopTime;
        // A non-positive time shows a zeroed time and creates no countdown, so onDismiss has
        // nothing to cancel.
        if (mTimerMillis <= 0) {
            tvJoinGroupEndTime.setText("00:00:00.0后结束");
            return;
        }
        mRxJavaMillisCountDown = new RxJavaMillisCountDown(mTimerMillis, new RxJavaMillisCountDown.OnTimerListener() {
            @Override
            public void onTimerStart() {

            }

            @Override
            public void onTimerTick(long currentMillis, RxJavaMillisCountDown.RxCountDownBean rxCountDownBean, String text) {
                // Joins the tick's hour, minute, second and millisecond fields as they are
                // supplied, with colons between them and a dot before the milliseconds, followed
                // by the suffix.
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(rxCountDownBean.timeHour)
                        .append(":")
                        .append(rxCountDownBean.timeMinute)
                        .append(":")
                        .append(rxCountDownBean.timeSecond)
                        .append(".").append(rxCountDownBean.timeMilliSecond)
                        .append("后结束");
                tvJoinGroupEndTime.setText(stringBuffer.toString());
            }

            @Override
            public void onTimerFinish() {
                //倒计时结束
            }
        });
        mRxJavaMillisCountDown.startCountDown();
    }

    /**
     * Receives close and join events. It is also called from onDismiss, so it should be set before
     * the popup is shown.
     */
    private OnJoinGroupCallBack mOnJoinGroupCallBack;

    public void setOnJoinGroupCallBack(OnJoinGroupCallBack onJoinGroupCallBack) {
        mOnJoinGroupCallBack = onJoinGroupCallBack;
    }

    public interface OnJoinGroupCallBack {

        void onClickClose();

        void onClickJoinGroup(String id);
    }
}
