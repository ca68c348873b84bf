// Stand-in for the zhpan IndicatorView (com.zhpan.indicator, not served): a row of page dots,
// the current page's dot in the checked colour.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int normalColor = 0xFFCCCCCC;
    private int checkedColor = 0xFF666666;
    private float sliderWidth;
    private float sliderHeight;
    private float sliderGap;
    private int pageSize;
    private int currentPosition;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        sliderWidth = 6 * density;
        sliderHeight = 6 * density;
        sliderGap = 6 * density;
    }

    public IndicatorView setSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        return this;
    }

    public IndicatorView setSliderWidth(float sliderWidth) {
        this.sliderWidth = sliderWidth;
        return this;
    }

    public IndicatorView setSliderHeight(float sliderHeight) {
        this.sliderHeight = sliderHeight;
        return this;
    }

    public IndicatorView setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public void notifyDataChanged() {
        if (currentPosition >= pageSize) {
            currentPosition = 0;
        }
        requestLayout();
        invalidate();
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void onPageSelected(int position) {
        currentPosition = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (pageSize * sliderWidth + Math.max(pageSize - 1, 0) * sliderGap) + getPaddingLeft() + getPaddingRight();
        int height = (int) sliderHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * Only circles are drawn, and the checked one jumps straight to the page given to
     * onPageSelected. The zhpan view also offers dash and rounded-rect styles, plus slide modes
     * that follow page scrolling.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float total = pageSize * sliderWidth + Math.max(pageSize - 1, 0) * sliderGap;
        float left = (getWidth() - total) / 2f;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < pageSize; i++) {
            paint.setColor(i == currentPosition ? checkedColor : normalColor);
            float x = left + i * (sliderWidth + sliderGap) + sliderWidth / 2f;
            canvas.drawCircle(x, centerY, Math.min(sliderWidth, sliderHeight) / 2f, paint);
        }
    }
}
