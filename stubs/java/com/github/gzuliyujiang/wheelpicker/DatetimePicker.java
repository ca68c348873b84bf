// Stand-in for AndroidPicker wheelpicker (com.github.gzuliyujiang.wheelpicker, not served):
// a bottom dialog with a cancel and an OK button above a DatimeWheelLayout; OK hands the
// picked date and time to the listener and closes the dialog.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.contract.OnDatetimePickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.DatimeWheelLayout;

import java.util.Locale;

public class DatetimePicker {

    private final Dialog dialog;
    private final TextView cancelView;
    private final TextView okView;
    private final DatimeWheelLayout wheelLayout;
    private OnDatetimePickedListener onDatetimePickedListener;

    public DatetimePicker(Activity activity) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        cancelView = new TextView(activity);
        cancelView.setText(android.R.string.cancel);
        cancelView.setOnClickListener(v -> dialog.dismiss());
        okView = new TextView(activity);
        okView.setText(android.R.string.ok);
        okView.setOnClickListener(v -> {
            pick();
            dialog.dismiss();
        });
        bar.addView(cancelView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(okView);
        root.addView(bar);
        wheelLayout = new DatimeWheelLayout(activity);
        root.addView(wheelLayout);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public TextView getCancelView() {
        return cancelView;
    }

    public TextView getOkView() {
        return okView;
    }

    public DatimeWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public void setOnDatetimePickedListener(OnDatetimePickedListener onDatetimePickedListener) {
        this.onDatetimePickedListener = onDatetimePickedListener;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private void pick() {
        if (onDatetimePickedListener == null) {
            return;
        }
        int[] value = wheelLayout.getSelected();
        onDatetimePickedListener.onDatetimePicked(value[0], value[1], value[2], value[3], value[4], value[5]);
        onDatetimePickedListener.onDatetimePickedStr(String.valueOf(value[0]), two(value[1]), two(value[2]),
                two(value[3]), two(value[4]), two(value[5]));
    }

    private static String two(int value) {
        return String.format(Locale.US, "%02d", value);
    }
}
