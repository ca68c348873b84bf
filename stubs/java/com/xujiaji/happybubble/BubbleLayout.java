// Stand-in for HappyBubble (com.xujiaji.happybubble, not served): a layout drawn as a speech
// bubble (a rounded box with a small arrow at the bottom) around its children.
package com.xujiaji.happybubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF box = new RectF();
    private final float arrow;
    private final float radius;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        // The arrow is always 6dp and centred on the bottom edge, and the corners are always 4dp;
        // the real HappyBubble lets the arrow's side, position and size be set.
        arrow = 6 * density;
        radius = 4 * density;
        paint.setColor(0xFF333333);
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + (int) arrow);
    }

    public void setBubbleColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        box.set(0, 0, getWidth(), getHeight() - arrow);
        path.reset();
        path.addRoundRect(box, radius, radius, Path.Direction.CW);
        float middle = getWidth() / 2f;
        path.moveTo(middle - arrow, box.bottom);
        path.lineTo(middle, getHeight());
        path.lineTo(middle + arrow, box.bottom);
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
