// Stand-in for XPopup (com.lxj.xpopup, not served):
// a popup whose content is a full-height drawer on the side given by popupPosition.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

import com.lxj.xpopup.enums.PopupPosition;

public abstract class DrawerPopupView extends BasePopupView {

    public DrawerPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getContentGravity() {
        // The drawer is only placed on its side; the library slides it in.
        return popupInfo.popupPosition == PopupPosition.Right ? Gravity.END : Gravity.START;
    }
}
