/*
 * Builds bottom-sheet date and time pickers on top of the pickerview library's TimePickerBuilder.
 * Each method chooses which wheels are shown, sets wheel colours, text size and spacing, and
 * supplies a custom layout whose finish and cancel views forward clicks to an
 * OnCustomClickListener, while selections still go to the OnTimeSelectListener given to the
 * builder. After build, each method reshapes the picker's dialog: the content container spans the
 * width and sits at the bottom, and the window slides in from the bottom over a half-dimmed
 * background. The two date pickers differ only in their upper bound; the hour-minute picker has no
 * range and hides the unit labels.
 */
package com.prirevo.app.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.util.SystemTimeUtil;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.calrolix.lib.base.util.DisplayUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 时间选择器
 */
public class TimePickerUtil {

    /**
     * 获取TimePickerView
     *
     * @param mSelectedListener  选择监听
     * @param mCustomListener    自定义监听
     * @param isStartLimitedTime 是否显示日
     * @return TimePickerView
     */
    public static TimePickerView getYearMonthDayPicker(final Context context, final OnTimeSelectListener mSelectedListener, final OnCustomClickListener mCustomListener, boolean isStartLimitedTime) {

        // Today's date is taken from SystemTimeUtil rather than the device clock and round-tripped
        // through a yyyy-MM-dd string so its year, month and day can be read back as integers.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String time = dateFormat.format(SystemTimeUtil.getLongCurrentTime());
        Calendar startDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        // The lower bound is fixed; Calendar months are zero-based, so the middle argument is a
        // month index rather than a calendar month number.
        startDate.set(2015, 1, 1);
        String[] split_today = time.split("-");
        // Month minus one converts the formatted month to Calendar's zero-based index, e.g. a
        // formatted "03" becomes 2.
        selectedDate.set(Integer.parseInt(split_today[0]), Integer.parseInt(split_today[1]) - 1, Integer.parseInt(split_today[2]));
        // The upper bound is the device clock's current instant, not the SystemTimeUtil date used
        // for the preselected day, so the two can differ when those clocks disagree.
        Calendar endDate = Calendar.getInstance();

        // The type array enables wheels in year, month, day, hour, minute, second order; only the
        // day wheel follows isStartLimitedTime, so false gives a year-month picker.
        TimePickerView pvCustomTime = new TimePickerBuilder(context, mSelectedListener)
                .setType(new boolean[]{true, true, isStartLimitedTime, false, false, false}) //std年月 ymd年月日 mdhm月日时分
                .isCyclic(true)
                .setRangDate(startDate, endDate)//设置最大最小范围
                .setDate(selectedDate) // 设置当前时间
                .isDialog(true)
                .setTextColorCenter(0xFF303233)
                .setTextColorOut(0xFFA3AAAD)
                .setContentTextSize(18)
                .setLineSpacingMultiplier(2f)
                .setLayoutRes(R.layout.picker_view_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(final View v) {
                        // Finish and cancel views come from picker_view_custom_time; their clicks
                        // only call mCustomListener, so this code neither dismisses the picker nor
                        // reports a selection on them, and with a null listener both buttons do
                        // nothing.
                        final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                        // findViewById's result is assigned to TextView, so the cancel view in
                        // that layout has to be a TextView or subclass.
                        final TextView ivCancel = v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (null != mCustomListener) {
                                    mCustomListener.onConfirmClick(v);
                                }
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (null != mCustomListener) {
                                    mCustomListener.onCancelClick(v);
                                }
                            }
                        });
                    }
                })
                .isCyclic(true)
                .isDialog(true)
                .setDividerColor(0xFFDDDDDD)
                .build();


        // The styling below runs only if the built picker returns a dialog.
        Dialog mDialog = pvCustomTime.getDialog();
        if (mDialog != null) {

            // Full width, wrapped height, pinned to the bottom with no side margins, so the wheels
            // sit as a sheet along the bottom edge.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvCustomTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            params.width = DisplayUtil.getScreenWidth();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Slide animation, bottom gravity and a 0.5 dim need the dialog's window, which can be
            // null, hence the check.
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.5f);
            }
        }
        return pvCustomTime;
    }

    /**
     * 获取TimePickerView(结束时间是当前时间)
     *
     * @param mSelectedListener  选择监听
     * @param mCustomListener    自定义监听
     * @param isStartLimitedTime 是否显示日
     * @return TimePickerView
     */
    public static TimePickerView getYmdPickerEndToday(final Context context, final OnTimeSelectListener mSelectedListener, final OnCustomClickListener mCustomListener, boolean isStartLimitedTime) {
        // Built the same way as getYearMonthDayPicker; only the end date differs.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String time = dateFormat.format(SystemTimeUtil.getLongCurrentTime());

        Calendar startDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        startDate.set(2015, 1, 1);
        String[] split_today = time.split("-");
        selectedDate.set(Integer.parseInt(split_today[0]), Integer.parseInt(split_today[1]) - 1, Integer.parseInt(split_today[2]));
        Calendar endDate = Calendar.getInstance();
        // The upper bound is today's date from SystemTimeUtil, the same day as the preselected
        // date, so the wheels cannot move past today.
        endDate.set(Integer.parseInt(split_today[0]), Integer.parseInt(split_today[1]) - 1, Integer.parseInt(split_today[2]));

        // These builder settings match the other two methods line for line, so a styling change
        // has to be repeated in all three.
        TimePickerView pvCustomTime = new TimePickerBuilder(context, mSelectedListener)
                .setType(new boolean[]{true, true, isStartLimitedTime, false, false, false}) //std年月 ymd年月日 mdhm月日时分
                .isCyclic(true)
                .setRangDate(startDate, endDate)//设置最大最小范围
                .setDate(selectedDate) // 设置当前时间
                .isDialog(true)
                .setTextColorCenter(0xFF303233)
                .setTextColorOut(0xFFA3AAAD)
                .setContentTextSize(18)
                .setLineSpacingMultiplier(2f)
                .setLayoutRes(R.layout.picker_view_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(final View v) {
                        final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                        final TextView ivCancel = v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (null != mCustomListener) {
                                    mCustomListener.onConfirmClick(v);
                                }
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (null != mCustomListener) {
                                    mCustomListener.onCancelClick(v);
                                }
                            }
                        });
                    }
                })
                .isCyclic(true)
                .isDialog(true)
                .setDividerColor(0xFFDDDDDD)
                .build();


        Dialog mDialog = pvCustomTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvCustomTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            params.width = DisplayUtil.getScreenWidth();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.5f);
            }
        }
        return pvCustomTime;
    }

    /**
     * 获取时间选择（时分）
     *
     * @param context            上下文
     * @param isCanceledOnTouch  外部点击取消
     * @param mSelectedListener  时间选择
     * @param mCustomClickListener 自定义事件
     * @return 视图
     */
    public static TimePickerView getHoursMinutesPicker(final Context context, boolean isCanceledOnTouch, final OnTimeSelectListener mSelectedListener, final OnCustomClickListener mCustomClickListener) {
        // Only the hour and minute wheels are enabled, and no range or preset date is given here.
        TimePickerView pvCustomTime = new TimePickerBuilder(context, mSelectedListener)
                .setType(new boolean[]{false, false, false, true, true, false})
                .isCyclic(true)
                .isDialog(true)
                .setTextColorCenter(0xFF303233)
                .setTextColorOut(0xFFA3AAAD)
                .setContentTextSize(18)
                .setLineSpacingMultiplier(2f)
                .setLabel("", "", "", "", "", "")//设置空字符串以隐藏单位提示   hide label
                .setLayoutRes(R.layout.picker_view_custom_time, new CustomListener() {
                    // Same click forwarding as the date pickers, but to mCustomClickListener.
                    @Override
                    public void customLayout(final View v) {
                        final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                        final TextView ivCancel = v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (null != mCustomClickListener) {
                                    mCustomClickListener.onConfirmClick(v);
                                }
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (null != mCustomClickListener) {
                                    mCustomClickListener.onCancelClick(v);
                                }
                            }
                        });
                    }
                })
                .isCyclic(true)
                .isDialog(true)
                .setDividerColor(0xFFDDDDDD)
                .build();


        Dialog mDialog = pvCustomTime.getDialog();
        mDialog.setCanceledOnTouchOutside(isCanceledOnTouch);
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvCustomTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.5f);
            }
        }
        return pvCustomTime;
    }


    /**
     * Receives the custom layout's button clicks; all three builders accept null here and then
     * ignore those clicks.
     */
    public interface OnCustomClickListener {
        /**
         * 取消
         *
         * @param v
         */
        void onCancelClick(View v);

        /**
         * 确定
         *
         * @param v
         */
        void onConfirmClick(View v);
    }

}
