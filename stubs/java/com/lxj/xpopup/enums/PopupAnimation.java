// Stand-in for XPopup (com.lxj.xpopup, not served):
// the animation a popup shows with.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    /**
     * The enum holds three of the library's many values.
     */
    NoAnimation, ScaleAlphaFromCenter, TranslateFromBottom
}
