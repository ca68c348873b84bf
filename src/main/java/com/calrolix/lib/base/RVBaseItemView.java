/*
 * Base for list items that wrap one data value and record through alreadyOnBindView whether they
 * have been bound; subclasses still supply holder creation and item type.
 */
package com.calrolix.lib.base;

/**
 * 描述：RecyclerView 中的各 Item 封装类
 */

public abstract class RVBaseItemView<T> implements ItemView {

    protected boolean alreadyOnBindView;
    public T mData;

    public RVBaseItemView(T mData) {
        this.mData = mData;
    }


    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        // 标记已绑定过视图
        alreadyOnBindView = true;
    }

    /**
     * 默认空实现
     */
    @Override
    public void onDetachedCallBack() {

    }
}
