/*
 * Wraps a single AddressPickerPopup3, creating it on the first showAddressPickerPopup3 call and
 * reusing it on later calls. The callback can only be supplied through the constructor; with the
 * one-argument constructor the popup receives null. Each show reapplies bottom gravity, disabled
 * blur and fresh translate animations before displaying the popup.
 */
package com.prirevo.app.mine;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import com.calrolix.aljs.res.addresspicker.PickAddressInterface3;

import razerdp.basepopup.BasePopupWindow;

public class AddressPickerUtil3 {

    /**
     * Null until the first show, so hideAddressPickerPopup3 does nothing before then.
     */
    private AddressPickerPopup3 mAddressPickerPopup3;
    private Context context;
    private PickAddressInterface3 callBack;

    public AddressPickerUtil3(Context context, PickAddressInterface3 pickAddressInterface3) {
        callBack = pickAddressInterface3;
        this.context = context;
    }

    public AddressPickerUtil3(Context context) {
        this.context = context;
    }

    public void hideAddressPickerPopup3() {
        if (mAddressPickerPopup3 != null)
            mAddressPickerPopup3.dismiss();
    }

    public void showAddressPickerPopup3() {
        if (mAddressPickerPopup3 == null) {
            mAddressPickerPopup3 = new AddressPickerPopup3(context, callBack);
        }
        // Y offsets are multiples of the popup's own height; for example, 1f to 0f slides it in
        // from exactly one popup height below.
        Animation showAnim = createTranslateAnimation(0f, 0f, 1f, 0f);
        Animation dismissAnim = createTranslateAnimation(0f, 0f, 0f, 1f);
        mAddressPickerPopup3.setBlurBackgroundEnable(false);// 高斯模糊背景
        mAddressPickerPopup3.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM);
        mAddressPickerPopup3.setShowAnimation(showAnim);
        mAddressPickerPopup3.setDismissAnimation(dismissAnim);
        mAddressPickerPopup3.showPopupWindow();
    }

    private Animation createTranslateAnimation(float fromX, float toX, float fromY, float toY) {
        // Builds a 500 ms translation on a decelerating curve, with all four coordinates taken
        // relative to the view itself.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500L);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }
}
