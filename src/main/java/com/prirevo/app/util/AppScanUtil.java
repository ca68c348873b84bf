/*
 * Routes the text of a scanned QR code to an in-app action, and first runs a one-tap phone login
 * for users who are not logged in. doScanResult matches the text against path markers, parses the
 * query that follows into a ShareLinkInfo, and then calls either one of the scanGo* handlers or
 * onClickJVerification. The assist-code path instead posts the parsed memberId and fee ids to the
 * server. After one-tap login, fastLogin trades the SDK token with the server and calls
 * doScanResult again with the same text; failures and new numbers end in the ScanRegisterPopup.
 * goScan asks for camera permission and opens the scanner, and the two network calls share one
 * static Disposable.
 */
package com.prirevo.app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.prirevo.app.R;
import com.prirevo.app.api.AlApiService;
import com.prirevo.app.api.StringApiService;
import com.prirevo.app.bean.SearchGoodsData;
import com.prirevo.app.bean.ShareLinkInfo;
import com.prirevo.app.bean.YjgZlParam;
import com.prirevo.app.dialog.PermissionDialog;
import com.prirevo.app.glide.UIHandlerUtil;
import com.prirevo.app.live.TCLivePreviewActivity;
import com.prirevo.app.live.TCPlaybackActivity;
import com.prirevo.app.mine.ScanRegisterPopup;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.livelib.live.login.ScanRegisterNewUserBean;
import com.calrolix.livelib.live.login.ScanRegisterOldUserBean;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.listener.OnScanResultCallbackListener;
import com.yzq.zxinglibrary.listener.ScanUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every member is static, and mDisposable is the only state kept between calls.
 */
public class AppScanUtil {
    private static final String TAG = AppScanUtil.class.getSimpleName();

