/*
 * Declares a seeding comment callback with a button type, three ids and content.
 */
package com.prirevo.app.callback;

public interface OnSeedingCommentItemCallBack {
    void onListItemClick(int btnType, String id, String seedingId, String content);
}
