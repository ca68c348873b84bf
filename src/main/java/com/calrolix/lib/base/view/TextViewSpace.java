/*
 * AppCompatTextView whose constructors pass straight through; it adds no behaviour of its own.
 */
package com.calrolix.lib.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可设置字间距（setLetterSpacing）的 TextView，用于标签栏文字
 */
public class TextViewSpace extends AppCompatTextView {

    public TextViewSpace(Context context) {
        super(context);
    }

    public TextViewSpace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
