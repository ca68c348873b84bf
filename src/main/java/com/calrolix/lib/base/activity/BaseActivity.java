/*
 * Base screen for the app's activities. onCreate locks portrait, registers the activity with
 * LibApplication, sets the shared base layout and ImmersionBar styling, and inflates the subclass
 * layout into ll_base_body. It then calls the subclass hooks in a fixed order: initBundleData,
 * initView, initListener, initData. On each resume it reads the clipboard one second later and
 * posts an EventBus event when the text differs from the last seen text. The static
 * isFromAppCopyText flag skips one such check. Loading dialogs are delegated to LibApplication,
 * and onDestroy removes the activity from its list on a background executor.
 */
package com.calrolix.lib.base.activity;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirevo.app.glide.UIHandlerUtil;
import com.calrolix.lib.base.AppConfig;
import com.calrolix.lib.base.ClipBoardSearchEvent;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.R;
import com.calrolix.lib.base.TaoBaoLinkTokenEvent;
import com.calrolix.lib.base.util.FixMemLeak;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 * 子类的布局会被加入 R.layout.base 中的 ll_base_body
 */
public abstract class BaseActivity extends LifeCircleMvpActivity {
    /**
     * Holds the id returned by initLayoutId; when that id is 0 or negative, no body layout is
     * inflated.
     */
    protected int layoutRes;
    protected Context mContext;
    protected Application application;
    private LinearLayout ll_base_body;
    /**
     * Created once in onCreate and read again in onDestroy, so registration and removal go through
     * the same reference.
     */
    private WeakReference<Activity> weakReference = null;

