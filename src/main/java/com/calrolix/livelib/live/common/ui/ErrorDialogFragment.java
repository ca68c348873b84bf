/*
 * Shows a live error message that cannot be dismissed, and finishes the host activity when its
 * only button is pressed.
 */
package com.calrolix.livelib.live.common.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * 直播出错提示：显示参数 errorMsg，点“确定”关闭当前页面
 */
public class ErrorDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Missing arguments give a dialog with no message text.
        String errorMsg = getArguments() == null ? null : getArguments().getString("errorMsg");
        return new AlertDialog.Builder(getActivity())
                .setMessage(errorMsg)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The host may already be gone when the button is pressed, so finish is
                        // called only when an activity is still attached.
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                })
                .create();
    }
}
