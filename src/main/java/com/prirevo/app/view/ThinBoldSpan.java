/*
 * Gives text a light bold look by drawing every glyph both filled and outlined with a thin stroke.
 * The static helpers turn a width in dp into pixels with the screen density and cover the whole
 * string with one span.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

/**
 * 细加粗: a faint bold drawn by stroking the glyphs with a thin line, lighter than a bold font
 */
public class ThinBoldSpan extends CharacterStyle {
    /** 默认描边宽度(dp) */
    private static final float DEFAULT_STROKE_WIDTH = 0.5f;

    private final float mStrokeWidth;

    /**
     * @param strokeWidth 描边宽度(px)
     */
    public ThinBoldSpan(float strokeWidth) {
        this.mStrokeWidth = strokeWidth;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // FILL_AND_STROKE widens each glyph by the stroke drawn around its outline, while the
        // typeface stays regular.
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setStrokeWidth(mStrokeWidth);
    }

    /**
     * 默认粗细的细加粗文字
     */
    public static SpannableString getDefaultSpanString(Context context, String text) {
        return getSpanString(context, text, DEFAULT_STROKE_WIDTH);
    }

    /**
     * @param strokeWidth 描边宽度(dp); a null text gives an empty string
     */
    public static SpannableString getSpanString(Context context, String text, float strokeWidth) {
        SpannableString spannableString = new SpannableString(text == null ? "" : text);
        float density = context.getResources().getDisplayMetrics().density;
        // Example: the default 0.5 dp on a density-3 screen gives a 1.5 px stroke. The
        // exclusive-exclusive flags leave text inserted at either end unstyled.
        spannableString.setSpan(new ThinBoldSpan(strokeWidth * density), 0, spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
