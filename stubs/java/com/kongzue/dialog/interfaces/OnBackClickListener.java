// Stand-in for kongzue DialogV3 (com.kongzue.dialog, not served; the Fragment* classes are the maker's customised copy):
// called when Back is pressed while a dialog shows; true consumes the press.
package com.kongzue.dialog.interfaces;

public interface OnBackClickListener {
    boolean onBackClick();
}
