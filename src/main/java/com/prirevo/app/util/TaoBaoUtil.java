/*
 * Wraps the Alibc login SDK and the app's own endpoints for linking, unlinking and checking a
 * Taobao account. The authorization methods show a non-cancelable dialog whose confirm button
 * fetches an authorization URL from the server and opens it in a web view. cancelAuthorization
 * asks the server to drop the link, then clears local auth info and posts an EventBus event.
 * checkIsAuthorization asks the server for the current state and reports it through a callback.
 * Every in-flight request is registered in a static map under a request-type constant when
 * subscribed, and removed when its result or error arrives.
 */
package com.prirevo.app.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.ali.auth.third.core.util.StringUtil;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.prirevo.app.R;
import com.prirevo.app.api.MemberApiService;
import com.prirevo.app.api.OtherApiService;
import com.prirevo.app.bean.msg.TaoBaoCancelAuthorizationSuccessEvent;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.util.FragmentBaseDialog;
import com.kongzue.dialog.v3.FragmentCustomDialog;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class TaoBaoUtil {

    /**
     * Request-type keys for mDisposableMap, one per kind of server call, so each kind has its own
     * slot.
     */
    private static final int AUTHORIZATION_TYPE = 1;//授权
    private static final int CANCEL_AUTHORIZATION_TYPE = 2;//取消授权
    private static final int CHECK_AUTHORIZATION = 3;//检查授权
    /**
     * Shared static state, touched by every request callback in this class; holds at most one
     * Disposable per request-type key.
     */
    private static HashMap<Integer, Disposable> mDisposableMap = new HashMap<>();

    /**
     * 百川退出登录
     */
    public static void bcLogout() {
        // Logs out of the Alibc SDK session; both callbacks are empty, so the caller gets no
        // signal of success or failure.
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResultCode, String userId, String nickName) {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /**
     * 百川授权
     *
     * @param platformAuthorizationCallBack
     */
    public static void bcLogin(PlatformUtil.PlatformAuthorizationCallBack platformAuthorizationCallBack) {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        // Shows the SDK's own login UI; the callback runs when that flow finishes.
        alibcLogin.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResultCode, String loginTime, String userNick) {
                // The callback is optional; with null, a successful login has no further effect
                // here.
                if (platformAuthorizationCallBack != null) {
                    platformAuthorizationCallBack.authorizationSuccess(3);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed SDK login only shows a toast with the SDK message; the caller's
                // callback is not called.
                ToastUtils.show("淘宝授权失败，" + msg);
            }
        });

    }

    /**
     * 百川是否已授权（当前始终返回 true）
     *
     * @return
     */
    public static boolean bcIsAuthorization() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        if (alibcLogin.isLogin() && alibcLogin.getSession() != null) {
            if (!StringUtil.isEmpty(alibcLogin.getSession().nick)) {
                return true;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    public static String getTaoBaoSpecialId() {
        // Delegates to the TCUserMgr singleton and returns whatever value it holds, which may be
        // unset if no auth info was stored.
        return TCUserMgr.getInstance().getTaoBaoSpecialId();
    }

    public static String getTaoBaoChannelId() {
        // Same delegation as getTaoBaoSpecialId, for the channel id.
        return TCUserMgr.getInstance().getTaoBaoChannelId();
    }

    /**
     * 添加
     *
     * @param disposable
     */
    private static void addDisposable(Disposable disposable, int type) {
        // A newer request of the same type replaces the older entry, so only the latest Disposable
        // per type stays in the map.
        Disposable disposableCache = mDisposableMap.get(type);
        if (disposableCache != null) {
            mDisposableMap.remove(type);
        }
        mDisposableMap.put(type, disposable);
    }

    /**
     * 移除
     *
     * @param type
     */
    private static void removeDisposable(int type) {
        // Called from both the success and error paths so the finished request no longer occupies
        // its type's slot; does nothing if the slot is empty.
        Disposable disposable = mDisposableMap.get(type);
        if (disposable != null) {
            mDisposableMap.remove(type);
        }
    }

    /**
     * 授权
     *
     * @param context
     */
    public static void authorization(AppCompatActivity context, String taoBaoUrl) {
        // Builds the authorization dialog; onBind wires the close icon and the confirm text, and
        // the request only starts when the confirm text is tapped.
        FragmentCustomDialog customDialog = FragmentCustomDialog.build(context, R.layout.layout_tao_bao_authorization_dialog,
                new FragmentCustomDialog.OnBindView() {
                    @Override
                    public void onBind(FragmentCustomDialog dialog, View v) {
                        TextView tvTaoBaoAuthorization = v.findViewById(R.id.tvTaoBaoAuthorization);
                        AppCompatImageView ivCloseAuthorization = v.findViewById(R.id.ivCloseAuthorization);
                        ivCloseAuthorization.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.doDismiss();
                            }
                        });
                        tvTaoBaoAuthorization.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Checked before the loading dialog is shown, so an offline tap
                                // leaves the dialog open and shows nothing that would need
                                // dismissing.
                                if (!AliUtil.isNetworkConnected()) {
                                    ToastUtils.show("无网络");
                                    return;
                                }
                                // Keyed by the view id, so a quick second tap on the same button
                                // is ignored instead of sending a second request.
                                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                                    return;
                                }
                                // Shown before subscribing; both _onNext and _onError dismiss it,
                                // so every completion path clears it.
                                LibApplication.getInstance().showLoadingDialog(context);
                                // RxDataSubscriber<String> passes the unwrapped data string to
                                // _onNext; here that string is the authorization URL.
                                RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).getAuthorize(), new RxDataSubscriber<String>(true) {

                                    @Override
                                    public void onSubscribe(Disposable disposable) {
                                        super.onSubscribe(disposable);
                                        // Registers the request under AUTHORIZATION_TYPE as soon
                                        // as it is subscribed, while it is still in flight.
                                        addDisposable(disposable, AUTHORIZATION_TYPE);
                                    }

                                    @Override
                                    protected void _onNext(String response) {
                                        LibApplication.getInstance().dismissLoadingDialog(context);
                                        removeDisposable(AUTHORIZATION_TYPE);
                                        // A null or empty URL is treated the same as a network
                                        // error: toast and no web view.
                                        if (TextUtils.isEmpty(response)) {
                                            ToastUtils.show("获取授权地址失败");
                                            return;
                                        }
                                        // Clears WebView cookies before the auth page loads, so
                                        // the page starts without cookies left from an earlier web
                                        // session.
                                        AliUtil.clearWebViewCookie();
                                        // Opens the returned URL together with the caller's
                                        // taoBaoUrl.
                                        PlatformUtil.goWebViewAuth(response, taoBaoUrl);
                                    }

                                    @Override
                                    protected void _onError() {
                                        LibApplication.getInstance().dismissLoadingDialog(context);
                                        ToastUtils.show("获取授权地址失败");
                                        removeDisposable(AUTHORIZATION_TYPE);
                                    }
                                });
                                // The dialog is dismissed as soon as the request is sent, not when
                                // it completes; progress is shown only by the loading dialog bound
                                // to the activity.
                                dialog.doDismiss();
                            }
                        });
                    }
                });
        // The back key closes the dialog explicitly, since setCancelable(false) below blocks the
        // default dismissal.
        customDialog.setOnBackClickListener(new OnBackClickListener() {
            @Override
            public boolean onBackClick() {
                customDialog.doDismiss();
                return false;
            }
        });
        customDialog.setAlign(FragmentBaseDialog.ALIGN.DEFAULT);
        // Outside taps do not close the dialog; only the close icon, the confirm button or the
        // back key do.
        customDialog.setCancelable(false);
        customDialog.show();
    }

    /**
     * 授权
     *
     * @param context
     */
    public static void authorization(FragmentActivity context, String taoBaoUrl) {
        // Same flow as the AppCompatActivity overload, but takes a FragmentActivity. Because
        // AppCompatActivity extends FragmentActivity, Java picks the more specific overload for
        // AppCompatActivity arguments, so this one only runs for other FragmentActivity types.
        FragmentCustomDialog customDialog = FragmentCustomDialog.build(context, R.layout.layout_tao_bao_authorization_dialog,
                new FragmentCustomDialog.OnBindView() {
                    @Override
                    public void onBind(FragmentCustomDialog dialog, View v) {
                        TextView tvTaoBaoAuthorization = v.findViewById(R.id.tvTaoBaoAuthorization);
                        AppCompatImageView ivCloseAuthorization = v.findViewById(R.id.ivCloseAuthorization);
                        ivCloseAuthorization.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.doDismiss();
                            }
                        });
                        tvTaoBaoAuthorization.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!AliUtil.isNetworkConnected()) {
                                    ToastUtils.show("无网络");
                                    return;
                                }
                                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                                    return;
                                }
                                LibApplication.getInstance().showLoadingDialog(context);
                                RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).getAuthorize(), new RxDataSubscriber<String>(true) {

                                    @Override
                                    public void onSubscribe(Disposable disposable) {
                                        super.onSubscribe(disposable);
                                        addDisposable(disposable, AUTHORIZATION_TYPE);
                                    }

                                    @Override
                                    protected void _onNext(String response) {
                                        LibApplication.getInstance().dismissLoadingDialog(context);
                                        removeDisposable(AUTHORIZATION_TYPE);
                                        if (TextUtils.isEmpty(response)) {
                                            ToastUtils.show("获取授权地址失败");
                                            return;
                                        }
                                        AliUtil.clearWebViewCookie();
                                        // Same as the other taoBaoUrl overload: opens the fetched
                                        // URL together with the caller's taoBaoUrl.
                                        PlatformUtil.goWebViewAuth(response, taoBaoUrl);
                                    }

                                    @Override
                                    protected void _onError() {
                                        LibApplication.getInstance().dismissLoadingDialog(context);
                                        ToastUtils.show("获取授权地址失败");
                                        removeDisposable(AUTHORIZATION_TYPE);
                                    }
                                });
                                dialog.doDismiss();
                            }
                        });
                    }
                });
        customDialog.setOnBackClickListener(new OnBackClickListener() {
            @Override
            public boolean onBackClick() {
                customDialog.doDismiss();
                return false;
            }
        });
        customDialog.setAlign(FragmentBaseDialog.ALIGN.DEFAULT);
        customDialog.setCancelable(false);
        customDialog.show();
    }

    /**
     * 授权
     *
     * @param context
     */
    public static void authorization(AppCompatActivity context) {
        // Variant without a target URL; the flow is the same except the fetched URL is opened
        // through goWebView1CloseBtn instead of goWebViewAuth.
        FragmentCustomDialog customDialog = FragmentCustomDialog.build(context, R.layout.layout_tao_bao_authorization_dialog,
                new FragmentCustomDialog.OnBindView() {
                    @Override
                    public void onBind(FragmentCustomDialog dialog, View v) {
                        TextView tvTaoBaoAuthorization = v.findViewById(R.id.tvTaoBaoAuthorization);
                        AppCompatImageView ivCloseAuthorization = v.findViewById(R.id.ivCloseAuthorization);
                        ivCloseAuthorization.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.doDismiss();
                            }
                        });
                        tvTaoBaoAuthorization.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!AliUtil.isNetworkConnected()) {
                                    ToastUtils.show("无网络");
                                    return;
                                }
                                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                                    return;
                                }
                                LibApplication.getInstance().showLoadingDialog(context);
                                RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).getAuthorize(), new RxDataSubscriber<String>(true) {

                                    @Override
                                    public void onSubscribe(Disposable disposable) {
                                        super.onSubscribe(disposable);
                                        addDisposable(disposable, AUTHORIZATION_TYPE);
                                    }

                                    @Override
                                    protected void _onNext(String response) {
                                        LibApplication.getInstance().dismissLoadingDialog(context);
                                        removeDisposable(AUTHORIZATION_TYPE);
                                        if (TextUtils.isEmpty(response)) {
                                            ToastUtils.show("获取授权地址失败");
                                            return;
                                        }
                                        AliUtil.clearWebViewCookie();
                                        // Only the fetched URL is passed, since this overload has
                                        // no taoBaoUrl to forward.
                                        PlatformUtil.goWebView1CloseBtn(response);
                                    }

                                    @Override
                                    protected void _onError() {
                                        LibApplication.getInstance().dismissLoadingDialog(context);
                                        ToastUtils.show("获取授权地址失败");
                                        removeDisposable(AUTHORIZATION_TYPE);
                                    }
                                });
                                dialog.doDismiss();
                            }
                        });
                    }
                });
        customDialog.setOnBackClickListener(new OnBackClickListener() {
            @Override
            public boolean onBackClick() {
                customDialog.doDismiss();
                return false;
            }
        });
        customDialog.setAlign(FragmentBaseDialog.ALIGN.DEFAULT);
        customDialog.setCancelable(false);
        customDialog.show();
    }

    /**
     * 授权
     *
     * @param context
     */
    public static void authorization(FragmentActivity context) {
        // FragmentActivity counterpart of the no-URL overload; it is chosen only when the argument
        // is not an AppCompatActivity.
        FragmentCustomDialog customDialog = FragmentCustomDialog.build(context, R.layout.layout_tao_bao_authorization_dialog,
                new FragmentCustomDialog.OnBindView() {
                    @Override
                    public void onBind(FragmentCustomDialog dialog, View v) {
                        TextView tvTaoBaoAuthorization = v.findViewById(R.id.tvTaoBaoAuthorization);
                        AppCompatImageView ivCloseAuthorization = v.findViewById(R.id.ivCloseAuthorization);
                        ivCloseAuthorization.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.doDismiss();
                            }
                        });
                        tvTaoBaoAuthorization.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!AliUtil.isNetworkConnected()) {
                                    ToastUtils.show("无网络");
                                    return;
                                }
                                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                                    return;
                                }
                                LibApplication.getInstance().showLoadingDialog(context);
                                RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).getAuthorize(), new RxDataSubscriber<String>(true) {

                                    @Override
                                    public void onSubscribe(Disposable disposable) {
                                        super.onSubscribe(disposable);
                                        addDisposable(disposable, AUTHORIZATION_TYPE);
                                    }

                                    @Override
                                    protected void _onNext(String response) {
                                        LibApplication.getInstance().dismissLoadingDialog(context);
                                        removeDisposable(AUTHORIZATION_TYPE);
                                        if (TextUtils.isEmpty(response)) {
                                            ToastUtils.show("获取授权地址失败");
                                            return;
                                        }
                                        AliUtil.clearWebViewCookie();
                                        PlatformUtil.goWebView1CloseBtn(response);
                                    }

                                    @Override
                                    protected void _onError() {
                                        LibApplication.getInstance().dismissLoadingDialog(context);
                                        ToastUtils.show("获取授权地址失败");
                                        removeDisposable(AUTHORIZATION_TYPE);
                                    }
                                });
                                dialog.doDismiss();
                            }
                        });
                    }
                });
        customDialog.setOnBackClickListener(new OnBackClickListener() {
            @Override
            public boolean onBackClick() {
                customDialog.doDismiss();
                return false;
            }
        });
        customDialog.setAlign(FragmentBaseDialog.ALIGN.DEFAULT);
        customDialog.setCancelable(false);
        customDialog.show();
    }


    /**
     * 取消授权
     *
     * @param context
     */
    public static void cancelAuthorization(AppCompatActivity context) {
        // Shows the unlink dialog, which uses its own layout and confirm view id. On confirm it
        // calls cancelTbAuthentication and judges the outcome by the code in the HttpResult, not
        // by a data string.
        FragmentCustomDialog customDialog = FragmentCustomDialog.build(context, R.layout.layout_tao_bao_cancel_authorization_dialog,
                new FragmentCustomDialog.OnBindView() {
                    @Override
                    public void onBind(FragmentCustomDialog dialog, View v) {
                        TextView tvTaoBaoCancelAuthorization = v.findViewById(R.id.tvTaoBaoCancelAuthorization);
                        AppCompatImageView ivCloseAuthorization = v.findViewById(R.id.ivCloseAuthorization);
                        ivCloseAuthorization.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.doDismiss();
                            }
                        });
                        tvTaoBaoCancelAuthorization.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!AliUtil.isNetworkConnected()) {
                                    ToastUtils.show("无网络");
                                    return;
                                }
                                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                                    return;
                                }
                                LibApplication.getInstance().showLoadingDialog(context);
                                // RxSubscriber<HttpResult> delivers the whole result object, so
                                // the code can be inspected in _onNext.
                                RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).cancelTbAuthentication(), new RxSubscriber<HttpResult>(true) {

                                    @Override
                                    public void showErrorToast(String msg) {
                                        // Shows the message as given by the subscriber base class,
                                        // unlike the check flow, which replaces it with a fixed
                                        // text.
                                        ToastUtils.show(msg);
                                    }

                                    @Override
                                    public void onSubscribe(Disposable disposable) {
                                        super.onSubscribe(disposable);
                                        // Tracked under CANCEL_AUTHORIZATION_TYPE so an unlink
                                        // request never overwrites an in-flight authorization or
                                        // check entry.
                                        addDisposable(disposable, CANCEL_AUTHORIZATION_TYPE);


                                    }

                                    @Override
                                    protected void _onNext(HttpResult response) {
                                        LibApplication.getInstance().dismissLoadingDialog(context);
                                        removeDisposable(CANCEL_AUTHORIZATION_TYPE);
                                        // Code 0 is the only success. Local auth info is cleared
                                        // first, then the event is posted, so event subscribers
                                        // that read TCUserMgr see the cleared state.
                                        if (response.getCode() == 0) {
                                            ToastUtils.show("解绑成功");
                                            TCUserMgr.getInstance().cancelTaoBaoAuthInfo();
                                            TaoBaoCancelAuthorizationSuccessEvent event = new TaoBaoCancelAuthorizationSuccessEvent();
                                            EventBus.getDefault().post(event);
                                        } else {
                                            // A non-zero code goes through the same cleanup as a
                                            // network error: dismiss the loading dialog and free
                                            // the slot, with no success toast.
                                            _onError();
                                        }
                                    }

                                    @Override
                                    protected void _onError() {
                                        LibApplication.getInstance().dismissLoadingDialog(context);
                                        removeDisposable(CANCEL_AUTHORIZATION_TYPE);
                                    }

                                    @Override
                                    protected int _onResultCode(HttpResult response) {
                                        // Hands the server code back to RxSubscriber for its own
                                        // result handling.
                                        return response.getCode();
                                    }
                                });
                                dialog.doDismiss();
                            }
                        });
                    }
                });
        customDialog.setOnBackClickListener(new OnBackClickListener() {
            @Override
            public boolean onBackClick() {
                customDialog.doDismiss();
                return false;
            }
        });
        customDialog.setAlign(FragmentBaseDialog.ALIGN.DEFAULT);
        customDialog.setCancelable(false);
        customDialog.show();
    }

    /**
     * Receives the server's verdict; true only when the server answered the string "true".
     */
    public interface OnCheckIsAuthCallBack {
        void taoBaoAuthResult(boolean isAuth);
    }

    /**
     * 检查是否授权
     *
     * @param context
     * @param callBack
     */
    public static void checkIsAuthorization(Context context, boolean isShowErrorTip, OnCheckIsAuthCallBack callBack) {
        // The cast throws ClassCastException for a non-Activity context; it is caught, activity
        // stays null, no loading dialog is shown, and the request is still sent.
        Activity activity = null;
        try {
            activity = (Activity) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An unchanging copy is needed because the anonymous subscriber captures it, and activity
        // itself is reassigned inside the try.
        Activity fActivity = activity;
        if (activity != null) {
            LibApplication.getInstance().showLoadingDialog(activity);
        }
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).isAuthorizedTaoBao(), new RxDataSubscriber<String>(true) {

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposable(disposable, CHECK_AUTHORIZATION);
            }

            @Override
            protected void _onNext(String response) {
                if (fActivity != null) {
                    LibApplication.getInstance().dismissLoadingDialog(fActivity);
                }
                removeDisposable(CHECK_AUTHORIZATION);
                // Case-insensitive match on "true": "TRUE" counts as authorized, while "1",
                // "false" or an empty body count as not authorized.
                if (TextUtils.isEmpty(response) || !"true".equalsIgnoreCase(response)) {
                    if (callBack != null) {
                        callBack.taoBaoAuthResult(false);
                        // The cache write sits inside the callBack null check, so a null callback
                        // also means the cached flag is not updated.
                        RxCacheDataUtil.getInstance().saveTaoBaoAuth(false);
                    }
                } else {
                    if (callBack != null) {
                        callBack.taoBaoAuthResult(true);
                        RxCacheDataUtil.getInstance().saveTaoBaoAuth(true);
                    }
                }
            }

            @Override
            public void showErrorToast(String msg) {
                // Error toasts appear only when the caller asked for them; silent background
                // checks pass false.
                if (isShowErrorTip) {
                    ToastUtils.show("获取授权失败");
                }
            }

            @Override
            protected void _onError() {
                if (fActivity != null) {
                    LibApplication.getInstance().dismissLoadingDialog(fActivity);
                }
                // The error path never writes the cache, so the previously saved auth flag is
                // kept, but the callback still receives false.
                if (isShowErrorTip) {
                    ToastUtils.show("获取授权失败");
                }
                removeDisposable(CHECK_AUTHORIZATION);
                if (callBack != null) {
                    callBack.taoBaoAuthResult(false);
                }
            }
        });
    }

}
