/*
 * Shows a list of strings as a one-column wheel picker in a dialog that slides up from the bottom
 * of the screen. Each call to showTextPicker closes any picker still open, builds a new one and
 * shows it. The Finish button on the custom layout sends the chosen index to the caller's
 * listener, and Cancel only closes the dialog. The current picker is kept in a field, so the
 * button handlers always act on the picker built most recently.
 */
package com.prirevo.app.mine;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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

public class ChooseTextUtil {

    /**
     * The picker built by the latest showTextPicker call. The Finish and Cancel handlers read this
     * field when they are clicked, not when they are created, so they act on whichever picker is
     * current.
     */
    private OptionsPickerView mTextPicker;
    private Context context;

    public ChooseTextUtil(Context context) {
        this.context = context;
    }

    public void showTextPicker(List<String> mData, int selectOptions, OnOptionsSelectListener listener) {
        // A null or empty list becomes a list with one empty-string item, so the wheel still has a
        // row to show.
        if (ListUtil.isEmpty(mData)) {
            mData = new ArrayList<>();
            mData.add("");
        }
        // An index past the end falls back to the first row. For example, with 3 items and
        // selectOptions 3, the wheel starts at index 0.
        if (mData.size() <= selectOptions) {
            selectOptions = 0;
        }
        // The old picker is dismissed before the field is overwritten. Otherwise it would stay on
        // screen with nothing left to close it.
        if (mTextPicker != null) {
            mTextPicker.dismiss();
        }
        // The order matters: the picker is built with the start index first, then given its data
        // with setPicker, then shown.
        mTextPicker = getTextOptionsPickerView(context, selectOptions, listener);
        mTextPicker.setPicker(mData);
        mTextPicker.show();
    }

    /**
     * Builds the picker as a dialog with fixed colours, text size and spacing, using a custom
     * layout for the buttons. The listener receives the selection only when returnData is called.
     */
    private OptionsPickerView getTextOptionsPickerView(Context context, int selectOptions, OnOptionsSelectListener listener) {
        OptionsPickerBuilder builder = new OptionsPickerBuilder(context, listener);
        builder.isDialog(true);

        //设置中间文字颜色
        builder.setTextColorCenter(0xFF303233);
        //滚轮外部文字颜色
        builder.setTextColorOut(0xFFA3AAAD);
        //设置文字尺寸
        builder.setContentTextSize(18);
        //设置条目间距倍数
        builder.setLineSpacingMultiplier(2f);
        //设置分割线颜色
        builder.setDividerColor(0xFFDDDDDD);
        // Empty labels keep any unit text from appearing after the wheel items.
        builder.setLabels("", "", "");
        //选中位置
        builder.setSelectOptions(selectOptions);
        //设置布局
        builder.setLayoutRes(R.layout.picker_view_custom_text,
                new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // Finish calls returnData, which passes the selected option to the
                        // listener, and then dismisses. Cancel dismisses without passing anything.
                        TextView tvFinish = v.findViewById(R.id.tv_finish);
                        TextView iv_cancel = v.findViewById(R.id.iv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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
        OptionsPickerView build = builder.build();

        // This only runs when the built picker has a dialog. Its container is made full width and
        // anchored to the bottom with no side margins, and its window gets the slide animation,
        // bottom gravity and a half-strength dim behind it.
        Dialog mDialog = build.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            build.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            params.width = DisplayUtil.getScreenWidth();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.5f);
            }
        }
        return build;
    }


}
