// Stand-in for XPopup (com.lxj.xpopup, not served):
// told when a popup shows, is dismissed or gets Back (true consumes Back).
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback {
    public void onShow(BasePopupView popupView) {
    }

    public void onDismiss(BasePopupView popupView) {
    }

    public boolean onBackPressed(BasePopupView popupView) {
        return false;
    }
}
