/*
 * Builds all its views in code, with no layout resource. Input flows from the EditText through a
 * TextWatcher to onInputFinish and then to the PasswordListener, so the listener must be set
 * before the sixth digit is typed or that submission is lost. The dialog and field are made once
 * in the constructor and reused by every show.
 */
package com.prirevo.app.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 输入支付密码: a dialog with a six-digit password field; the sixth digit submits the password to
 * the listener. By default the dialog then closes and hides the keyboard; with
 * {@link #setInputFinishNoHideKeyBor(boolean)} true it stays open so a wrong password can be
 * cleared ({@link #clearText()}) and typed again.
 */
public class InputPayPwdDialog {
    /** 密码位数 */
    public static final int PASSWORD_LENGTH = 6;

    /**
     * Kept to check isFinishing before showing and to reach the input method service when
     * dismissing.
     */
    private final Activity mActivity;
    private final Dialog mDialog;
    private final EditText etPassword;
    private PasswordListener mPasswordListener;
    /**
     * Defaults to false, so a finished password closes the dialog unless a caller opts out.
     */
    private boolean inputFinishNoHideKeyBor;

    public interface PasswordListener {
        void onSubmitPwd(String pwd);
    }

    public InputPayPwdDialog(Activity activity) {
        this.mActivity = activity;
        float density = activity.getResources().getDisplayMetrics().density;
        // 20dp in pixels; for example a density of 3 gives 60px, used for the padding and for the
        // field's top margin.
        int padding = (int) (20 * density);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(0xFFFFFFFF);

        TextView tvTitle = new TextView(activity);
        tvTitle.setText("请输入支付密码");
        tvTitle.setTextColor(0xFF333333);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        tvTitle.setGravity(Gravity.CENTER);
        content.addView(tvTitle, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        etPassword = new EditText(activity);
        // A number input with the password variation shows a digit keyboard and masks what is
        // typed.
        etPassword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The LengthFilter cuts input beyond six characters, so the watcher never sees more than
        // PASSWORD_LENGTH.
        etPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        etPassword.setGravity(Gravity.CENTER);
        etPassword.setLetterSpacing(0.5f);
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit that leaves exactly six characters: deleting the last digit
                // and typing another submits a second time.
                if (s.length() == PASSWORD_LENGTH) {
                    onInputFinish(s.toString());
                }
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = padding;
        content.addView(etPassword, lp);

        mDialog = new Dialog(activity);
        mDialog.setContentView(content);
        // getWindow can return null, so bottom gravity, full width and the always-visible keyboard
        // are applied only when a window exists.
        if (mDialog.getWindow() != null) {
            mDialog.getWindow().setGravity(Gravity.BOTTOM);
            mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    private void onInputFinish(String pwd) {
        // Dismissal comes before the listener call, so the dialog is already closed and the
        // keyboard hidden when the listener runs.
        if (!inputFinishNoHideKeyBor) {
            dismiss();
        }
        if (mPasswordListener != null) {
            mPasswordListener.onSubmitPwd(pwd);
        }
    }

    public void setInputPasswordListener(PasswordListener listener) {
        this.mPasswordListener = listener;
    }

    /**
     * @param noHide true: after the sixth digit the dialog and the keyboard stay
     */
    public void setInputFinishNoHideKeyBor(boolean noHide) {
        this.inputFinishNoHideKeyBor = noHide;
    }

    /**
     * Opens empty, with the keyboard.
     */
    public void show() {
        // A finishing Activity gets no dialog, so no window is attached to a screen that is
        // closing.
        if (mActivity.isFinishing()) {
            return;
        }
        // Cleared before opening so an old password never shows; an empty text cannot trigger a
        // submit.
        etPassword.setText("");
        mDialog.show();
        etPassword.requestFocus();
    }

    public void dismiss() {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden first, while the field's window token still belongs to the
        // showing dialog.
        if (imm != null) {
            imm.hideSoftInputFromWindow(etPassword.getWindowToken(), 0);
        }
        // Guarded by isShowing, so dismiss may be called twice or before show.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public boolean isShow() {
        return mDialog.isShowing();
    }

    /**
     * 清除输入
     */
    public void clearText() {
        // An empty field is below six characters, so clearing never triggers a submit by itself.
        etPassword.setText("");
    }
}
