/*
 * Single-source form of the deferred-binding scheme. A value given to setData before the row is
 * bound is held in mTempData and handed to setDataContent once convert has run bindViewHolder.
 * Afterwards, setData passes values straight through.
 */
package com.prirevo.app.itembinder;

import android.content.Context;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.LogUtils;

/**
 *
 *
 * 单数据源适配器 ViewBinder
 */

public abstract class BaseDataBinder<T, K> extends QuickItemBinder<T> {

    protected K mTempData;
    protected boolean alreadyOnBindView;

    protected Context context;

    @Override
    public void convert(BaseViewHolder holder, T t) {
        context = holder.itemView.getContext();
        LogUtils.i("BaseItemBinder", BaseDataBinder.class.getSimpleName() + " convert...... T " + t);
        bindViewHolder(holder, t);
        alreadyOnBindView = true;
        // A pending null is dropped rather than delivered, and a value delivered here is not
        // replayed on later converts.
        if (mTempData != null) {
            setDataContent(mTempData,BaseDataBinder.this);
            mTempData = null;
        }
    }

    public void setData(K data) {
        LogUtils.d("BaseItemBinder", BaseDataBinder.class.getSimpleName() + " setData ");
        if (!alreadyOnBindView) {
            mTempData = data;
            return;
        }
        setDataContent(data,BaseDataBinder.this);
        mTempData = null;
    }


    public abstract void bindViewHolder(BaseViewHolder holder, T data);

    protected abstract void setDataContent(K data,BaseDataBinder baseItemBinder);

}
