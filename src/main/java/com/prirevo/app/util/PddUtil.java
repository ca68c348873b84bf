/*
 * Shows the authorization dialog built from layout_pdd_authorization_dialog. The close icon and
 * the back press dismiss it. The authorize text works only when the network is up and the tap is
 * not a fast repeat; it then opens the given URL through PlatformUtil.goWebView1CloseBtn and
 * dismisses the dialog. The two authorization overloads have identical bodies and differ only in
 * the activity type they take.
 */
package com.prirevo.app.util;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.prirevo.app.R;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.util.FragmentBaseDialog;
import com.kongzue.dialog.v3.FragmentCustomDialog;

public class PddUtil {


    /**
     * 拼多多授权弹窗
     */
    public static void authorization(AppCompatActivity context, String authorizationUrl) {
        // onBind wires the views of the inflated layout. Both tvPddAuthorization and
        // ivCloseAuthorization must exist in that layout, or setOnClickListener is called on null.
        FragmentCustomDialog customDialog = FragmentCustomDialog.build(context,
                R.layout.layout_pdd_authorization_dialog, new FragmentCustomDialog.OnBindView() {
                    @Override
                    public void onBind(FragmentCustomDialog dialog, View v) {
                        TextView tvPddAuthorization = v.findViewById(R.id.tvPddAuthorization);
                        AppCompatImageView ivCloseAuthorization = v.findViewById(R.id.ivCloseAuthorization);
                        ivCloseAuthorization.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.doDismiss();
                            }
                        });
                        tvPddAuthorization.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The network check runs first. An offline tap shows the toast and
                                // returns before isFastDoubleClick is consulted.
                                if (!AliUtil.isNetworkConnected()) {
                                    ToastUtils.show("无网络");
                                    return;
                                }
                                // The repeat-click check is keyed by the tapped view's id.
                                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                                    return;
                                }
                                // The dialog is dismissed only after both checks pass and the URL
                                // is opened. A blocked tap leaves the dialog open.
                                PlatformUtil.goWebView1CloseBtn(authorizationUrl);
                                dialog.doDismiss();
                            }
                        });
                    }
                });
        // A back press is handled here by dismissing the dialog. The boolean returned goes back to
        // the dialog library.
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
     * 拼多多授权弹窗
     */
    public static void authorization(FragmentActivity context, String authorizationUrl) {
        // AppCompatActivity extends FragmentActivity, so for an AppCompatActivity argument Java
        // picks the more specific overload above. This one serves any other FragmentActivity, with
        // the same behavior.
        FragmentCustomDialog customDialog = FragmentCustomDialog.build(context,
                R.layout.layout_pdd_authorization_dialog, new FragmentCustomDialog.OnBindView() {
                    @Override
                    public void onBind(FragmentCustomDialog dialog, View v) {
                        TextView tvPddAuthorization = v.findViewById(R.id.tvPddAuthorization);
                        AppCompatImageView ivCloseAuthorization = v.findViewById(R.id.ivCloseAuthorization);
                        ivCloseAuthorization.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.doDismiss();
                            }
                        });
                        tvPddAuthorization.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!AliUtil.isNetworkConnected()) {
                                    ToastUtils.show("无网络");
                                    return;
                                }
                                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                                    return;
                                }
                                PlatformUtil.goWebView1CloseBtn(authorizationUrl);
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
}
