/*
 * Shows an account upgrade prompt whose single button opens the UpdateToShopkeeperActivity route
 * through ARouter and then closes the popup. Callers can replace the title and button text after
 * the view is created, and empty strings leave the layout text in place.
 */
package com.prirevo.app.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.util.ButtonUtil;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.ViewUtil;

import razerdp.basepopup.BasePopupWindow;

/** 用户账户升级 */
public class PopupUserUpdate extends BasePopupWindow {

    public PopupUserUpdate(Context context) {
        super(context);
    }

    @Override
    public void onViewCreated(View contentView) {
        tvUpdateToShopkeeper = contentView.findViewById(R.id.tvUpdateToShopkeeper);
        tvUpdateToShopkeeperTitle = contentView.findViewById(R.id.tvUpdateToShopkeeperTitle);
        tvUpdateToShopkeeper.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A fast repeat tap skips the navigation but still dismisses, so the popup
                        // closes on every tap.
                        if (!ButtonUtil.isFastDoubleClick(v.getId())) {
                            ARouterUtils.navigation(
                                    "/app/yyl/UpdateToShopkeeperActivity");
                        }
                        dismiss();
                    }
                });
    }

    private String minUpdateLevel;
    private TextView tvUpdateToShopkeeper;
    private TextView tvUpdateToShopkeeperTitle;
    private String btnText;

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_user_update);
    }

    public void setMinUpdateLevel(String minLevelName) {
        minUpdateLevel = minLevelName;
    }

    /**
     * Relies on tvUpdateToShopkeeperTitle having been found in onViewCreated before this is
     * called.
     */
    public void setTitleText(String titleText) {
        if (!TextUtils.isEmpty(titleText)) {
            ViewUtil.setText(tvUpdateToShopkeeperTitle, titleText);
        }
    }

    /**
     * The value is stored even when empty, but the view changes only for non-empty text.
     */
    public void setBtnText(String btnText) {
        this.btnText = btnText;
        if (!TextUtils.isEmpty(btnText)) {
            ViewUtil.setText(tvUpdateToShopkeeper, btnText);
        }
    }
}
