// Stand-in for kongzue DialogV3 (com.kongzue.dialog, not served; the Fragment* classes are the maker's customised copy):
// the maker's fragment variant of CustomDialog: a dialog showing a layout bound in OnBindView.
package com.kongzue.dialog.v3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.util.FragmentBaseDialog;

public class FragmentCustomDialog extends FragmentBaseDialog {

    public interface OnBindView {
        void onBind(FragmentCustomDialog dialog, View v);
    }

    private final int layoutResId;
    private final OnBindView onBindView;

    private FragmentCustomDialog(Context context, int layoutResId, OnBindView onBindView) {
        super(context);
        this.layoutResId = layoutResId;
        this.onBindView = onBindView;
    }

    public static FragmentCustomDialog build(Context context, int layoutResId, OnBindView onBindView) {
        return new FragmentCustomDialog(context, layoutResId, onBindView);
    }

    @Override
    protected View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(layoutResId, null);
        if (onBindView != null) {
            onBindView.onBind(this, view);
        }
        return view;
    }

    public FragmentCustomDialog setAlign(ALIGN align) {
        this.align = align;
        return this;
    }

    public FragmentCustomDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public FragmentCustomDialog setOnBackClickListener(OnBackClickListener onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
        return this;
    }

    public FragmentCustomDialog show() {
        showDialog();
        return this;
    }

    /** Shows the dialog even after the activity saved its state (no fragment transaction here). */
    public FragmentCustomDialog showAllowingStateLoss() {
        return show();
    }
}
