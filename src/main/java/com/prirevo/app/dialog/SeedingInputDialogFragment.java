/*
 * A bottom-anchored comment input dialog. newInstance stores the prefilled message, hint, ids and
 * position in the arguments, onCreateView inflates the layout and binds the input field, and
 * onViewCreated wires the counter, send button, editor actions and background tap. Each text
 * change is passed to the listener's setInputContent. A valid send dismisses the dialog and hands
 * the trimmed text plus the stored ids and position to commentSeeding, and onDismiss reports
 * inputDialogDismiss. The listener is only set through setDialogListener, so no callback fires
 * until it is called.
 */
package com.prirevo.app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.prirevo.app.R;
import com.prirevo.app.glide.UIHandlerUtil;
import com.prirevo.app.util.PlatformUtil;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calrolix.lib.base.util.ViewUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;

import java.lang.reflect.Field;

public class SeedingInputDialogFragment extends DialogFragment {

    public static final String MESSAGE_MESSAGE = "MESSAGE_MESSAGE";
    public static final String MESSAGE_HINT = "MESSAGE_HINT";
    public static final String SEEDING_ID = "SEEDING_ID";
    public static final String PARENT_ID = "PARENT_ID";
    public static final String POSITION = "POSITION";
    private EditText et_comment_dialog_input;
    private View rootView;
    private InputDialogSendListener mInputDialogListener;
    /**
     * Limit used by the counter text and the send and done checks; the length filter in
     * onViewCreated uses its own literal 200, so the two must be changed together.
     */
    private int maxNumber=200;

    public void setDialogListener(InputDialogSendListener mInputDialogListener) {
        this.mInputDialogListener = mInputDialogListener;
    }

    /**
     * 通过反射重置mDismissed和mShownByMe状态标识，再以commitAllowingStateLoss方式添加DialogFragment
     *
     * @param manager FragmentManager
     * @param tag     DialogFragment TAG
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        try {
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Each field lookup has its own try block, so if one field is missing the other is still
        // set, and the transaction is committed either way, with failures only printed.
        try {
            Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Values go into the arguments Bundle so they survive fragment recreation; the send handler
     * reads SEEDING_ID, PARENT_ID and POSITION back from it, so instances must be built here for
     * that handler to have arguments.
     */
    public static SeedingInputDialogFragment newInstance(String message, String hint, String seedingId, String parentId,int position) {
        SeedingInputDialogFragment f = new SeedingInputDialogFragment();
        Bundle args = new Bundle();
        args.putString(MESSAGE_MESSAGE, message);
        args.putString(MESSAGE_HINT, hint);
        args.putString(SEEDING_ID, seedingId);
        args.putString(PARENT_ID, parentId);
        args.putInt(POSITION, position);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Frameless style, so the dialog's look comes from the custom style and the inflated
        // layout.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CommentInputDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ImmersionBar.with(this).fitsSystemWindows(false).navigationBarColorInt(Color.WHITE).
                navigationBarDarkIcon(true, 1.0f).statusBarDarkFont(true, 0.4f).init();

        Window window = getDialog().getWindow();
        if (null != window) {
            // Window features must be requested before the window's content is set, which is why
            // this runs while the view is being created rather than in onStart.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);

        // Asks for the keyboard to be shown when the dialog window takes focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // The input field is only bound inside this branch, when the superclass supplies no view;
        // onViewCreated relies on that binding.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_seeding_input, container, false);
            et_comment_dialog_input = rootView.findViewById(R.id.et_comment_dialog_input);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView tvNumber=view.findViewById(R.id.tvNumber);
        // The filter stops typing past 200 characters, so the length checks below only act as a
        // backstop.
        ViewUtil.setTextLengthFilter(et_comment_dialog_input, 200);
        et_comment_dialog_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mInputDialogListener != null) {
                    // Receives the whole current text on every change, including changes from
                    // setText, not just the typed delta.
                    mInputDialogListener.setInputContent(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, 15 characters shows "15/200".
                tvNumber.setText(s.length()+"/"+maxNumber);
            }
        });

        final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        TextView tvInputDialogSend = view.findViewById(R.id.tvInputDialogSend);
        tvInputDialogSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes whitespace-only input count as empty, and "  hi " is sent as
                // "hi".
                String content = et_comment_dialog_input.getText().toString().trim();

