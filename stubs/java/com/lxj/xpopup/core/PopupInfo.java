// Stand-in for XPopup (com.lxj.xpopup, not served):
// the options one popup was built with.
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class PopupInfo {
    public SimpleCallback callback;
    public boolean viewMode;
    public boolean enableDrag = true;
    public boolean autoDismiss = true;
    public boolean hasShadowBg = true;
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public PopupAnimation popupAnimation;
    public PopupPosition popupPosition = PopupPosition.Left;
    public boolean lightStatusBar;
    public boolean lightNavigationBar;
}