    /**
     * Static, so one flag is shared by every activity: when set true, the next resume skips the
     * clipboard check once, and clipboardSearch sets it back to false.
     */
    public static boolean isFromAppCopyText = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (weakReference == null) {
            weakReference = new WeakReference<Activity>(this);
        }
        application = LibApplication.getInstance().getApplication();
        mContext = this;
        // get() returns this here, because the activity itself is still strongly reachable.
        LibApplication.getInstance().addActivity(weakReference.get());
        // Runs before setContentView, so subclass window flags are applied before any content is
        // set.
        addWindowsFlag();
        // ll_base_body is looked up after this layout is set; subclass content goes into that
        // container instead of replacing the whole content view.
        setContentView(R.layout.base);
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .navigationBarColorInt(Color.WHITE)
                .navigationBarDarkIcon(true, 1.0f)
                .statusBarDarkFont(true, 0.4f)
                .init();
        ll_base_body = (LinearLayout) findViewById(R.id.ll_base_body);
        // initBundleData runs before the body is inflated and before initView, so subclasses can
        // read extras before building views.
        if (getIntent() != null) {
            initBundleData(getIntent());
        }
        // Assigns and tests in one step; inflating with attachToRoot false gives the view
        // ll_base_body's layout params, and addView then attaches it.
        if ((layoutRes = initLayoutId()) > 0) {
            View view = LayoutInflater.from(this).inflate(layoutRes, ll_base_body, false);
            ll_base_body.addView(view);
        }
        // Order matters: views exist before listeners are attached, and initData runs last.
        initView();
        initListener();
        initData();


    }

    public void showToast(CharSequence charSequence) {
        ToastUtils.getInstance().show(charSequence);
    }

    protected void showLoadingDialogDelayed() {
        // Shows the dialog 300 ms later through UIHandlerUtil instead of at once.
        UIHandlerUtil.postDelayedRunnable(new Runnable() {
            @Override
            public void run() {
                LibApplication.getInstance().showLoadingDialog(BaseActivity.this);
            }
        }, 300);
    }

    public void showLoadingDialog() {
        LibApplication.getInstance().showLoadingDialog(this);
    }

    public void showLoadingDialog(boolean cancelable) {
        LibApplication.getInstance().showLoadingDialog(this, cancelable);
    }

    public void dismissLoadingDialog() {
        LibApplication.getInstance().dismissLoadingDialog(this);
    }

    protected void dismissLoadingDialogDelayed() {
        UIHandlerUtil.postDelayedRunnable(new Runnable() {
            @Override
            public void run() {
                LibApplication.getInstance().dismissLoadingDialog(BaseActivity.this);
            }
        }, 300);
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, with the application object rather than the activity.
        FixMemLeak.fixLeak(application);
        if (weakReference != null) {
            // The task runs later on AppConfig's fixed executor, and weakReference.get() is read
            // only when it runs, not at this point.
            AppConfig.getInstance().getFixedExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    LibApplication.getInstance().removeActivity(weakReference.get());
                }
            });
        }
        super.onDestroy();
    }

    /**
     * Empty hook, called just before setContentView in onCreate.
     */
    protected void addWindowsFlag() {
    }

    /**
     * Empty hook; onCreate calls it only when getIntent() is non-null.
     */
    public void initBundleData(Intent intent) {
    }

    protected abstract int initLayoutId();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so text copied in another app is picked up on return.
        clipboardSearch();
    }

    private void clipboardSearch() {
        // Subclasses turn the check off through supportClipboardSearch; a pending
        // isFromAppCopyText is consumed here, so exactly one resume is skipped.
        if (!supportClipboardSearch()) return;
        if (isFromAppCopyText) {
            isFromAppCopyText = false;
            return;
        }
        // The clipboard is read 1000 ms after resume, not at once.
        UIHandlerUtil.postDelayedRunnable(new Runnable() {
            @Override
            public void run() {
                String content = getClipContent();
                if (!TextUtils.isEmpty(content)) {
                    // Only the first 200 characters are kept; for example, a 350-character clip is
                    // stored and compared as its first 200 characters.
                    if (content.length() > 200) {
                        content = content.substring(0, 200);
                    }
                    // A static field on LibApplication, so the last read text is shared by all
                    // activities.
                    LibApplication.clipboardText = content;

                    String oldClipboardText = LibApplication.getInstance().getOldClipboardText();
                    LogUtils.i("clipboardSearch", "cmdText " + content);
                    // The event fires only when the text differs from the stored old text, and the
                    // old text is then updated; copying "abc" posts once, and later resumes with
                    // the same "abc" post nothing.
                    if (!TextUtils.isEmpty(LibApplication.clipboardText)
                            && StringUtil.notEquals(LibApplication.clipboardText, oldClipboardText)) {
                        /**
                         * 剪切板内容有变化时发送事件
                         */
                        EventBus.getDefault().post(new TaoBaoLinkTokenEvent(LibApplication.clipboardText));
                        LibApplication.getInstance().setOldClipboardText(LibApplication.clipboardText);
                    }
                }
            }
        }, 1000);
    }


    /**
     * 获取剪切板内容
     */
    public String getClipContent() {
        // Returns the text of the first clip item, or "" when there is no clip, the clip has no
        // items, or the first item has no text.
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = cm.getPrimaryClip();
        if (null != clipData && clipData.getItemCount() > 0) {
            ClipData.Item clipItem = clipData.getItemAt(0);
            if (clipItem != null && clipItem.getText() != null) {
                return clipItem.getText().toString();
            }
        }
        return "";
    }

    /**
     * 清空剪切板
     */

    public void clearClipboard() {
        // Uses the application context's clipboard service, not this activity's.
        Context lanchContext = LibApplication.getInstance().getApplication();
        ClipboardManager cm = (ClipboardManager) lanchContext.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            try {
                // Re-sets the current clip, then replaces it with empty text; an exception from
                // either call is swallowed, so the reset of the stored texts below still runs.
                cm.setPrimaryClip(cm.getPrimaryClip());
                cm.setText("");
            } catch (Exception e) {
            }

        }
        // With both stored texts empty, the next non-empty clip counts as changed and posts the
        // event again.
        LibApplication.clipboardText = "";
        LibApplication.getInstance().setOldClipboardText("");
    }

    public void showClipboardSearchDialog(final String clipBoardContent) {
        CustomDialog dialog = null;
        // Search dismisses the dialog and posts ClipBoardSearchEvent with the given text; Cancel
        // only dismisses.
        dialog = CustomDialog.build(this, R.layout.layout_clip_board_dialog, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                final TextView cancelSearch = (TextView) v.findViewById(R.id.tvClipBoardCancelSearch);
                final View.OnClickListener cancelOnClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                };
                final TextView search = (TextView) v.findViewById(R.id.tvClipBoardSearch);
                TextView tvClipBoardContent = (TextView) v.findViewById(R.id.tvClipBoardContent);
                tvClipBoardContent.setText(clipBoardContent);
                final View.OnClickListener searchOnClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                        /**
                         * 用剪切板内容发起搜索
                         */
                        EventBus.getDefault().post(new ClipBoardSearchEvent(clipBoardContent));
                    }
                };
                search.setOnClickListener(searchOnClickListener);
                cancelSearch.setOnClickListener(cancelOnClickListener);
            }
        });
        dialog.setOnBackClickListener(new OnBackClickListener() {
            @Override
            public boolean onBackClick() {
                return false;
            }
        });
        dialog.setAlign(BaseDialog.ALIGN.DEFAULT);
        // Not cancelable, so the dialog is closed through the doDismiss calls in the two button
        // listeners.
        dialog.setCancelable(false);
        dialog.show();

        // Marks the current static clipboard text as already seen right after showing, so a resume
        // with unchanged text posts no new event.
        LibApplication.getInstance().setOldClipboardText(LibApplication.clipboardText);
    }

    /**
     * 是否支持剪切板搜索
     */
    public boolean supportClipboardSearch() {
        return true;
    }
}
