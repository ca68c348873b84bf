/*
 * Wraps the XXPermissions library to check, request and explain runtime permissions, using Chinese
 * display names from getPermissionName joined by formatPermissionChineseName. checkPermission asks
 * the library whether the permissions are already granted and runs the caller's callback at once
 * if so. Otherwise it starts a request whose denial path shows a PermissionDialog for an Activity
 * context, or else a toast pointing the user to settings. The *4Dialog methods only check and
 * explain, returning the grant state immediately instead of requesting. A null context falls back
 * to the application object from LibApplication; that is not an Activity, so those paths end in a
 * toast.
 */
package com.prirevo.app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;

import com.prirevo.app.R;
import com.prirevo.app.dialog.PermissionDialog;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {


    /**
     * Invoked with no arguments once every requested permission is granted; it is not invoked for
     * partial grants or denials.
     */
    public interface OnGrantedCallBack{
        void grantedCallBack();
    }
    //===================================================================================================================================
    //
    // Permission工具类
    //
    //===================================================================================================================================
    public static final String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    /**
     * These location strings are the ones getPermissionName compares against and the location
     * checks below request as a group.
     */
    public static final String ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
    public static final String ACCESS_BACKGROUND_LOCATION = "android.permission.ACCESS_BACKGROUND_LOCATION";

    //匹配权限 androidPermission => 非Android 平台友好的权限
    public static String formatPermissionChineseName(String... androidPermissionList) {
        // Null or empty input gives an empty string.
        if (androidPermissionList == null || androidPermissionList.length <= 0) return "";

        StringBuilder buf = new StringBuilder();
        List<String> permissionNameList = new ArrayList<>();
        // Names are collected first, so several permissions sharing one label, such as read and
        // write storage, appear only once, in first-seen order.
        for (int i = 0; i < androidPermissionList.length; i++) {
            String permissionName = getPermissionName(androidPermissionList[i]);
            if (!permissionNameList.contains(permissionName)) {
                permissionNameList.add(permissionName);
            }
        }
        // Each name gets a trailing "、", and the last separator is cut off below; for example,
        // CAMERA and RECORD_AUDIO give "相机、麦克风、" and then "相机、麦克风".
        for (int i = 0; i < permissionNameList.size(); i++) {
            buf.append(permissionNameList.get(i)).append("、");
        }
        // Drops the separator appended after the last name.
        if (buf.length() > 1) {
            buf.deleteCharAt(buf.length() - 1);
        }
        return buf.toString();
    }

    /**
     * List form of the varargs method above, with the same dedupe and joining. It returns an empty
     * string when ListUtil.isEmpty reports the list empty.
     */
    public static String formatPermissionChineseName(List<String> androidPermissionList) {
        if (ListUtil.isEmpty(androidPermissionList)) return "";

        StringBuilder buf = new StringBuilder();
        List<String> permissionNameList = new ArrayList<>();
        for (int i = 0; i < androidPermissionList.size(); i++) {
            String permissionName = getPermissionName(androidPermissionList.get(i));
            if (!permissionNameList.contains(permissionName)) {
                permissionNameList.add(permissionName);
            }
        }
        for (int i = 0; i < permissionNameList.size(); i++) {
            buf.append(permissionNameList.get(i)).append("、");
        }
        if (buf.length() > 1) {
            buf.deleteCharAt(buf.length() - 1);
        }
        return buf.toString();
    }

    /**
     * Maps one permission to a short Chinese label by exact string comparison. The literal or
     * constant is on the left, so a null argument falls through to the empty string. Media
     * permissions get their own label from Tiramisu on and the shared storage label below it;
     * unrecognized permissions return an empty string.
     */
    public static String getPermissionName(String androidPermission) {
        if ("android.permission.CAMERA".equals(androidPermission)) {
            return "相机";
        } else if ("android.permission.READ_MEDIA_IMAGES".equals(androidPermission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return "相册";
            } else {
                return "应用存储";
            }
        } else if ("android.permission.READ_MEDIA_VIDEO".equals(androidPermission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return "视频";
            } else {
                return "应用存储";
            }
        } else if ("android.permission.READ_MEDIA_AUDIO".equals(androidPermission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return "音频";
            } else {
                return "应用存储";
            }
        } else if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(androidPermission) || "android.permission.READ_EXTERNAL_STORAGE".equals(androidPermission)) {
            return "应用存储";
        } else if (ACCESS_COARSE_LOCATION.equals(androidPermission) || ACCESS_FINE_LOCATION.equals(androidPermission) || ACCESS_BACKGROUND_LOCATION.equals(androidPermission)) {
            return "定位";
        } else if ("android.permission.RECORD_AUDIO".equals(androidPermission)) {
            return "麦克风";
        } else if ("android.permission.READ_PHONE_STATE".equals(androidPermission)) {
            return "手机状态";
        }
        return "";
    }

    /**
     * Fills the permission_request_denied resource with the joined names as its message and labels
     * the buttons cancel (left) and go-to-settings (right). What each button does is left entirely
     * to the listener. A null context shows nothing.
     */
    public static void showSetPermissionDialog(Context ctx, PermissionDialog.OnPermissionDialogListener listener, String... androidPermissionList) {
        if (ctx == null) {
            return;
        }
        String permissionTitle = PermissionUtil.formatPermissionChineseName(androidPermissionList);
        PermissionDialog confirmDialog = new PermissionDialog(ctx, false, false);
        confirmDialog.setMessage(ctx.getString(R.string.permission_request_denied, permissionTitle));
        confirmDialog.setLeftBtnText("取消");
        confirmDialog.setRightBtnText("去设置");
        confirmDialog.setOnPermissionDialogListener(listener);
        confirmDialog.show();
    }

    /**
     * Same dialog as the varargs overload, fed by a list.
     */
    public static void showSetPermissionDialog(Context ctx, PermissionDialog.OnPermissionDialogListener listener,List<String> permissionList) {
        if (ctx == null) {
            return;
        }
        String permissionTitle = PermissionUtil.formatPermissionChineseName(permissionList);
        PermissionDialog confirmDialog = new PermissionDialog(ctx, false, false);
        confirmDialog.setMessage(ctx.getString(R.string.permission_request_denied, permissionTitle));
        confirmDialog.setLeftBtnText("取消");
        confirmDialog.setRightBtnText("去设置");
        confirmDialog.setOnPermissionDialogListener(listener);
        confirmDialog.show();
    }

    /**
     * Storage counts as granted when READ_MEDIA_IMAGES alone is granted. If it is, the method
     * returns true. Otherwise it explains the denial and returns false at once, without requesting
     * the permission or waiting for the user.
     */
    public static boolean checkStoragePermission4Dialog(Context context) {
        if (context == null) {
            context = LibApplication.getInstance().getApplication();
        }
        List<String> permissionList = new ArrayList<>();
        permissionList.add("android.permission.READ_MEDIA_IMAGES");
        if (XXPermissions.isGranted(context, permissionList)) {
            return true;
        } else {
            // Only an Activity context gets the dialog; the application-context fallback and any
            // other context get a toast instead.
            if (context instanceof Activity) {
                // The copy is needed because context is reassigned above, so it is not effectively
                // final and cannot be captured by the anonymous listener.
                Context mContext = context;
                showSetPermissionDialog(context, new PermissionDialog.OnPermissionDialogListener() {
                    @Override
                    public void onClickLeftBtn(Dialog dialog) {
                        if (dialog != null) dialog.dismiss();
                    }

                    @Override
                    public void onClickRightBtn(Dialog dialog) {
                        // The settings page opens only after the dialog is dismissed, and only
                        // when a dialog is passed in.
                        if (dialog != null) {
                            dialog.dismiss();
                            XXPermissions.startPermissionActivity(mContext, permissionList);
                        }
                    }
                }, permissionList);
            } else {
                ToastUtils.showWhiteToast("请在设置中开启" + PermissionUtil.formatPermissionChineseName(permissionList) + "权限");
            }
            return false;
        }
    }

    //这里处理单个权限的代码
    public static void checkPermission(Context context, String androidPermission, OnGrantedCallBack mOnGrantedCallBack) {
        if (context == null) {
            context = LibApplication.getInstance().getApplication();
        }
        boolean isGranted = XXPermissions.isGranted(context, androidPermission);
        if (isGranted) {
            if (mOnGrantedCallBack != null) {
                mOnGrantedCallBack.grantedCallBack();
            }
        } else {
            XXPermissions mXXPermissions = XXPermissions.with(context);
            mXXPermissions.permission(androidPermission);
            Context mContext = context;
            mXXPermissions.request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    // Only a full grant runs the callback; a partial grant does nothing here.
                    if (all) {
                        if (mOnGrantedCallBack != null) {
                            mOnGrantedCallBack.grantedCallBack();
                        }
                    }
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    // The never flag is not consulted, so denials are explained the same way
                    // whether or not they are permanent. The dialog names only the permissions the
                    // library reports as denied.
                    if (mContext instanceof Activity) {
                        showSetPermissionDialog(mContext, new PermissionDialog.OnPermissionDialogListener() {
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
                                    XXPermissions.startPermissionActivity(mContext, permissions);
                                }
                            }
                        }, permissions);
                    } else {
                        ToastUtils.showWhiteToast("请在设置中开启" + PermissionUtil.formatPermissionChineseName(permissions) + "权限");
                    }

                }
            });
        }
    }

    /**
     * Checks only READ_MEDIA_IMAGES, the same test used by checkStoragePermission4Dialog, without
     * prompting the user.
     */
    public static boolean isGrantedStorePermission(Context context) {
        List<String> permissionList = new ArrayList<>();
        permissionList.add("android.permission.READ_MEDIA_IMAGES");
        return XXPermissions.isGranted(context, permissionList);
    }

    /**
     * Grant test for READ_MEDIA_VIDEO only, with no prompt or request.
     */
    public static boolean isGrantedVideoPermission(Context context) {
        List<String> permissionList = new ArrayList<>();
        permissionList.add("android.permission.READ_MEDIA_VIDEO");
        return XXPermissions.isGranted(context, permissionList);
    }

    /**
     * Location counts as granted only when XXPermissions reports coarse, fine and background all
     * granted. The dialog and toast show the three under one location label, because
     * formatPermissionChineseName dedupes the names getPermissionName returns.
     */
    public static boolean checkLocationPermission4Dialog(Context context) {
        if (context == null) {
            context = LibApplication.getInstance().getApplication();
        }
        List<String> permissionList = new ArrayList<>();
        permissionList.add(ACCESS_COARSE_LOCATION);
        permissionList.add(ACCESS_FINE_LOCATION);
        permissionList.add(ACCESS_BACKGROUND_LOCATION);
        if (XXPermissions.isGranted(context, permissionList)) {
            return true;
        } else {
            if (context instanceof Activity) {
                Context mContext = context;
                showSetPermissionDialog(context, new PermissionDialog.OnPermissionDialogListener() {
                    @Override
                    public void onClickLeftBtn(Dialog dialog) {
                        if (dialog != null) dialog.dismiss();
                    }

                    @Override
                    public void onClickRightBtn(Dialog dialog) {
                        if (dialog != null) {
                            dialog.dismiss();
                            XXPermissions.startPermissionActivity(mContext, permissionList);
                        }
                    }
                }, permissionList);
            } else {
                ToastUtils.showWhiteToast("请在设置中开启" + PermissionUtil.formatPermissionChineseName(permissionList) + "权限");
            }
            return false;
        }
    }


    /**
     * Same three-permission location test as above, without explaining anything to the user.
     */
    public static boolean isGrantedLocationPermission(Context context) {
        List<String> permissionList = new ArrayList<>();
        permissionList.add(ACCESS_COARSE_LOCATION);
        permissionList.add(ACCESS_FINE_LOCATION);
        permissionList.add(ACCESS_BACKGROUND_LOCATION);
        return XXPermissions.isGranted(context, permissionList);
    }

    /**
     * Array form of checkPermission: the library checks all entries together. The callback runs
     * only when every entry is granted, either already or after the request.
     */
    public static void checkPermission(Context context, String[] androidPermissionList, OnGrantedCallBack mOnGrantedCallBack) {
        if (context == null) {
            context = LibApplication.getInstance().getApplication();
        }
        boolean isGranted = XXPermissions.isGranted(context, androidPermissionList);
        if (isGranted) {
            if (mOnGrantedCallBack != null) {
                mOnGrantedCallBack.grantedCallBack();
            }
        } else {
            XXPermissions mXXPermissions = XXPermissions.with(context);
            mXXPermissions.permission(androidPermissionList);
            Context mContext = context;
            mXXPermissions.request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    if (all) {
                        if (mOnGrantedCallBack != null) {
                            mOnGrantedCallBack.grantedCallBack();
                        }
                    }
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    // Same denial handling as the single-permission overload; the settings page
                    // opens for the denied list the library reports.
                    if (mContext instanceof Activity) {
                        showSetPermissionDialog(mContext, new PermissionDialog.OnPermissionDialogListener() {
                            @Override
                            public void onClickLeftBtn(Dialog dialog) {
                                if (dialog != null) dialog.dismiss();
                            }

                            @Override
                            public void onClickRightBtn(Dialog dialog) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                    XXPermissions.startPermissionActivity(mContext, permissions);
                                }
                            }
                        }, permissions);
                    } else {
                        ToastUtils.showWhiteToast("请在设置中开启" + PermissionUtil.formatPermissionChineseName(permissions) + "权限");
                    }
                }
            });
        }
    }

}
