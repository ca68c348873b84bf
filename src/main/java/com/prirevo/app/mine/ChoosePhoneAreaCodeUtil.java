/*
 * Shows a bottom-anchored, single-column wheel picker from the pickerview library in dialog mode,
 * for choosing one string from a list. showTextPicker normalises the labels and the preselected
 * index, dismisses any picker it showed before, then builds a fresh one and shows it. In the
 * custom layout, the finish button hands the current row to the caller's OnOptionsSelectListener
 * and closes the dialog; the cancel button only closes it.
 */
package com.prirevo.app.mine;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prirevo.app.R;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class ChoosePhoneAreaCodeUtil {
    /**
     * Replaced on every showTextPicker call; the button handlers read this field when clicked, not
     * when they were created.
     */
    private OptionsPickerView mTextPicker;
    private Context context;

    public ChoosePhoneAreaCodeUtil(Context context) {
        this.context = context;
    }

    public void showTextPicker(List<String> labels, int select, OnOptionsSelectListener mOnOptionsSelectListener) {
        // A null or empty list becomes a one-item list holding an empty string, so the wheel has
        // exactly one row.
        if (ListUtil.isEmpty(labels)) {
            labels = new ArrayList<>();
            labels.add("");
        }
        // An index at or past the end falls back to the first row; with 3 labels, a select of 3 or
        // 5 becomes 0.
        if (labels.size() <= select){
            select = 0;
        }
        // The previous picker is dismissed so that repeated calls do not stack dialogs.
        if (mTextPicker != null) {
            mTextPicker.dismiss();
        }
        mTextPicker = getTextOptionsPickerView(context, select, mOnOptionsSelectListener);
        mTextPicker.setPicker(labels);
        mTextPicker.show();
    }

    private OptionsPickerView getTextOptionsPickerView(Context context, int select, OnOptionsSelectListener mOnOptionsSelectListener) {
        OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(context, mOnOptionsSelectListener);
        // Dialog mode; the window setup after build only runs when getDialog returns non-null.
        optionsPickerBuilder.isDialog(true);
        optionsPickerBuilder.setTextColorCenter(0xFF303233);
        optionsPickerBuilder.setTextColorOut(0xFFA3AAAD);
        // Text size 18 with a 2.0 line-spacing multiplier gives tall rows for the wheel.
        optionsPickerBuilder.setContentTextSize(18);
        optionsPickerBuilder.setLineSpacingMultiplier(2.0f);
        optionsPickerBuilder.setDividerColor(0xFFDDDDDD);
        // Empty unit labels, so no suffix is drawn beside the items.
        optionsPickerBuilder.setLabels("", "", "");
        optionsPickerBuilder.setSelectOptions(select);
        // The layout must contain TextViews with the ids tv_finish and iv_cancel, because the
        // listeners are attached without null checks.
        optionsPickerBuilder.setLayoutRes(R.layout.picker_view_phone_area_code, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                final TextView iv_cancel = (TextView) v.findViewById(R.id.iv_cancel);
                tv_finish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData passes the current selection to the OnOptionsSelectListener
                        // given to the builder; the dismiss that follows closes the dialog after
                        // that callback.
                        mTextPicker.returnData();
                        mTextPicker.dismiss();
                    }
                });
                iv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTextPicker.dismiss();
                    }
                });
            }
        });
        OptionsPickerView optionsPickerView = optionsPickerBuilder.build();
        Dialog mDialog = optionsPickerView.getDialog();
        if (mDialog != null) {
            // Makes the container full width and pinned to the bottom, with its side margins
            // cleared on the next lines.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            optionsPickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            params.width = DisplayUtil.getScreenWidth();
            params.height = FrameLayout.LayoutParams.MATCH_PARENT;
            // getWindow can return null, so the animation, bottom gravity and 0.5 background dim
            // are applied only when a window exists.
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);// 修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);// 改成Bottom,底部显示
                dialogWindow.setDimAmount(0.5f);
            }
        }
        return optionsPickerView;
    }
}
