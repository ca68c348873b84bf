/*
 * An image view that measures its height with the width's spec, so with an exact width it comes
 * out square.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)    {
        // Passing the width spec twice means the height is bounded exactly as the width is, e.g.
        // an exact 200 px width gives a 200 px height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        //heightMeasureSpec也换成widthMeasureSpec
    }
}
