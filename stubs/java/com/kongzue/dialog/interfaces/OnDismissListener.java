// Stand-in for kongzue DialogV3 (com.kongzue.dialog, not served; the Fragment* classes are the maker's customised copy):
// called once a dialog has been dismissed.
package com.kongzue.dialog.interfaces;

public interface OnDismissListener {
    void onDismiss();
}
