/*
 * A bottom dialog for typing a short-video comment or reply. newInstance stores the hint, video id
 * and parent id as arguments; onCreateView styles the system bars and inflates the layout,
 * onViewCreated wires the input, the background tap and the send button, and onStart stretches the
 * window over the screen with a transparent background. On send, non-blank text is handed with the
 * ids and the ShortVideoCommentView from setDialogListener to the listener, after which the field
 * is cleared, the keyboard hidden and the dialog closed.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.prirevo.app.R;
import com.prirevo.app.util.PlatformUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 短视频评论输入弹窗
 */
public class VideoInputDialogFragment extends DialogFragment {
    public static final String PARENT_ID = "parentId";

    public static final String MESSAGE_HINT = "MESSAGE_HINT";
    public static final String VIDEO_ID = "VIDEO_ID";

    private View rootView;
    private EditText editComment;

    private InputDialogSendListener mDialogListener;

    private ShortVideoCommentView mShortVideoCommentView;

    public interface InputDialogSendListener {
        void commentShortVideo(VideoInputDialogFragment dialog, String content, String videoId, String parentId, ShortVideoCommentView shortVideoCommentView);
    }

    /**
     * Both values are only passed back through commentShortVideo; this fragment never calls into
     * the comment view itself.
     */
    public void setDialogListener(InputDialogSendListener mDialogListener, ShortVideoCommentView shortVideoCommentView) {
        this.mDialogListener = mDialogListener;
        this.mShortVideoCommentView = shortVideoCommentView;
    }

    public void show(FragmentManager manager, String tag) {
        // Any exception from removing or showing is printed and swallowed, so a failed show leaves
        // no dialog and does not reach the caller.
        try {
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * @param msgHint 回复对象提示
     */
    public static VideoInputDialogFragment newInstance(String msgHint, String videoId, String parentId) {
        // Use this factory: onViewCreated and the send handler read all three values from the
        // arguments bundle, so an instance created without it has no arguments to read.
        VideoInputDialogFragment fragment = new VideoInputDialogFragment();
        Bundle args = new Bundle();
        args.putString(MESSAGE_HINT, msgHint);
        args.putString(VIDEO_ID, videoId);
        args.putString(PARENT_ID, parentId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog is created, for DialogFragment to apply
        // it.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CommentInputDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .navigationBarColorInt(Color.WHITE)
                .navigationBarDarkIcon(true, 1.0f)
                .statusBarDarkFont(true, 0.4f)
                .init();
        Window window = getDialog().getWindow();
        if (window != null) {
            // The title feature must be requested before the dialog's content is set, which
            // happens after this method returns.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        // The base class normally supplies no view here, so the comment layout is inflated as the
        // fallback.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.dialog_short_video_input, container, false);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        editComment = view.findViewById(R.id.et_comment_dialog_input);
        ViewUtil.setTextLengthFilter(editComment, 200);
        // Tapping the background area closes the dialog without sending anything.
        view.findViewById(R.id.llInputDialogBg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(editComment);
                dismiss();
            }
        });
        TextView mSubmitTextView = view.findViewById(R.id.tvInputDialogSend);
        String hint = getArguments().getString(MESSAGE_HINT);
        if (!TextUtils.isEmpty(hint)) {
            // E.g. a hint of "X" gives the placeholder "回复 X："; an empty or null hint keeps the
            // layout's own hint.
            editComment.setHint("回复 ".concat(hint).concat("："));
        }

        // 系统需要一点时间来渲染 dialog，延后弹出软键盘
        editComment.requestFocus();
        // post defers the call until the view is attached, so the field has a window for the
        // keyboard to attach to; requestFocus above makes it the keyboard's target.
        editComment.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editComment, 0);
            }
        });
        mSubmitTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editComment.getText().toString();
                // Whitespace-only text is rejected with a toast and the dialog stays open; the
                // text sent later is the untrimmed original.
                if (TextUtils.isEmpty(content.trim())) {
                    ToastUtils.getInstance().show("请输入评论内容");
                    return;
                }

                // On a failed network check the handler returns here without clearing the text or
                // closing the dialog.
                if (!PlatformUtil.checkNetworkIsOk())
                    return;

                // With no listener set, the text is still cleared and the dialog closed, so the
                // comment is dropped.
                if (null != mDialogListener) {
                    String videoId = getArguments().getString(VIDEO_ID);
                    String parentId = getArguments().getString(PARENT_ID);
                    mDialogListener.commentShortVideo(VideoInputDialogFragment.this, content, videoId, parentId, mShortVideoCommentView);
                }
                editComment.setText("");
                hideKeyboard(editComment);
                dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // The window fills the whole screen with a transparent background, so the area around
            // the input belongs to this layout, where the llInputDialogBg click handler covers
            // taps on it.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        Resources resources = getResources();
        // getIdentifier returns 0 when the platform defines no titleDivider id, so the lookup is
        // skipped there; otherwise the divider is made transparent.
        int dividerId = resources.getIdentifier("titleDivider", "id", "android");
        if (dividerId > 0) {
            View divider = getDialog().findViewById(dividerId);
            if (divider != null) {
                divider.setBackgroundColor(resources.getColor(android.R.color.transparent));
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }


    /**
     * @param view 点击空白收起键盘
     * @return 是否已收起
     */
    public static boolean hideKeyboard(View view) {
        // Returns false for a null view or when no input-method service is available; otherwise it
        // returns the manager's own result.
        if (view == null)
            return false;
        InputMethodManager imm = (InputMethodManager) view.getContext().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null)
            return false;
        // HIDE_NOT_ALWAYS hides a keyboard opened implicitly, as showSoftInput with flag 0 does
        // above, but not one that was forced open.
        return imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
