/*
 * Per-item contract for RecyclerView rows: each item creates and binds its holder, reports its
 * type, and is told about detach.
 */
package com.calrolix.lib.base;

import android.view.ViewGroup;

/**
 *  recyclerView  中的 item 接口
 */
public interface ItemView {

    RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int itemType);

    void onBindViewHolder(RVBaseViewHolder holder, int position);

    void onDetachedCallBack();

    int getItemType();
}
