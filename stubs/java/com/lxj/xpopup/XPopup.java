// Stand-in for XPopup (com.lxj.xpopup, not served):
// the builder that sets a popup's options and hands back the popup to show.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class XPopup {

    public static class Builder {
        private final PopupInfo popupInfo = new PopupInfo();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPopupCallback(SimpleCallback callback) {
            popupInfo.callback = callback;
            return this;
        }

        public Builder isViewMode(boolean viewMode) {
            popupInfo.viewMode = viewMode;
            return this;
        }

        public Builder enableDrag(boolean enableDrag) {
            // The stub's popups never read this; in the library it lets a bottom or drawer popup
            // be dragged closed.
            popupInfo.enableDrag = enableDrag;
            return this;
        }

        public Builder autoDismiss(boolean autoDismiss) {
            popupInfo.autoDismiss = autoDismiss;
            return this;
        }

        public Builder hasShadowBg(boolean hasShadowBg) {
            popupInfo.hasShadowBg = hasShadowBg;
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismissOnBackPressed) {
            popupInfo.dismissOnBackPressed = dismissOnBackPressed;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismissOnTouchOutside) {
            popupInfo.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        public Builder popupAnimation(PopupAnimation popupAnimation) {
            // The stub's popups never read this and show without animation; in the library it
            // picks the show and dismiss animation.
            popupInfo.popupAnimation = popupAnimation;
            return this;
        }

        public Builder popupPosition(PopupPosition popupPosition) {
            popupInfo.popupPosition = popupPosition;
            return this;
        }

        public Builder isLightStatusBar(boolean lightStatusBar) {
            popupInfo.lightStatusBar = lightStatusBar;
            return this;
        }

        public Builder isLightNavigationBar(boolean lightNavigationBar) {
            popupInfo.lightNavigationBar = lightNavigationBar;
            return this;
        }

        /** Gives the popup these options and returns it, ready to show. */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }
    }
}
