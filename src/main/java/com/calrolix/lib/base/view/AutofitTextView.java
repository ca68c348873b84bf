/*
 * A single-line TextView, ellipsized at the end, that picks its text size so the current text fits
 * the view's width minus horizontal padding. Text changes and width changes both call refitText.
 * refitText measures with a private scratch Paint copied from the view's paint and binary-searches
 * between minTextSize and the size the view had at construction.
 */
package com.calrolix.lib.base.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.calrolix.lib.base.util.LogUtils;

public class AutofitTextView extends TextView {

    private static final String TAG = "AutofitTextView";
    private Paint textPaint;
    /**
     * Pixel size read from getTextSize at construction. It is the upper bound of every fit and is
     * applied again whenever the text fits at that size.
     */
    private float preferredTextSize;
    private float minTextSize = 20f;

    public AutofitTextView(Context context) {
        this(context, null);
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutofitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setSingleLine(true);
        this.setEllipsize(TextUtils.TruncateAt.END);
        textPaint = new Paint();
        preferredTextSize = this.getTextSize();

        LogUtils.d(TAG, "this.preferredTextSize = " + preferredTextSize + ", this.minTextSize = " + minTextSize);
    }

    /**
     * refitText uses this value directly as a pixel lower bound; it affects only later refits.
     */
    public void setMinTextSize(float minTextSizeSp) {
        this.minTextSize = minTextSizeSp;
    }

    private void refitText(String text, int textWidth) {
        // A width of 0, as before the first layout, skips the fit; onSizeChanged runs it again
        // once the width is known.
        if (textWidth <= 0 || text == null || text.length() == 0) {
            return;
        }
        int targetWidth = textWidth - this.getPaddingLeft() - this.getPaddingRight();
        LogUtils.d(TAG, "targetWidth = " + targetWidth);
        textPaint.set(this.getPaint());
        textPaint.setTextSize(preferredTextSize);
        //测量文字所占的宽度
        float textWidthFont = textPaint.measureText(text);
        //如果宽度还用的绰绰有余，直接返回
        if (textWidthFont <= targetWidth) {
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.preferredTextSize);
            return;
        }

        //高效的等比折半方式
        float testSize;
        float desiredTextSize = this.preferredTextSize;
        float low = minTextSize;
        float high = desiredTextSize;
        LogUtils.d(TAG, "this.preferredTextSize = " + preferredTextSize + ", this.minTextSize = " + minTextSize);
        // low keeps the largest tested size that measured under targetWidth. For example, with
        // preferred 60, min 20, text 300 wide at size 60 and a target of 200, and width scaling
        // with size, the search settles at 39.6875 after 7 tests. If nothing fits, low stays at
        // minTextSize and the ellipsis cuts the text.
        while ((high - low) > 0.5f) {
            testSize = (high + low) / 2f;
            textPaint.setTextSize(testSize);
            if (textPaint.measureText(text) >= targetWidth) {
                high = testSize;
            } else {
                low = testSize;
            }
        }
        desiredTextSize = low;
        LogUtils.d(TAG, "this.minTextSize = " + low);

        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, desiredTextSize);

    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start,
                                 final int before, final int after) {
        this.refitText(text.toString(), this.getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only width changes trigger a refit; a change in height alone keeps the current size.
        if (w != oldw) {
            this.refitText(this.getText().toString(), w);
        }
    }
}
