/*
 * Asks for a media-read permission before running the caller's action. If PermissionUtil reports
 * the permission already held, each check calls grantedCallBack at once. Otherwise an
 * OpenPermissionTipPopup explains the need: its top button starts an XXPermissions request, and
 * its close button dismisses it with a toast. A full grant dismisses the popup and runs the
 * callback. A permanent denial offers a dialog that can open the app's system permission page, and
 * any other denial shows a toast. The image and video checks follow the same flow but differ in
 * the permission, the interceptor and the showPopup call.
 */
package com.prirevo.app.util;

import android.app.Dialog;
import android.content.Context;

import com.prirevo.app.dialog.OpenPermissionTipPopup;
import com.prirevo.app.dialog.PermissionDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class OpenPermissionUtil {

    /**
     * 检查存储权限
     */
    public static void checkStorage(Context context, OnPermissionCheckCallBack checkCallBack) {
        // Defaults isCahcePermission to true. checkVideoStorage calls showPopup without this flag.
        checkStorage(true, context, checkCallBack);
    }

    /**
     * 检查存储权限
     */
    public static void checkStorage(boolean isCahcePermission, Context context, OnPermissionCheckCallBack checkCallBack) {
        // When the permission is already held, the popup is skipped and grantedCallBack runs
        // synchronously, before this method returns.
        if (PermissionUtil.isGrantedStorePermission(context)) {
            if (checkCallBack != null) {
                checkCallBack.grantedCallBack();
            }
            return;
        }
        // Despite the method name, this list holds only the image-read permission. That is what
        // gets requested, and what the popup text and toasts name.
        List<String> storagePermissions = new ArrayList<>();
        storagePermissions.add("android.permission.READ_MEDIA_IMAGES");
        new OpenPermissionTipPopup(context, new OpenPermissionTipPopup.OnPermissionDialogListener() {
            @Override
            public void onClickTopBtn(OpenPermissionTipPopup popup) {
                // Only this request sets a PermissionInterceptor; the video request does not.
                XXPermissions.with(context)
                        .permission(storagePermissions)
                        .interceptor(new PermissionInterceptor())
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // The list holds a single permission, so all is true exactly when
                                // it was granted. If all is false, the popup stays open and the
                                // callback is not called.
                                if (all) {
                                    popup.dismiss();
                                    if (checkCallBack != null) {
                                        checkCallBack.grantedCallBack();
                                    }
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // Any denial dismisses the popup first, before either the settings
                                // dialog or the toast is shown.
                                popup.dismiss();
                                // never marks a permanent denial. Asking again would not show the
                                // system prompt, so the user is offered the settings page instead.
                                if (never) {
                                    PermissionUtil.showSetPermissionDialog(context, new PermissionDialog.OnPermissionDialogListener() {
                                        @Override
                                        public void onClickLeftBtn(Dialog dialog) {
                                            // The left button only dismisses the dialog; the
                                            // action is then dropped without calling the callback.
                                            if (dialog != null) {
                                                dialog.dismiss();
                                            }
                                        }

                                        @Override
                                        public void onClickRightBtn(Dialog dialog) {
                                            // The settings page opens only when a non-null dialog
                                            // is passed, and it is opened for the permissions that
                                            // were denied.
                                            if (dialog != null) {
                                                dialog.dismiss();
                                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                                XXPermissions.startPermissionActivity(context, permissions);
                                            }
                                        }
                                    }, permissions);
                                } else {
                                    // For a denial that is not permanent, the toast names the
                                    // permission through formatPermissionChineseName and the
                                    // callback is not called.
                                    ToastUtils.showBlackToast("请检查手机" + PermissionUtil.formatPermissionChineseName(storagePermissions) + "权限");
                                }
                            }
                        });
            }

            @Override
            public void onClickCloseBtn(OpenPermissionTipPopup popup) {
                // Closing the popup counts as declining. It shows the same toast as a plain denial
                // and skips the callback.
                popup.dismiss();
                ToastUtils.showBlackToast("请检查手机" + PermissionUtil.formatPermissionChineseName(storagePermissions) + "权限");
            }
        })
                .showPopup(isCahcePermission, "需要申请手机" + PermissionUtil.formatPermissionChineseName(storagePermissions) + "权限");
    }

    /**
     * 检查视频权限
     */
    public static void checkVideoStorage(Context context, OnPermissionCheckCallBack checkCallBack) {
        // Same flow as checkStorage, but for the video-read permission, checked through
        // isGrantedVideoPermission.
        if (PermissionUtil.isGrantedVideoPermission(context)) {
            if (checkCallBack != null) {
                checkCallBack.grantedCallBack();
            }
            return;
        }
        List<String> videoPermissions = new ArrayList<>();
        videoPermissions.add("android.permission.READ_MEDIA_VIDEO");
        new OpenPermissionTipPopup(context, new OpenPermissionTipPopup.OnPermissionDialogListener() {
            @Override
            public void onClickTopBtn(OpenPermissionTipPopup popup) {
                // This request sets no interceptor, unlike the image-permission request.
                XXPermissions.with(context)
                        .permission(videoPermissions)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    popup.dismiss();
                                    if (checkCallBack != null) {
                                        checkCallBack.grantedCallBack();
                                    }
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                popup.dismiss();
                                if (never) {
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
                                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                                XXPermissions.startPermissionActivity(context, permissions);
                                            }
                                        }
                                    }, permissions);
                                } else {
                                    ToastUtils.showBlackToast("请检查手机" + PermissionUtil.formatPermissionChineseName(videoPermissions) + "权限");
                                }
                            }
                        });
            }

            @Override
            public void onClickCloseBtn(OpenPermissionTipPopup popup) {
                popup.dismiss();
                ToastUtils.showBlackToast("请检查手机" + PermissionUtil.formatPermissionChineseName(videoPermissions) + "权限");
            }
        })
                .showPopup("需要申请手机" + PermissionUtil.formatPermissionChineseName(videoPermissions) + "权限");
    }


    /**
     * Called only once the permission is held, either at once or after a full grant. Nothing is
     * called back for a denial or for closing the popup.
     */
    public interface OnPermissionCheckCallBack {
        void grantedCallBack();
    }

}
