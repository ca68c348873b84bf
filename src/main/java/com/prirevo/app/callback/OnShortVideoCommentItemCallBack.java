/*
 * Declares a short-video comment callback with a button type and three ids.
 */
package com.prirevo.app.callback;

public interface OnShortVideoCommentItemCallBack {
    void onListItemClick(int btnType, String id, String publishId, String childId);
}
