/*
 * TextView that turns off font padding so text sits tight to its bounds.
 */
package com.calrolix.lib.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 去掉字体上下额外留白的 TextView
 */
public class NoPaddingTextView extends AppCompatTextView {

    public NoPaddingTextView(Context context) {
        this(context, null);
    }

    public NoPaddingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super, so it overrides any includeFontPadding given in XML.
        setIncludeFontPadding(false);
    }
}