                // Over-limit text shows a toast and keeps the dialog open with its text.
                if(content.length()>maxNumber){
                    ToastUtils.show("超过最大字数限制" + maxNumber);
                    return;
                }
                if (!TextUtils.isEmpty(content)) {
                    // When the network check fails nothing is sent and the dialog stays open with
                    // the typed text kept.
                    if (PlatformUtil.checkNetworkIsOk()) {
                        if (mInputDialogListener != null) {
                            mInputDialogListener.setInputContent(content);
                        }

                        imm.showSoftInput(et_comment_dialog_input, InputMethodManager.SHOW_FORCED);
                        imm.hideSoftInputFromWindow(et_comment_dialog_input.getWindowToken(), 0);
                        // Clearing the field also fires the TextWatcher, so the listener's
                        // setInputContent sees an empty string after it saw the final content.
                        et_comment_dialog_input.setText("");
                        dismiss();

                        if (mInputDialogListener != null) {
                            // The ids and position come from the arguments, not from fields, so
                            // they match what newInstance stored; the first callback argument is
                            // always null from here.
                            String seedingId = getArguments().getString(SEEDING_ID);
                            String parentId = getArguments().getString(PARENT_ID);
                            int position = getArguments().getInt(POSITION);
                            mInputDialogListener.commentSeeding(null, SeedingInputDialogFragment.this, content, seedingId, parentId, position);
                        }

                        et_comment_dialog_input.setText("");
                    }
                } else {
                    // Whitespace-only input is wiped from the field so the hint shows again.
                    ToastUtils.show("请输入文字");
                    et_comment_dialog_input.setText("");
                }
            }
        });

        et_comment_dialog_input.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //提交数据
                switch (actionId) {
                    // Action id 66 goes through the same branch as IME_ACTION_DONE.
                    case 66:
                    case EditorInfo.IME_ACTION_DONE: {
                        // This path measures the untrimmed text and never calls commentSeeding;
                        // non-empty text only hides the keyboard and dismisses, so the listener
                        // holds the text only from setInputContent.
                        if (et_comment_dialog_input.getText().length()>maxNumber) {
                            ToastUtils.show("超过最大字数限制");
                            return true;
                        }
                        if (et_comment_dialog_input.getText().length() > 0) {
                            imm.hideSoftInputFromWindow(et_comment_dialog_input.getWindowToken(), 0);
                            dismiss();
                        } else {
                            ToastUtils.show("请输入文字");
                        }
                        // Returning true consumes the action, so the editor does nothing more with
                        // it.
                        return true;
                    }
                    case EditorInfo.IME_ACTION_SEND: {
                        // Send from the keyboard dismisses without sending or any checks, and
                        // returns false so the action is not marked as handled.
                        dismiss();
                        return false;
                    }
                    default:
                        return false;
                }


            }
        });
        et_comment_dialog_input.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Log.d("My test", "onKey " + event.getCharacters());
                // Returns false so the key still reaches the field after being logged.
                return false;
            }
        });

        // The background layout gets the taps around the input area, and each one hides the
        // keyboard and dismisses.
        view.findViewById(R.id.llInputDialogBg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(et_comment_dialog_input);
                dismiss();
            }
        });

        //获取数据
        String hint = getArguments().getString(MESSAGE_HINT);
        String message = getArguments().getString(MESSAGE_MESSAGE);
        if (!TextUtils.isEmpty(hint)) {
            // A hint is shown as the fixed reply prefix, then the hint, then a full-width colon.
            et_comment_dialog_input.setHint("回复 ".concat(hint).concat("："));
        }
        if (!TextUtils.isEmpty(message)) {
            // Prefilling triggers the TextWatcher, so the counter and setInputContent reflect the
            // message at once.
            et_comment_dialog_input.setText(message);
        }

        et_comment_dialog_input.requestFocus();

        // Toggles the soft keyboard 150 ms after the field requests focus, giving the dialog
        // window time to attach.
        UIHandlerUtil.postDelayedRunnable(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) et_comment_dialog_input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 150);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();

        /*
         * 设置背景透明
         */
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full-screen transparent window, so the background view covers the whole screen and
            // the input sits at the bottom.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        Resources res = getResources();
        // getIdentifier returns 0 when the platform has no such id, and the divider is then left
        // alone.
        int dividerID = res.getIdentifier("titleDivider", "id", "android");
        if (dividerID > 0) {
            View divider = getDialog().findViewById(dividerID);
            if (divider != null) {
                divider.setBackgroundColor(res.getColor(android.R.color.transparent));
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mInputDialogListener != null) {
            // Runs for every dismissal path: send, done, send action, background tap, outside
            // touch or back key.
            mInputDialogListener.inputDialogDismiss();
        }
    }

    /**
     * Returns false when the view or the input service is missing, and otherwise returns the
     * result from hideSoftInputFromWindow.
     */
    public static boolean hideKeyboard(View view) {
        if (null == view) {
            return false;
        }

        InputMethodManager imm = (InputMethodManager) view.getContext().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null == imm) {
            return false;
        }
        return imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Callbacks from the dialog: live text, dismissal, and the final send with its arguments.
     */
    public interface InputDialogSendListener {
        void setInputContent(String content);

        void inputDialogDismiss();

        void commentSeeding(MultiItemEntity multiItemEntity, SeedingInputDialogFragment seedingInputDialogFragment, String content, String seedingId, String parentId, int position);
    }
}
