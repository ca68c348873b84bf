/*
 * Owns one lazily created AddressPickerPopup and shows it at the bottom, sliding up on entry and
 * down on exit. The popup is built on the first showAddressPickerPopup call with whatever callBack
 * is set at that moment, and it is reused afterwards. Because of this, setCallBack only affects
 * the popup if it is called before the first show.
 */
package com.prirevo.app.mine;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import com.calrolix.aljs.res.addresspicker.PickAddressInterface;

import razerdp.basepopup.BasePopupWindow;

public class AddressPickerUtil {

    private AddressPickerPopup mAddressPickerPopup;
    private Context context;
    /**
     * Stays null when the one-argument constructor is used and setCallBack is never called; it is
     * passed unchanged to the popup.
     */
    private PickAddressInterface callBack;

    public AddressPickerUtil(Context context, PickAddressInterface pickAddressInterface) {
        callBack = pickAddressInterface;
        this.context = context;
    }

    public AddressPickerUtil(Context context) {
        this.context = context;
    }

    public void setCallBack(PickAddressInterface callBack) {
        this.callBack = callBack;
    }

    public void hideAddressPickerPopup() {
        if (mAddressPickerPopup != null)
            mAddressPickerPopup.dismiss();
    }

    public void showAddressPickerPopup() {
        if (mAddressPickerPopup == null) {
            mAddressPickerPopup = new AddressPickerPopup(context, callBack);
        }
        // Y values are fractions of the popup's own height: show moves it from one full height
        // below (1f) to its resting place (0f), and dismiss does the reverse.
        Animation showAnim = createTranslateAnimation(0f, 0f, 1f, 0f);
        Animation dismissAnim = createTranslateAnimation(0f, 0f, 0f, 1f);
        mAddressPickerPopup.setBlurBackgroundEnable(false);// 高斯模糊背景
        mAddressPickerPopup.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM);
        mAddressPickerPopup.setShowAnimation(showAnim);
        mAddressPickerPopup.setDismissAnimation(dismissAnim);
        mAddressPickerPopup.showPopupWindow();
    }

    private Animation createTranslateAnimation(float fromX, float toX, float fromY, float toY) {
        // All coordinates are relative to the animated view, so the same values fit any popup
        // height; each run lasts 500 ms and slows toward its end.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500L);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }
}
