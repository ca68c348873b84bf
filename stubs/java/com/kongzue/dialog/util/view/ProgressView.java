// Stand-in for kongzue DialogV3 (com.kongzue.dialog, not served; the Fragment* classes are the maker's customised copy):
// the spinner view of the loading dialog: draws an arc in the colour given to setup().
package com.kongzue.dialog.util.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        paint.setColor(0xFFFFFFFF);
    }

    /** Sets the arc colour from a colour resource. */
    public ProgressView setup(int colorResId) {
        paint.setColor(getContext().getResources().getColor(colorResId, null));
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // This stub draws one fixed three-quarter arc and never animates it, while the DialogV3
        // ProgressView spins.
        canvas.drawArc(bounds, -90, 270, false, paint);
    }
}
