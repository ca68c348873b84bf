// Stand-in for kongzue DialogV3 (com.kongzue.dialog, not served; the Fragment* classes are the maker's customised copy):
// a dialog showing a layout that the caller binds in OnBindView.
package com.kongzue.dialog.v3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.util.BaseDialog;

public class CustomDialog extends BaseDialog {

    public interface OnBindView {
        void onBind(CustomDialog dialog, View v);
    }

    private final int layoutResId;
    private final OnBindView onBindView;

    private CustomDialog(Context context, int layoutResId, OnBindView onBindView) {
        super(context);
        this.layoutResId = layoutResId;
        this.onBindView = onBindView;
    }

    /**
     * build accepts any Context in this stub, unlike DialogV3, whose CustomDialog.build takes an
     * AppCompatActivity.
     */
    public static CustomDialog build(Context context, int layoutResId, OnBindView onBindView) {
        return new CustomDialog(context, layoutResId, onBindView);
    }

    @Override
    protected View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(layoutResId, null);
        if (onBindView != null) {
            onBindView.onBind(this, view);
        }
        return view;
    }

    public CustomDialog setAlign(ALIGN align) {
        this.align = align;
        return this;
    }

    public CustomDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public CustomDialog setOnBackClickListener(OnBackClickListener onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
        return this;
    }

    public CustomDialog show() {
        showDialog();
        return this;
    }
}
