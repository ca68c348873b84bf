/*
 * Builds a privacy consent dialog with agree and disagree buttons, reported through
 * OnSureDialogListener. Its tip text has two clickable key phrases: one opens the user agreement
 * and the other the privacy policy. initView runs from the constructor and sets up all views,
 * spans and click handlers, so the dialog is ready as soon as it is constructed. Both buttons and
 * the back key dismiss the dialog before calling the listener, so each callback runs with the
 * dialog already closing.
 */
package com.prirevo.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prirevo.app.R;
import com.prirevo.app.util.ButtonUtil;
import com.prirevo.app.util.PlatformUtil;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.ResourceUtil;

public class PrivacyServiceDialog extends Dialog {
    private Context context;
    private OnSureDialogListener mOnSureDialogListener;

    public interface OnSureDialogListener {
        void onClickSure();

        void onClickCancel();
    }


    private TextView tvNoAgree;
    private TextView tvAgree;
    private TextView tv_privacy_tips;

    /**
     * Uses the SureDialogStyle theme and no cancel on outside touch by default.
     */
    public PrivacyServiceDialog(Context context, OnSureDialogListener mOnSureDialogListener) {
        this(context, R.style.SureDialogStyle, false, mOnSureDialogListener);
    }

    public PrivacyServiceDialog(Context context, int theme, boolean cancelable, OnSureDialogListener mOnSureDialogListener) {
        super(context, theme);
        this.context = context;
        this.mOnSureDialogListener = mOnSureDialogListener;
        initView();
        this.setCanceledOnTouchOutside(cancelable);
        this.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first back key down, with no repeat, is handled here. With a listener
                // it dismisses and reports cancel; without one the event is still consumed, so
                // this press does not close the dialog.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    if (mOnSureDialogListener != null) {
                        dismiss();
                        mOnSureDialogListener.onClickCancel();
                        return true;
                    }
                }
                return event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
            }
        });
    }

    private void initView() {
        View view = View.inflate(context, R.layout.dialog_privacy_service_layout, null);
        tv_privacy_tips = view.findViewById(R.id.tv_privacy_tips);
        tvNoAgree = view.findViewById(R.id.tvNoAgree);
        tvAgree = view.findViewById(R.id.tvAgree);

        String tips = ResourceUtil.getString(R.string.agree_privacy_tips);
        String privacyTips1 = ResourceUtil.getString(R.string.privacy_tips_key1);
        String privacyTips2 = ResourceUtil.getString(R.string.privacy_tips_key2);
        // Each key phrase is looked up inside the full tips text, and its start index plus its
        // length bound every span for it. For example, a phrase of length 4 found at index 10 is
        // styled over indices 10 to 14, end exclusive. Both key strings are expected to occur in
        // the tips text.
        int serviceStartIndex = tips.indexOf(privacyTips1);
        int privacyStartIndex = tips.indexOf(privacyTips2);
        SpannableString spannableString = new SpannableString(tips);
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.app_color_red)), serviceStartIndex, serviceStartIndex + privacyTips1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.app_color_red)), privacyStartIndex, privacyStartIndex + privacyTips2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // With dip set to true, AbsoluteSizeSpan sets the key phrases to 17 density-independent
        // pixels, whatever the TextView's own text size.
        spannableString.setSpan(new AbsoluteSizeSpan(17, true), serviceStartIndex, serviceStartIndex + privacyTips1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(17, true), privacyStartIndex, privacyStartIndex + privacyTips2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                PlatformUtil.goUserAgreement();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Turning off the underline leaves the link marked only by the red color span.
                ds.setUnderlineText(false);
            }
        }, serviceStartIndex, serviceStartIndex + privacyTips1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PlatformUtil.goPrivacyPolicy();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, privacyStartIndex, privacyStartIndex + privacyTips2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // A transparent highlight hides the background flash when a link is pressed, and
        // LinkMovementMethod is needed for the ClickableSpan handlers to receive taps.
        tv_privacy_tips.setHighlightColor(Color.TRANSPARENT);
        tv_privacy_tips.setMovementMethod(LinkMovementMethod.getInstance());
        tv_privacy_tips.setText(spannableString);

        Window window = getWindow();
        if (null != window) {
            window.setGravity(Gravity.CENTER);
            // Width is the screen width minus the sw_px_50 dimension in pixels; height wraps the
            // content.
            window.setLayout(DisplayUtil.getScreenWidth() - ResourceUtil.getPx(R.dimen.sw_px_50), WindowManager.LayoutParams.WRAP_CONTENT);
        }
        window.setContentView(view);

        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ButtonUtil.isFastDoubleClick reports for this view id are dropped, so
                // a burst of quick taps does not call the listener again.
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                dismiss();
                if (mOnSureDialogListener != null) {
                    mOnSureDialogListener.onClickSure();
                }
            }
        });
        tvNoAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                dismiss();
                if (mOnSureDialogListener != null) {
                    mOnSureDialogListener.onClickCancel();
                }
            }
        });

    }

}
