// Stand-in for XPopup (com.lxj.xpopup, not served):
// screen measures.
package com.lxj.xpopup.util;

import android.content.Context;

public class XPopupUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
