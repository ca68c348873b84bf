/*
 * Bottom chat input dialog whose view is built in code. newInstance stores the prefill text in the
 * arguments, and showAllowingStateLoss sets the listener before it adds the fragment. onStart pins
 * the window to the bottom at full width and opens the keyboard. The send button and the
 * keyboard's send key both go through send, which trims, ignores empty text, hands the text to the
 * listener, clears the field and dismisses. Every dismissal, including one after a send, then
 * calls dismissInputDialog. The listener lives only in a field, so a fragment recreated by the
 * system has none, and both callbacks are skipped.
 */
package com.calrolix.livelib.live.common.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * 直播间底部的聊天输入框：点“发送”把文字交给 InputDialogSendListener 并关闭；关闭时回调 dismissInputDialog
 */
public class InputDialogFragment extends DialogFragment {

    private static final String ARG_TEXT = "text";

    private InputDialogSendListener sendListener;
    private EditText editText;

    /**
     * A null text leaves the field empty.
     */
    public static InputDialogFragment newInstance(String text) {
        InputDialogFragment fragment = new InputDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TEXT, text);
        fragment.setArguments(args);
        return fragment;
    }

    public void showAllowingStateLoss(FragmentManager manager, String tag, InputDialogSendListener sendListener) {
        this.sendListener = sendListener;
        // Allowing state loss lets the dialog open even after the host saved its state, but such a
        // dialog is not restored.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        layout.setPadding(padding, padding, padding, padding);

        editText = new EditText(getContext());
        editText.setHint("说点什么...");
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        if (getArguments() != null) {
            editText.setText(getArguments().getString(ARG_TEXT));
        }
        // Zero width with weight 1 makes the field take all space left beside the send label.
        layout.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        TextView send = new TextView(getContext());
        send.setText("发送");
        send.setTextColor(Color.parseColor("#FF3400"));
        send.setPadding(padding, padding, padding, padding);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        layout.addView(send);
        // The keyboard's send key shares the send path with the button.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, android.view.KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    send();
                    // Returning true consumes the action, so the keyboard does not also handle it.
                    return true;
                }
                return false;
            }
        });
        return layout;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        // The window exists only once the dialog has been created, so a missing window leaves the
        // defaults in place.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    /**
     * 空内容不发送
     */
    private void send() {
        // For example, "  hi " is sent as "hi". Whitespace-only input sends nothing and keeps the
        // dialog open.
        String text = editText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (sendListener != null) {
            sendListener.sendMessage(this, text);
        }
        // Clearing before dismissing means a reused instance does not show the sent text again.
        editText.setText("");
        // Triggers onDismiss, so after a send the listener receives sendMessage and then
        // dismissInputDialog.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Also runs when the dialog is closed by back or by an outside touch, with no message
        // sent.
        super.onDismiss(dialog);
        if (sendListener != null) {
            sendListener.dismissInputDialog();
        }
    }

    public interface InputDialogSendListener {
        void sendMessage(InputDialogFragment dialog, String msg);

        void dismissInputDialog();
    }
}
