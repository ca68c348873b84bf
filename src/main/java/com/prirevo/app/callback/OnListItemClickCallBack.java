/*
 * Declares a list click callback that takes a position and any number of string tags.
 */
package com.prirevo.app.callback;

public interface OnListItemClickCallBack {
    void onListItemClick(int position, String... tags);
}
