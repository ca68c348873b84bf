/*
 * A ScrollView that passes each scroll change to one optional listener after the superclass has
 * handled it, giving the listener the view itself and the new and old offsets.
 */
package com.calrolix.lib.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class DetailScrollView extends ScrollView {
    public DetailScrollView(Context context) {
        this(context, null);
    }

    public DetailScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (null != onScrollChangedListener) {
            onScrollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    /**
     * Only one listener is held: a later set replaces it, and null stops the callbacks.
     */
    private onScrollChangedListener onScrollChangedListener;

    public void setOnScrollChangedListener(DetailScrollView.onScrollChangedListener onScrollChangedListener) {
        this.onScrollChangedListener = onScrollChangedListener;
    }

    public interface onScrollChangedListener {
        void onScrollChanged(DetailScrollView myScrollView, int x, int y, int oldx, int oldy);

    }
}