    /**
     * Entry point for the decoded scan text. It returns silently on a null activity or empty text.
     * Otherwise the first marker found, in the order below, picks the handler, and text with no
     * marker is shown back as a toast.
     */
    public static void doScanResult(FragmentActivity context, String result) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(result)) {
            return;
        }
        LogUtils.i("doScanResult", "" + result);

        if (result.contains("/commodity?")) { // 商品
            String query = result.substring(result.indexOf("/commodity?") + 11);
            ShareLinkInfo shareLinkInfo = getShareLinkInfo(query);
            if (TCUserMgr.getInstance().isLogin()) {
                scanGoPrdDetail(shareLinkInfo);
            } else {
                onClickJVerification(context, result, shareLinkInfo.getSn());
            }
            return;
        } else if (result.contains("/detailsPlatform?")) { //详情
            // 17 is the length of "/detailsPlatform?"; the handling is the same as for the product
            // link.
            String query = result.substring(result.indexOf("/detailsPlatform?") + 17);
            ShareLinkInfo shareLinkInfo = getShareLinkInfo(query);
            if (TCUserMgr.getInstance().isLogin()) {
                scanGoPrdDetail(shareLinkInfo);
            } else {
                onClickJVerification(context, result, shareLinkInfo.getSn());
            }
            return;
        } else if (result.contains("/livePlayer?")) { // 直播
            // 12 is the length of "/livePlayer?"; the parsed flags decide between playback,
            // preview and live play in scanGoLive.
            String query = result.substring(result.indexOf("/livePlayer?") + 12);
            ShareLinkInfo shareLinkInfo = getShareLinkInfo(query);
            if (TCUserMgr.getInstance().isLogin()) {
                scanGoLive(context, shareLinkInfo);
            } else {
                onClickJVerification(context, result, shareLinkInfo.getSn());
            }
            return;
        } else if (result.contains("/shortVideo?")) { // 短视频
            // 12 is the length of "/shortVideo?".
            String query = result.substring(result.indexOf("/shortVideo?") + 12);
            ShareLinkInfo shareLinkInfo = getShareLinkInfo(query);
            if (TCUserMgr.getInstance().isLogin()) {
                scanGoShortVideo(shareLinkInfo);
            } else {
                onClickJVerification(context, result, shareLinkInfo.getSn());
            }
            return;
        } else if (result.contains("/codeShare?")) { // 邀请码
            // 11 is the length of "/codeShare?"; for a logged-in user the only effect is the sn
            // flag on the parsed info.
            String query = result.substring(result.indexOf("/codeShare?") + 11);
            ShareLinkInfo shareLinkInfo = getShareLinkInfo(query);
            if (TCUserMgr.getInstance().isLogin()) {
                scanGoSnCode(shareLinkInfo);
            } else {
                onClickJVerification(context, result, shareLinkInfo.getSn());
            }
            return;
        } else if (result.contains("/bag")) { // 红包
            // 4 is the length of "/bag". A leading "?" is dropped so that the first key matches.
            String query = result.substring(result.indexOf("/bag") + 4);
            if (query.startsWith("?")) {
                query = query.substring(1);
            }
            ShareLinkInfo shareLinkInfo = getShareLinkInfo(query);
            if (TCUserMgr.getInstance().isLogin()) {
                scanGoSnCode(shareLinkInfo);
            } else {
                onClickJVerification(context, result, shareLinkInfo.getSn());
            }
            return;
        } else if (result.contains("/luckyBuyHelp")) { // 助力二维码
            // Unlike the other branches this one has no login check; the work is posted to the UI
            // thread and dropped when the network check fails, before any loading dialog is shown.
            UIHandlerUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!PlatformUtil.checkNetworkIsOk()) {
                        return;
                    }
                    yjgFeesIntoWallet(context, result);
                }
            });
            return;
        }
        // Reached only when no marker matched, so the user sees the raw scanned text.
        ToastUtils.show(result);
    }

    /**
     * Starts the SDK one-tap login for a logged-out user. The pre-login cache is cleared and the
     * custom UI is set before loginAuth, so the page opens with the layout from
     * getDialogPortraitConfig. The loading dialog shown here is dismissed in onResult before the
     * code is examined.
     */
    public static void onClickJVerification(FragmentActivity context, String scanResult, String refereeSn) {
        LibApplication.getInstance().showLoadingDialog(context);
        JVerificationInterface.clearPreLoginCache();
        JVerificationInterface.setCustomUIWithConfig(getDialogPortraitConfig(context));
        JVerificationInterface.loginAuth(context, new VerifyListener() {
            @Override
            public void onResult(final int code, final String token, final String operator, final JSONObject jsonObject) {
                LibApplication.getInstance().dismissLoadingDialog(context);
                LogUtils.e(TAG, "onResult: code=" + code + ",operator=" + operator);
                // The result is handled on the UI thread because each branch may open a popup or
                // start a request that shows a dialog.
                UIHandlerUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 6000) { //success
                            // Without a network a successful authorization is ignored and no popup
                            // appears.
                            if (!PlatformUtil.checkNetworkIsOk()) {
                                return;
                            }
                            fastLogin(context, token, scanResult, refereeSn);
                        } else if (code == 6002) { //warn cancel
                        } else { //fail
                            // Any code other than success or cancel falls back to the manual
                            // registration popup with no phone code.
                            showRegisterDialog(context, null, scanResult, refereeSn);
                        }
                    }
                });
            }
        });
    }

    /**
     * Opens the registration popup. codeUuid is handed to setPhone and is null when the server
     * returned no code; scanResult and refereeSn are passed along with it.
     */
    public static void showRegisterDialog(FragmentActivity context, String codeUuid, String scanResult, String refereeSn) {
        ScanRegisterPopup popup = new ScanRegisterPopup(context);
        popup.setPhone(codeUuid);
        popup.setScanResult(scanResult);
        popup.setReferrerSn(refereeSn);
        popup.setShowAnimation(null)
                .setDismissAnimation(null)
                .setBlurBackgroundEnable(false)
                .setClipChildren(false);
        popup.showPopupWindow();
    }

    /**
     * Shared by fastLogin and yjgFeesIntoWallet. Each request stores its subscription here on
     * subscribe, and its error path disposes and clears it, so the field holds the most recently
     * started request.
     */
    private static Disposable mDisposable;

    /**
     * Trades the SDK token for a login on the server. The body is a one-field JSON object: token
     * "abc" gives {"token":"abc"}.
     */
    private static void fastLogin(FragmentActivity context, String token, String scanResult, String refereeSn) {
        LibApplication.getInstance().showLoadingDialog(context);
        String strEntity = "{\"token\":\"" + token + "\"}";
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, strEntity);
        StringApiService apiService = ApiService.getInstance().initService(StringApiService.class);
        Observable<String> observable = apiService.fastLogin(requestBody);
        RxManager.getInstance().doSubscribe(observable, new RxSubscriber<String>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposable = d;
            }

            @Override
            protected void _onNext(String data) {
                LibApplication.getInstance().dismissLoadingDialog(context);
                LogUtils.i("一键登录", data + "");

                // The same response is parsed as both bean types and tested in order. Member data
                // means an existing account, a non-empty data string is used as the registration
                // code, and anything else takes the error path.
                ScanRegisterOldUserBean oldUserBean = FastJsonUtils.parseObject(data, ScanRegisterOldUserBean.class);
                ScanRegisterNewUserBean newUserBean = FastJsonUtils.parseObject(data, ScanRegisterNewUserBean.class);
                if (oldUserBean != null && oldUserBean.getData() != null && oldUserBean.getData().getMember() != null) {
                    UserLoginUtil.postLoginSuccessEvent(oldUserBean.getData());
                    // After the login event is posted, the original scan text is dispatched again
                    // so that it is routed now that login has succeeded.
                    doScanResult(context, scanResult);
                } else if (newUserBean != null && !TextUtils.isEmpty(newUserBean.getData())) {
                    showRegisterDialog(context, newUserBean.getData(), scanResult, refereeSn);
                } else {
                    _onError();
                }

            }

            @Override
            protected void _onError() {
                LibApplication.getInstance().dismissLoadingDialog(context);
                // Every failure ends in the registration popup, so the user still has a way to log
                // in.
                showRegisterDialog(context, null, scanResult, refereeSn);
                if (mDisposable != null) {
                    mDisposable.dispose();
                    mDisposable = null;
                }
            }

            @Override
            protected int _onResultCode(String data) {
                return 0;
            }
        });
    }

    /**
     * Parses memberId and feesIdList from the assist link and posts them as YjgZlParam JSON.
     * Parsing errors are caught at each step, so the request is still sent with whatever was
     * recovered. In the worst case that is a null memberId and an empty id array.
     */
    private static void yjgFeesIntoWallet(FragmentActivity context, String result) {
        LibApplication.getInstance().showLoadingDialog(context);
        // .../luckyBuyHelp?memberId=&feesIdList=[28,27]
        String memberId = null;
        Integer[] feesIds = new Integer[0];

        try {
            // Takes the text after the first "?". Text without "?" throws here, and the outer
            // handler catches it, skipping all parsing.
            String query = result.split("\\?")[1];
            if (query != null) {
                Map<String, String> mapRequest = new HashMap<>();
                String[] arrSplit = query.split("&");
                for (String strSplit : arrSplit) {
                    int index = strSplit.indexOf("=");
                    // Skips pairs with no "=" (index -1) or an empty key (index 0). Keys and
                    // values are URL-decoded, so an encoded list "%5B28%2C27%5D" becomes
                    // "[28,27]".
                    if (index <= 0) {
                        continue;
                    }

                    try {
                        String key = URLDecoder.decode(strSplit.substring(0, index), "UTF-8");
                        String value = URLDecoder.decode(strSplit.substring(index + 1), "UTF-8");

                        mapRequest.put(key, value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                try {
                    memberId = mapRequest.get("memberId");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The list value is read as a JSON array: "[28,27]" yields feesIds {28, 27}. A
                    // missing or malformed value throws, and feesIds keeps the empty array set
                    // above.
                    JSONArray jsonArray = new JSONArray(mapRequest.get("feesIdList"));
                    feesIds = new Integer[jsonArray.length()];
                    for (int i = 0; i < jsonArray.length(); i++) {
                        feesIds[i] = jsonArray.getInt(i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Gson gson = new Gson();
        String strEntity = gson.toJson(new YjgZlParam(memberId, feesIds));
        LogUtils.i("jsonccc", result + " ccc " + strEntity);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, strEntity);
        AlApiService apiService = ApiService.getInstance().initService(AlApiService.class);
        Observable<HttpResult> observable = apiService.yjgFeesIntoWallet(requestBody);
        RxManager.getInstance().doSubscribe(observable, new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposable = d;
            }

            @Override
            protected void _onNext(HttpResult data) {
                LibApplication.getInstance().dismissLoadingDialog(context);
                // A result code of 0 counts as success. Any other code runs the error cleanup
                // first, then shows the server's message, or a generic failure text when the
                // message is empty.
                if (data.getCode() == 0) {
                    ToastUtils.show("谢谢你帮我助力，我离发财又近一步啦");
                } else {
                    _onError();
                    if (!TextUtils.isEmpty(data.getMsg())) {
                        ToastUtils.show(data.getMsg());
                    } else {
                        ToastUtils.show("助力失败");
                    }
                }
            }

            @Override
            public void showErrorToast(String msg) {
                ToastUtils.show(msg);
            }

            @Override
            protected void _onError() {
                LibApplication.getInstance().dismissLoadingDialog(context);
                if (mDisposable != null) {
                    mDisposable.dispose();
                    mDisposable = null;
                }
            }

            @Override
            protected int _onResultCode(HttpResult data) {
                return 0;
            }
        });
    }

    /**
     * Builds the one-tap login dialog. The number, slogan, login button and privacy line are
     * placed by fixed offsets, the privacy box starts unchecked, and two custom views are added: a
     * logo header and a close button.
     */
    private static JVerifyUIConfig getDialogPortraitConfig(Activity activity) {
        JVerifyUIConfig.Builder dialogBuilder = new JVerifyUIConfig.Builder().setDialogTheme(270, 280, 0, 0, false);
        dialogBuilder.setLogoHidden(true);

        dialogBuilder.setNumFieldOffsetY(94);
        dialogBuilder.setNumberColor(0xff000000);
        dialogBuilder.setNumberSize(20);

        dialogBuilder.setSloganOffsetY(125);
        dialogBuilder.setSloganTextSize(10);
        dialogBuilder.setSloganTextColor(0xffd0d0d9);

        dialogBuilder.setLogBtnOffsetY(151);

        dialogBuilder.setPrivacyOffsetY(15);

        dialogBuilder.setCheckedImgPath("j_verify_cb_chosen");
        dialogBuilder.setUncheckedImgPath("j_verify_cb_unchosen");

        dialogBuilder.setNumberColor(0xff222328);
        dialogBuilder.setLogBtnImgPath("j_verify_bg_radius_21_blue");

        // The box starts unchecked, so the user must tick the agreement; the toast given to
        // enableHintToast is the hint for that case.
        dialogBuilder.setPrivacyState(false);

        dialogBuilder.setLogBtnText("一键登录");
        dialogBuilder.setLogBtnHeight(42);
        dialogBuilder.setLogBtnWidth(230);
        dialogBuilder.enableHintToast(true, Toast.makeText(activity, "请同意并授权悦月领获取手机号", Toast.LENGTH_SHORT));
        dialogBuilder.setPrivacyCheckboxSize(15);
        dialogBuilder.setPrivacyOffsetX(5);
        dialogBuilder.setAppPrivacyColor(0xffbbbcc5, 0xff8998ff);
        dialogBuilder.setPrivacyText("同意", "并授权悦月领获取手机号");
        dialogBuilder.setPrivacyCheckboxHidden(false);
        dialogBuilder.setPrivacyWithBookTitleMark(true);
        dialogBuilder.setPrivacyTextCenterGravity(true);
        dialogBuilder.setPrivacyTextWidth(230);
        dialogBuilder.setPrivacyTextSize(12);
        // The header row holds the app logo followed by a bold text view, centred horizontally at
        // the top of the dialog.
        LinearLayout linearLayout = new LinearLayout(activity);


        RelativeLayout.LayoutParams layoutParamLin = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamLin.setMargins(0, ResourceUtil.getPx(R.dimen.sw_px_50), 0, 0);
        layoutParamLin.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParamLin.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParamLin.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        linearLayout.setLayoutParams(layoutParamLin);

        final ImageView logoImage = new ImageView(activity);
        logoImage.setImageResource(R.drawable.ic_zhyg_launcher_v6);

        TextView textView = new TextView(activity);
        textView.setText("");
        textView.setTextSize(19);
        textView.setTextColor(0xff000000);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ResourceUtil.getPx(R.dimen.sw_px_40), ResourceUtil.getPx(R.dimen.sw_px_40));
        layoutParam.setMargins(0, 0, ResourceUtil.getPx(R.dimen.sw_px_6), 0);

        LinearLayout.LayoutParams layoutParam2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        layoutParam.setMargins(0, 0, ResourceUtil.getPx(R.dimen.sw_px_4), 0);

        linearLayout.addView(logoImage, layoutParam);
        linearLayout.addView(textView, layoutParam2);

        // Added with false so that tapping the header does not close the page, unlike the close
        // button below.
        dialogBuilder.addCustomView(linearLayout, false, null);

        final ImageView closeButton = new ImageView(activity);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, ResourceUtil.getPx(R.dimen.sw_px_10), ResourceUtil.getPx(R.dimen.sw_px_10), 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        closeButton.setLayoutParams(layoutParams);

        closeButton.setImageResource(R.drawable.j_verify_btn_close);

        // Added with true so that tapping it closes the login page; no callback is attached, so
        // nothing else runs on that tap.
        dialogBuilder.addCustomView(closeButton, true, null);

        return dialogBuilder.build();
    }


    /**
     * Opens the product page for the platform named by platformId. Both ids must be present.
     * platformId is parsed to an int and checked against each platform test in turn, and an id
     * that matches none of them does nothing.
     */
    private static void scanGoPrdDetail(ShareLinkInfo shareLinkInfo) {
        if (shareLinkInfo == null) {
            return;
        }
        shareLinkInfo.setSharePrd(true);
        String goodsId = shareLinkInfo.getGoodsId();
        String platformId = shareLinkInfo.getPlatformId();
        if (TextUtils.isEmpty(platformId) || TextUtils.isEmpty(goodsId)) {
            return;
        }
        int platformIdInt = ParseUtil.parseInt(platformId);
        if (SearchGoodsData.isJdPrd(platformIdInt)) {
            PlatformUtil.goJdPrdDetail(goodsId);
        } else if (SearchGoodsData.isPddPrd(platformIdInt)) {
            PlatformUtil.goPddPrdDetail(goodsId);
        } else if (SearchGoodsData.isSelfPrd(platformIdInt)) {
            PlatformUtil.goSelfPrdDetail(goodsId);
        } else if (SearchGoodsData.isTbPrd(platformIdInt)) {
            PlatformUtil.goTbPrdDetail(goodsId);
        } else if (SearchGoodsData.isWphPrd(platformIdInt)) {
            PlatformUtil.goWphPrdDetail(goodsId);
        } else if (SearchGoodsData.isDyPrd(platformIdInt)) {
            PlatformUtil.goDyPrdDetail(goodsId);
        }
    }

    /**
     * Picks the live screen from the flags set by getShareLinkInfo. A playBackId with a value
     * opens playback, and an empty playBackId opens the preview. Otherwise the live room plays,
     * but only when both liveId and roomId are present. In the playback case the id passed on is
     * the playback id, because parsing stored it into Id.
     */
    private static void scanGoLive(Activity context, ShareLinkInfo shareLinkInfo) {
        if (shareLinkInfo == null) {
            return;
        }
        String videoId = shareLinkInfo.getLiveId();

        String id = shareLinkInfo.getId();
        String scanRoomId = shareLinkInfo.getRoomId();
        if (shareLinkInfo.isShareLivePlayback()){
            TCPlaybackActivity.start(context, scanRoomId, null, id, shareLinkInfo.getNickName(), shareLinkInfo.getAvatar(), videoId);
        }else if (shareLinkInfo.isShareLivePre()){
            TCLivePreviewActivity.start(context, scanRoomId, null, id, shareLinkInfo.getNickName(), shareLinkInfo.getAvatar(), videoId);
        }else {

            shareLinkInfo.setShareLive(true);
            if (!TextUtils.isEmpty(videoId) && !TextUtils.isEmpty(scanRoomId)) {
                PlatformUtil.goPlayLive(scanRoomId, null, id, shareLinkInfo.getNickName(), shareLinkInfo.getAvatar(), context, 100, videoId);
            }
        }
    }


    /**
     * The only lasting effect is the short-video flag on the parsed info.
     */
    private static void scanGoShortVideo(ShareLinkInfo shareLinkInfo) {
        if (shareLinkInfo == null) {
            return;
        }

        shareLinkInfo.setShareShortVideo(true);
        String shortVideoId = shareLinkInfo.getShortVideoId();
        if (!TextUtils.isEmpty(shortVideoId)) {

        }
    }

    /**
     * Used by both the invite-code and the red-packet branches. Its only effect is the sn flag,
     * which getShareLinkInfo already sets for any non-empty query.
     */
    private static void scanGoSnCode(ShareLinkInfo shareLinkInfo) {
        if (shareLinkInfo == null) {
            return;
        }
        shareLinkInfo.setShareSn(true);
    }

    /**
     * Turns a query string into a ShareLinkInfo; an empty query gives an empty info without the sn
     * flag. Pairs are split on "&" and then "=", so a value containing "=" keeps only its first
     * part ("sn=ab=c" gives "ab"). Values are not URL-decoded, and a later duplicate key
     * overwrites an earlier one. A query with no "&", such as "sn=9", is not split at all and
     * yields only the sn flag.
     */
    private static ShareLinkInfo getShareLinkInfo(String str) {
        if (TextUtils.isEmpty(str)) {
            return new ShareLinkInfo();
        }
        ShareLinkInfo shareLinkInfo = new ShareLinkInfo();
        shareLinkInfo.setShareSn(true);

        if (str.contains("&")) {
            String[] strParams = str.split("&");
            for (int i = 0; i < strParams.length; i++) {
                String strParam = strParams[i];
                if (strParam.contains("=")) {
                    String[] strInfo = strParam.split("=");
                    String key = strInfo[0];
                    if (key.equals("goodsId") && strInfo.length > 1) {
                        shareLinkInfo.setGoodsId(strInfo[1]);
                    }
                    if (key.equals("platformId") && strInfo.length > 1) {
                        shareLinkInfo.setPlatformId(strInfo[1]);
                    }
                    if (key.equals("videoId") && strInfo.length > 1) {
                        shareLinkInfo.setVideoId(strInfo[1]);
                    }
                    if (key.equals("liveId") && strInfo.length > 1) {
                        shareLinkInfo.setLiveId(strInfo[1]);
                    }
                    if (key.equals("Id") && strInfo.length > 1) {
                        shareLinkInfo.setId(strInfo[1]);
                    }
                    if (key.equals("roomId") && strInfo.length > 1) {
                        shareLinkInfo.setRoomId(strInfo[1]);
                    }
                    if (key.equals("nickName") && strInfo.length > 1) {
                        shareLinkInfo.setNickName(strInfo[1]);
                    }
                    if (key.equals("avatar") && strInfo.length > 1) {
                        shareLinkInfo.setAvatar(strInfo[1]);
                    }
                    if (key.equals("sn") && strInfo.length > 1) {
                        shareLinkInfo.setSn(strInfo[1]);
                    }

                    // Matched ignoring case, unlike the other keys. Because it also sets Id, this
                    // pair and an "Id" pair overwrite each other in the order they appear.
                    if (key.equalsIgnoreCase("playBackId")) { //回放
                        String id = strInfo.length > 1 ? strInfo[1] : "";
                        if (TextUtils.isEmpty(id)) {
                            shareLinkInfo.setShareLivePre(true);
                        } else {
                            shareLinkInfo.setId(id);
                            shareLinkInfo.setShareLivePlayback(true);
                        }

                    }
                }
            }
        }

        return shareLinkInfo;
    }

    /**
     * Requests the camera permission through PermissionInterceptor and opens the scanner only when
     * every requested permission was granted.
     */
    public static void goScan(Activity context, OnScanResultCallbackListener listener) {

        final XXPermissions xxPermissions = XXPermissions.with(context);
        final String[] permissions = {Permission.CAMERA};
        xxPermissions.permission(permissions);
        xxPermissions.interceptor(new PermissionInterceptor());
        xxPermissions.request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                LogUtils.i("checkPermission", "hasPermission " + permissions.toString());
                if (all) {
                    Intent intent = new Intent(context, CaptureActivity.class);
                    ZxingConfig config = new ZxingConfig();
                    config.setShake(false);
                    config.setFullScreenScan(false);//是否全屏扫描
                    config.setShowBottomLayout(false);
                    intent.putExtra("zxingConfig", config);
                    // The scanner reports its result through this static listener, so it must be
                    // set before the activity starts; a later goScan replaces it.
                    ScanUtil.listener = listener;
                    context.startActivity(intent);
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // On denial the settings dialog is shown. Its right button dismisses the dialog
                // and opens the system permission page for the same permission list.
                PermissionUtil.showSetPermissionDialog(context, new PermissionDialog.OnPermissionDialogListener() {
                    @Override
                    public void onClickLeftBtn(Dialog dialog) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onClickRightBtn(Dialog dialog) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        XXPermissions.startPermissionActivity(context, permissions);
                    }
                }, permissions);
            }
        });

    }

}
