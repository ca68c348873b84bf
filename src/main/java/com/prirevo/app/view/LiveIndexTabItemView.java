/*
 * A centred text tab whose look is switched by setItemSelected; every constructor applies the
 * unselected style, so a new view starts unselected.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 直播首页底部 tab: the layout's text, red and bold while selected, grey otherwise
 */
public class LiveIndexTabItemView extends AppCompatTextView {

    public LiveIndexTabItemView(Context context) {
        super(context);
        init();
    }

    public LiveIndexTabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiveIndexTabItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        setItemSelected(false);
    }

    public void setItemSelected(boolean selected) {
        setSelected(selected);
        // Set in code on each call, so a text colour, typeface or size from XML is replaced as
        // soon as the view is built.
        setTextColor(selected ? 0xFFFF0000 : 0xFF666666);
        setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        // The size changes with the state, 15 dp against 14 dp, so the tab's text width changes
        // when selected.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, selected ? 15 : 14);
    }
}
