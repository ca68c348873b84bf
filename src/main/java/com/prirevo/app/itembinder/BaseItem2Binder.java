/*
 * Two-source binder on the same deferred pattern as BaseData3Binder, with one difference: convert
 * does not clear mk1 or mk2 after applying them. A value set before the first bind is therefore
 * re-applied on every later convert. A value set after the first bind clears the field and is
 * applied only once.
 */
package com.prirevo.app.itembinder;

import android.content.Context;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.LogUtils;

/**
 *
 *
 * 适配器 ViewBinder
 */

public abstract class BaseItem2Binder<T, K1, K2> extends QuickItemBinder<T> {

    protected K1 mk1;
    protected K2 mk2;

    protected boolean alreadyOnBindView;
    protected Context context;

    @Override
    public void convert(BaseViewHolder holder, T t) {
        context = holder.itemView.getContext();
        LogUtils.i("ItemBinderConvert", BaseItem2Binder.class.getSimpleName() + " convert...... T " + t);
        bindViewHolder(holder, t);
        alreadyOnBindView = true;
        if (mk1 != null) {
            setViewContent(mk1,BaseItem2Binder.this);
        }
        if (mk2 != null) {
            setViewContent2(mk2,BaseItem2Binder.this);
        }
    }

    public void setData(K1 data) {
        LogUtils.d("ItemBinderConvert", BaseItem2Binder.class.getSimpleName() + " setData ");
        if (!alreadyOnBindView) {
            mk1 = data;
            return;
        }
        // Clearing mk1 stops an older pending value from being re-applied over this one on the
        // next convert.
        mk1 = null;
        setViewContent(data,BaseItem2Binder.this);
    }

    public void setData2(K2 data) {
        if (!alreadyOnBindView) {
            mk2 = data;
            return;
        }
        mk2 = null;
        setViewContent2(data,BaseItem2Binder.this);
    }

    /**
     * The default does nothing with the second value; a subclass that uses setData2 must override
     * it, or the value is ignored.
     */
    public void setViewContent2(Object data, BaseItem2Binder baseItemBinder) {
    }

    public abstract void bindViewHolder(BaseViewHolder holder, T data);

    protected abstract void setViewContent(K1 data,BaseItem2Binder baseItemBinder);

}
