/*
 * Base for a list-row binder fed by up to three separate data sources that may arrive before the
 * row is first bound. convert caches the context, lets the subclass find its views through
 * bindViewHolder and marks the binder as bound. It then replays any pending values to
 * setViewContent, setViewContent2 and setViewContent3 in that order, clearing each. After that,
 * each setData call goes straight to its setViewContent method.
 */
package com.prirevo.app.itembinder;

import android.content.Context;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.LogUtils;

/**
 *
 *
 * 多数据源适配器 ViewBinder
 *
 */

public abstract class BaseData3Binder<T, K1, K2, K3> extends QuickItemBinder<T> {

    protected K1 mTempData1;
    protected K2 mTempData2;
    protected K3 mTempData3;

    /**
     * Only ever set to true here, so values passed after the first bind are applied once and not
     * replayed on later converts.
     */
    protected boolean alreadyOnBindView;
    protected Context context;

    @Override
    public void convert(BaseViewHolder holder, T t) {
        context = holder.itemView.getContext();
        LogUtils.i("ItemBinderConvert", BaseData3Binder .class.getSimpleName() + " convert...... T " + t);
        bindViewHolder(holder, t);
        alreadyOnBindView = true;

        // Null values are skipped, so a null passed before the first bind is never delivered.
        if (mTempData1 != null) {
            setViewContent(mTempData1,BaseData3Binder.this);
            mTempData1 = null;
        }
        if (mTempData2 != null) {
            setViewContent2(mTempData2,BaseData3Binder.this);
            mTempData2 = null;
        }
        if (mTempData3 != null) {
            setViewContent3(mTempData3,BaseData3Binder.this);
            mTempData3 = null;
        }

    }

    public void setData(K1 data) {
        LogUtils.d("ItemBinderConvert", BaseData3Binder .class.getSimpleName() + " setData ");
        if (!alreadyOnBindView) {
            mTempData1 = data;
            return;
        }
        mTempData1 = null;
        setViewContent(data,BaseData3Binder.this);
    }

    public void setData2(K2 data) {
        if (!alreadyOnBindView) {
            mTempData2 = data;
            return;
        }
        mTempData2 = null;
        setViewContent2(data,BaseData3Binder.this);
    }

    public void setData3(K3 data) {
        if (!alreadyOnBindView) {
            mTempData3 = data;
            return;
        }
        mTempData3 = null;
        setViewContent3(data, BaseData3Binder.this);
    }


    /**
     * Must find and store the row's views, because the setViewContent methods run after it and
     * rely on them.
     */
    public abstract void bindViewHolder(BaseViewHolder holder, T data);

    protected abstract void setViewContent(K1 data,BaseData3Binder baseItemBinder);

    protected abstract void setViewContent2(K2 data,BaseData3Binder baseItemBinder);

    protected abstract void setViewContent3(K3 data,BaseData3Binder baseItemBinder);
}
