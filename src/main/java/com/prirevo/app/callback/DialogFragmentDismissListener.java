package com.prirevo.app.callback;

/**
 * 提供给fragment 在dismiss dialog 后回调给其它界面用来更新界面的回调
 */

public interface DialogFragmentDismissListener {
    /**
     * Called once the dialog fragment has been dismissed, so other screens can refresh.
     */
    void dialogFragmentDismiss();
}
