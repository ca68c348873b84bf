/*
 * Static helpers for the app: MD5 hex digests, clipboard copies with a toast, a network check, a
 * notification-permission prompt, mapping level and flow-type codes to labels or drawables, and
 * string cleanup. The scroll-to-top helpers wire one icon to a RecyclerView. A click jumps to
 * position 0, a scroll listener shows or hides the icon from the first visible position, and a
 * touch listener hides the keyboard on each press. Besides the constants, the only shared state
 * touched is the BaseActivity copy flag and the listeners attached to the views passed in.
 */
package com.prirevo.app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.jpush.android.api.JPushInterface;

import com.prirevo.app.R;
import com.prirevo.app.bean.msg.ClickToTopEvent;
import com.prirevo.app.dialog.PermissionDialog;
import com.prirevo.app.glide.UIHandlerUtil;
import com.prirevo.app.view.MMStaggeredGridLayoutManager;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class AliUtil {

    /**
     * 根据原文生成32位消息摘要 MD5
     *
     * @param plainText 带加密的原文（明文）
     * @return 32位MD5加密字符串
     */
    public static String md5(final String plainText) {
        // Digests the UTF-8 bytes of the text, so a null plainText throws NullPointerException
        // from getBytes. Both checked exceptions are rethrown unchecked, so callers need no try
        // block.
        byte[] digest;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            digest = md.digest(plainText.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }

        // An MD5 digest is 16 bytes, so the builder is sized for exactly 32 hex characters.
        StringBuilder hexString = new StringBuilder(digest.length * 2);
        for (byte aDigest : digest) {
            // Masking with 0xFF turns a signed byte into 0..255. For example, byte -1 becomes 255
            // and prints as "ff" instead of a sign-extended "ffffffff".
            int b = aDigest & 0xFF;
            // Integer.toHexString drops leading zeros, so values below 16 get a '0' first. Byte 10
            // gives "0a", which keeps every byte at two characters.
            if (b < 0x10) {
                hexString.append('0');
            }
            hexString.append(Integer.toHexString(b));
        }
        return hexString.toString();
    }

    //复制内容到剪切板
    public static void copyText(String str){
        // The shared BaseActivity flag is raised before the empty check, so it is set even when
        // nothing gets copied.
        BaseActivity.isFromAppCopyText=true;
        if(TextUtils.isEmpty(str)){
            return;
        }
        String label="copyText";
        ClipboardManager clipboard = (ClipboardManager)LibApplication.getInstance().getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(label, str);
        clipboard.setPrimaryClip(clip);
        // The toast text is fixed here; the two-argument overloads take a caller-chosen text
        // instead.
        ToastUtils.showBlackToast("已复制");
    }

  //复制内容到剪切板
    public static void copyText(String str,String toastStr){
        // Same as the one-argument copy, but the toast is shown only when toastStr is non-empty,
        // so passing null or "" copies silently.
        BaseActivity.isFromAppCopyText=true;
        if(TextUtils.isEmpty(str)){
            return;
        }
        String label="copyText";
        ClipboardManager clipboard = (ClipboardManager)LibApplication.getInstance().getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(label, str);
        clipboard.setPrimaryClip(clip);
        if(!TextUtils.isEmpty(toastStr)){
            ToastUtils.showBlackToast(toastStr);
        }
    }

    //分享复制判断
    public static void copyText4Share(String str,String toastStr){
        // Body matches copyText(str, toastStr) step for step: flag, empty check, copy, optional
        // toast.
        BaseActivity.isFromAppCopyText=true;
        if(TextUtils.isEmpty(str)){
            return;
        }
        String label="copyText";
        ClipboardManager clipboard = (ClipboardManager)LibApplication.getInstance().getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(label, str);
        clipboard.setPrimaryClip(clip);
        if(!TextUtils.isEmpty(toastStr)){
            ToastUtils.showBlackToast(toastStr);
        }
    }

    // 检查网络连接
    public static boolean isNetworkConnected() {
        ConnectivityManager connectivity = (ConnectivityManager) LibApplication.getInstance().getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // Any active network info counts as connected; its isConnected state is not checked. Null
        // means no active network.
        return info != null;
    }

    //网络弹框
    public static void showNetError() {
        // Shows the toast only when no network is active; otherwise it does nothing.
        if (!isNetworkConnected()) {
            ToastUtils.showBlackToast("无网络，请检查网络");
        }
    }


    /**
     * Codes for getUserNewRetailLevel, compared against the integer parsed from its string
     * argument.
     */
    private static final int USER_RETAIL_LEVEL_0 = 0;//普通用户
    private static final int USER_RETAIL_LEVEL_1 = 1;//零售商
    private static final int USER_RETAIL_LEVEL_2 = 2;//vip
    private static final int USER_RETAIL_LEVEL_3 = 3;
    private static final int USER_RETAIL_LEVEL_4 = 4;
    private static final int USER_RETAIL_LEVEL_5 = 5;
    private static final int USER_RETAIL_LEVEL_6 = 6;
    private static final int USER_RETAIL_LEVEL_7 = 7;

    //获取跟进用户创建的身份判断级别
    public static String getUserNewRetailLevel(String retailLevel) {
        // Parses the code with ParseUtil and maps 0 to 7 to a label, e.g. "3" gives 钻石VIP. Any
        // other number leaves this empty string as the result.
        String retailLevelStr = "";
        switch (ParseUtil.parseInt(retailLevel)) {
            case USER_RETAIL_LEVEL_0:
                retailLevelStr = "普通用户";
                break;
            case USER_RETAIL_LEVEL_1:
                retailLevelStr = "零售商";
                break;
            case USER_RETAIL_LEVEL_2:
                retailLevelStr = "VIP";
                break;
            case USER_RETAIL_LEVEL_3:
                retailLevelStr = "钻石VIP";
                break;
            case USER_RETAIL_LEVEL_4:
                retailLevelStr = "镇代";
                break;
            case USER_RETAIL_LEVEL_5:
                retailLevelStr = "区代";
                break;
            case USER_RETAIL_LEVEL_6:
                retailLevelStr = "市代";
                break;
            case USER_RETAIL_LEVEL_7:
                retailLevelStr = "省代";
                break;


            default:
                break;
        }
        return retailLevelStr;
    }

    //根据流水类型获取记录类型
    public static int getHistoryType(String type) {
        // Returns 0 for the five listed flow types and 1 for everything else. Matching is
        // case-sensitive, so "pay" gives 1 while "WITHDRAW_CONFIRM" gives 0.
        int history = 0;
        // Null or empty input is handled first because switching on a null String throws
        // NullPointerException.
        if (TextUtils.isEmpty(type)) {
            history = 1;
            return history;
        }
        switch (type) {
            case "PAY":
            case "FREEZE":
            case "CONFIRM":
            case "WITHDRAW_FREEZE":
            case "WITHDRAW_CONFIRM":
                history = 0;
                break;
            default:
                history = 1;
                break;
        }
        return history;
    }

    //极光通知权限判断，并跳转到权限开启页面
    public static void jPushRequestPermission(Activity activity) {
        if (activity == null) {
            return;
        }
        // The launcher badge is cleared on every call with a non-null activity, before and
        // regardless of the permission check.
        JPushInterface.setBadgeNumber(activity, 0);//清除桌面Badge
        int isEnable = JPushInterface.isNotificationEnabled(activity);
        // Only a result of 0 from JPush opens the dialog; any other value returns without
        // prompting.
        if (isEnable == 0) {
            PermissionDialog permissionDialog = new PermissionDialog(activity, false, false);
            permissionDialog.setMessage("需要通知权限才能收到消息，是否去开启？");
            permissionDialog.setLeftBtnText("取消");
            permissionDialog.setRightBtnText("确定");
            // Cancel only dismisses. Confirm dismisses and then opens the app's notification
            // settings through JPush, using the activity captured by the listener.
            permissionDialog.setOnPermissionDialogListener(new PermissionDialog.OnPermissionDialogListener() {
                @Override
                public void onClickLeftBtn(Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onClickRightBtn(Dialog dialog) {
                    dialog.dismiss();
                    JPushInterface.goToAppNotificationSettings(activity);
                }
            });
            permissionDialog.show();
        }
    }

    /*判断微信是否安装*/
    public static boolean checkInstallWx(IWXAPI api) {
        // A null api skips the check and returns true. False comes only from a non-null api
        // reporting the app not installed, together with a toast.
        if (api != null && !api.isWXAppInstalled()) {
            ToastUtils.showBlackToast("请下载安装微信");
            return false;
        } else {
            return true;
        }
    }

    /*判断微信是否安装*/
    public static boolean checkInstallWxMini(IWXAPI api) {
        // Same logic as checkInstallWx, with a different toast text.
        if (api != null && !api.isWXAppInstalled()) {
            ToastUtils.showBlackToast("小程序需要下载安装微信");
            return false;
        } else {
            return true;
        }
    }


    //首页列表页显示底部向上返回
    public static void showScrollTopImage4List(final AppCompatImageView ivScrollTop, final RecyclerView rvContent, final String toClassName) {
        // Both views are required; with either null nothing is wired up. Each call adds new touch
        // and scroll listeners, so calling it twice on one list stacks them.
        if (ivScrollTop == null || rvContent == null) {
            return;
        }
        ivScrollTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries toClassName and is posted only when it is non-empty. The
                // two-argument overload passes null and so never posts.
                if(!TextUtils.isEmpty(toClassName)){
                    EventBus.getDefault().post(new ClickToTopEvent(toClassName));//发送点击回到顶部事件
                }
                // The cast below expects a LinearLayoutManager or a subclass such as
                // GridLayoutManager. scrollToPositionWithOffset(0, 0) then pins item 0 flush to
                // the top edge.
                rvContent.scrollToPosition(0);
                ((LinearLayoutManager) rvContent.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                // The icon is hidden 300 ms later on the UI handler, not in the same click.
                UIHandlerUtil.postDelayedRunnable(new Runnable() {
                    @Override
                    public void run() {
                        ViewUtil.goneViews(ivScrollTop);
                    }
                }, 300);
            }
        });

        rvContent.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Hides the keyboard on each finger-down. Returning the super result (false) lets
                // the touch still reach items and scrolling.
                if (e.getAction() == MotionEvent.ACTION_DOWN) KeyboardUtil.hideKeyboard(rvContent);
                return super.onInterceptTouchEvent(rv, e);
            }
        });
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layout = recyclerView.getLayoutManager();
                if (layout instanceof LinearLayoutManager) {
                    // A missing or empty adapter leaves the icon as it is.
                    if (recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layout;
                        int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                        // Scrolling toward the top (dy < 0) shows the icon only past position 1;
                        // other scrolling shows it anywhere but position 0. For example, a first
                        // visible position of 1 hides it going up but shows it going down.
                        if (dy < 0) {//负数返回
                            ivScrollTop.setVisibility(firstVisibleItem > 1 ? View.VISIBLE : View.GONE);
                        } else {
                            ivScrollTop.setVisibility(firstVisibleItem != 0 ? View.VISIBLE : View.GONE);
                        }
                    }
                }
            }
        });
    }

    //首页一级详情网格列表页显示底部向上返回
    public static void showScrollTopImageView4Grid(final AppCompatImageView ivScrollTop, final RecyclerView rvContent) {
        // Grid variant: the click only scrolls, with no event and no delayed hide, and the scroll
        // listener has no adapter check.
        if (ivScrollTop == null || rvContent == null) {
            return;
        }
        ivScrollTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GridLayoutManager extends LinearLayoutManager, so the LinearLayoutManager cast
                // on the next line holds for a grid list.
                rvContent.scrollToPosition(0);
                ((LinearLayoutManager) rvContent.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            }
        });
        rvContent.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Same keyboard handling as the list variant: hide on finger-down, never
                // intercept.
                if (e.getAction() == MotionEvent.ACTION_DOWN) KeyboardUtil.hideKeyboard(rvContent);
                return super.onInterceptTouchEvent(rv, e);
            }
        });
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layout = recyclerView.getLayoutManager();
                // Visibility follows the list variant's rule: going up needs a position above 1,
                // otherwise anything but 0.
                if (layout instanceof GridLayoutManager) {
                    GridLayoutManager gridLayoutManager = (GridLayoutManager) layout;
                    int firstVisibleItem = gridLayoutManager.findFirstVisibleItemPosition();
                    if (dy < 0) {//负数返回
                        ivScrollTop.setVisibility(firstVisibleItem > 1 ? View.VISIBLE : View.GONE);
                    } else {
                        ivScrollTop.setVisibility(firstVisibleItem != 0 ? View.VISIBLE : View.GONE);
                    }
                }
            }
        });
    }

    //首页一级详情网格列表页显示底部向上返回
    public static void showScrollTopImageView4Staggered(final AppCompatImageView ivScrollTop, final RecyclerView rvContent, final MMStaggeredGridLayoutManager mLayoutManager) {
        // Staggered variant: the scroll listener reads spans and positions from mLayoutManager,
        // while the click casts rvContent's own manager to StaggeredGridLayoutManager.
        if (ivScrollTop == null || rvContent == null) {
            return;
        }
        ivScrollTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rvContent.scrollToPosition(0);
                ((StaggeredGridLayoutManager) rvContent.getLayoutManager()).scrollToPositionWithOffset(0, 0);


            }
        });
        rvContent.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_DOWN) KeyboardUtil.hideKeyboard(rvContent);
                return super.onInterceptTouchEvent(rv, e);
            }
        });
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Fetches the first completely visible position in the first two spans.
                int[] firstCompletelyVisibleItemPositions = new int[2];
                mLayoutManager.findFirstCompletelyVisibleItemPositions(firstCompletelyVisibleItemPositions);
                //防止第一个item空隙的问题
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (firstCompletelyVisibleItemPositions[0] == 1 || firstCompletelyVisibleItemPositions[1] == 1)) {
                    // When the list settles with position 1 completely visible at the top of
                    // either of the first two spans, span assignments are recomputed so items are
                    // laid out into columns again.
                    mLayoutManager.invalidateSpanAssignments();
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layout = recyclerView.getLayoutManager();
                if (layout instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layout;
                    boolean isRefreshNeed = false;//是否显示回到顶部
                    // Holds one first-visible position per span; the checks below read only spans
                    // 0 and 1.
                    int[] firstVisibleItem = new int[mLayoutManager.getSpanCount()];
                    staggeredGridLayoutManager.findFirstVisibleItemPositions(firstVisibleItem);

                    if (dy < 0) {//负数返回
                        // Going up shows the icon if either column starts past position 1.
                        // Otherwise both columns must be off position 0: {0, 3} hides it and {2,
                        // 3} shows it.
                        isRefreshNeed = firstVisibleItem[0] > 1 || firstVisibleItem[1] > 1;
                    } else {
                        isRefreshNeed = firstVisibleItem[0] != 0 && firstVisibleItem[1] != 0;
                    }
                    ivScrollTop.setVisibility(isRefreshNeed ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    //列表页显示底部向上返回
    public static void showScrollTopImage4List(final AppCompatImageView ivScrollTop, final RecyclerView rvContent) {
        // Passes a null class name, so no ClickToTopEvent is ever posted from this wiring.
        showScrollTopImage4List(ivScrollTop, rvContent, null);
    }

    //滑动到顶部，并且底部向上返回向上移并消失
    public static void scrollListTop(AppCompatImageView ivScrollTop, RecyclerView rvContent) {
        // Only a null list aborts. ivScrollTop may be null; the list still scrolls, but no hide is
        // scheduled.
        if (rvContent == null) {
            return;
        }
        rvContent.scrollToPosition(0);
        // GridLayoutManager is tested first because it is also a LinearLayoutManager; both
        // branches do the same work. Any other manager, such as a staggered grid, gets only
        // scrollToPosition(0), and the icon is left as it is.
        if (rvContent.getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) rvContent.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            if (ivScrollTop != null) {
                UIHandlerUtil.postDelayedRunnable(new Runnable() {
                    @Override
                    public void run() {
                        ViewUtil.goneViews(ivScrollTop);
                    }
                }, 300);
            }
        } else if (rvContent.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) rvContent.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            if (ivScrollTop != null) {
                UIHandlerUtil.postDelayedRunnable(new Runnable() {
                    @Override
                    public void run() {
                        ViewUtil.goneViews(ivScrollTop);
                    }
                }, 300);
            }
        }
    }

    //判断微信号
    public static boolean isWxNO(String wxNo) {
        boolean isValide = true;
        if (TextUtils.isEmpty(wxNo)) {
            isValide = false;
        } else {
            // A letter first, then 5 to 19 letters, digits, underscores or hyphens, for 6 to 20
            // characters in all. "a12345" passes; "1abcde" and "abc" fail.
            String strPattern = "^[a-zA-Z][a-zA-Z0-9_-]{5,19}$";
            Pattern p = Pattern.compile(strPattern);
            Matcher m = p.matcher(wxNo);
            isValide = m.matches();
        }
        // Empty input and pattern failures both show the same toast before returning false.
        if (!isValide) {
            ToastUtils.showBlackToast("请填写正确的微信号");
        }
        return isValide;
    }

    //App审核判断
    public static boolean isHideData4AppReview() {
        // True only when both the stored phone and the nickname equal these fixed literals.
        // Calling equals on the literal turns a null from TCUserMgr into a plain false.
        return "13800000001".equals(TCUserMgr.getInstance().getUserPhone()) && "测试".equals(TCUserMgr.getInstance().getNickname());
    }

    //App审核维沃判断
    public static boolean isHideData4AppViVoReview() {
        // Same check as isHideData4AppReview, against a different fixed phone value.
        return "13800000002".equals(TCUserMgr.getInstance().getUserPhone()) && "测试".equals(TCUserMgr.getInstance().getNickname());
    }

    //替换标签
    public static String replaceBrackets(String tags) {
        if (TextUtils.isEmpty(tags)) {
            return "";
        }
        // replaceAll takes a regex, so the brackets are escaped. Quotes and brackets are dropped,
        // e.g. ["a","b"] becomes a,b.
        tags = tags.replaceAll("\"", "");
        tags = tags.replaceAll("\\[", "");
        tags = tags.replaceAll("\\]", "");
        return tags;
    }

    //替换多个地址标签
    public static String getAddressReplaceBrackets(String tags) {
        if (TextUtils.isEmpty(tags)) {
            return "";
        }
        // Commas are removed as well, so ["a","b"] becomes ab with no separator left.
        tags = tags.replaceAll(",", "");
        tags = tags.replaceAll("\"", "");
        tags = tags.replaceAll("\\[", "");
        tags = tags.replaceAll("\\]", "");
        return tags;
    }

    //清除WebView缓存Cookie
    public static void clearWebViewCookie() {
        // The sync manager is created first because the pre-Lollipop branch calls
        // CookieSyncManager.getInstance.
        CookieSyncManager.createInstance(LibApplication.getInstance());
        CookieManager cookieManager = CookieManager.getInstance();
        // Both branches clear session and all cookies. Lollipop and newer persist the change with
        // flush; older versions use the sync manager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(null);// 移除
            cookieManager.removeAllCookie();
            cookieManager.flush();
        } else {
            cookieManager.removeSessionCookies(null);// 移除
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
    }


    /**
     * Codes shared by getUserLevel, getUserLevelDesc and getUserLevelImage; -1 is a separate fans
     * level below 0.
     */
    private static final int USER_LEVEL_0 = 0;//普通用户
    private static final int USER_LEVEL_1 = 1;//店主
    private static final int USER_LEVEL_2 = 2;//运营中心
    private static final int USER_LEVEL_3 = 3;//城镇合伙人
    private static final int USER_LEVEL_4 = 4;//区分公司
    private static final int USER_LEVEL_5 = 5;//市分公司
    private static final int USER_LEVEL_6 = 6;//省分公司
    private static final int USER_LEVEL_FANS = -1;//粉丝

    //获取用户级别
    public static String getUserLevel(int userLevel) {
        String userLevelStr = "";
        // Unknown codes fall back to the level-0 label, unlike getUserNewRetailLevel, which
        // returns an empty string.
        switch (userLevel) {
            case USER_LEVEL_0:
                userLevelStr = "普通用户";
                break;
            case USER_LEVEL_1:
                userLevelStr = "店主";
                break;
            case USER_LEVEL_2:
                userLevelStr = "运营中心";
                break;
            case USER_LEVEL_3:
                userLevelStr = "城镇合伙人";
                break;
            case USER_LEVEL_4:
                userLevelStr = "区分公司";
                break;
            case USER_LEVEL_5:
                userLevelStr = "市分公司";
                break;
            case USER_LEVEL_6:
                userLevelStr = "省分公司";
                break;
            case USER_LEVEL_FANS:
                userLevelStr = "粉丝";
                break;
            default:
                userLevelStr = "普通用户";
                break;
        }
        return userLevelStr;
    }

    //获取用户级别描述
    public static String getUserLevelDesc(int userLevel) {
        String userLevelStr = "";
        // Same mapping and fallback as getUserLevel, case for case.
        switch (userLevel) {
            case USER_LEVEL_0:
                userLevelStr = "普通用户";
                break;
            case USER_LEVEL_1:
                userLevelStr = "店主";
                break;
            case USER_LEVEL_2:
                userLevelStr = "运营中心";
                break;
            case USER_LEVEL_3:
                userLevelStr = "城镇合伙人";
                break;
            case USER_LEVEL_4:
                userLevelStr = "区分公司";
                break;
            case USER_LEVEL_5:
                userLevelStr = "市分公司";
                break;
            case USER_LEVEL_6:
                userLevelStr = "省分公司";
                break;
            case USER_LEVEL_FANS:
                userLevelStr = "粉丝";
                break;
            default:
                userLevelStr = "普通用户";
                break;
        }
        return userLevelStr;
    }


    //获取用户级别标志
    public static int getUserLevelImage(int userLevel) {
        int userLevelResId = R.drawable.bg_image_transparent;
        // Unknown codes keep the transparent drawable set above; the fans code reuses the level-0
        // icon.
        switch (userLevel) {
            case USER_LEVEL_0:
                userLevelResId = R.drawable.ic_user_level_0;
                break;
            case USER_LEVEL_1:
                userLevelResId = R.drawable.ic_user_level_1;
                break;
            case USER_LEVEL_2:
                userLevelResId = R.drawable.ic_user_level_2;
                break;
            case USER_LEVEL_3:
                userLevelResId = R.drawable.ic_user_level_3;
                break;
            case USER_LEVEL_4:
                userLevelResId = R.drawable.ic_user_level_4;
                break;
            case USER_LEVEL_5:
                userLevelResId = R.drawable.ic_user_level_5;
                break;
            case USER_LEVEL_6:
                userLevelResId = R.drawable.ic_user_level_6;
                break;
            case USER_LEVEL_FANS:
                userLevelResId = R.drawable.ic_user_level_0;
                break;
            default:
                break;
        }
        return userLevelResId;
    }

}
