/*
 * Draws a row of star images and fills them up to the current rating, which is kept in starStep
 * and may be fractional. initAttr reads the star count, size, spacing, images and starting rating
 * from XML attributes and turns the fill image into a bitmap shader. onDraw lays the empty stars
 * side by side, then paints filled rectangles through that shader over them. When touch is
 * enabled, a press maps its x position to a rating, rounds it by stepSize and stores it through
 * setStar, which notifies the listener.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.prirevo.app.R;
import com.calrolix.lib.base.util.ResourceUtil;

/**
 * 描述  星级评分显示View
 *
 */
public class CustomRatingBar extends View {

    private int starCount;

    private Drawable mEmptyStar;

    private Bitmap mFillStar;

    private int starImageSize;

    private int starPadding;

    /**
     * Rating used when a touch works out to 0.5 or less.
     */
    private float minStarNum;

    /**
     * Current rating; it starts from the starStep attribute, default 5.
     */
    private float starStep;

    private boolean clickable;

    private Paint mPaint;

    /**
     * 0 rounds touches to halves, 1 rounds up to whole stars, and any other value keeps the exact
     * fraction.
     */
    private int stepSize;

    private onStarChangedListener mOnStarChangeListener;

    /**
     * 星级改变监听器
     *
     */
    public interface onStarChangedListener {
        /**
         * desc 星级监听
         */
        void onStarChange(CustomRatingBar ratingBar, int pos);
    }

    public void setOnRatingChangeListener(onStarChangedListener onStarChangeListener) {
        this.mOnStarChangeListener = onStarChangeListener;
    }

    public CustomRatingBar(Context context) {
        this(context, null);
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
    }

    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);
        starCount = ta.getInteger(R.styleable.RatingBar_starCount, 5);
        minStarNum = ta.getFloat(R.styleable.RatingBar_minStarCount, 1);
        starPadding = ta.getDimensionPixelSize(R.styleable.RatingBar_starPadding, ResourceUtil.getPx(R.dimen.sw_px_5));
        starImageSize = ta.getDimensionPixelSize(R.styleable.RatingBar_starImageSize, ResourceUtil.getPx(R.dimen.sw_px_12));
        mEmptyStar = ta.getDrawable(R.styleable.RatingBar_starEmpty);
        // starImageSize must be read before this line, since drawableToBitmap sizes the bitmap
        // with it.
        mFillStar = drawableToBitmap(ta.getDrawable(R.styleable.RatingBar_starFill));
        stepSize = ta.getInt(R.styleable.RatingBar_stepSize, 1);
        clickable = ta.getBoolean(R.styleable.RatingBar_clickable, false);
        this.starStep = ta.getInt(R.styleable.RatingBar_starStep, 5);
        ta.recycle();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // The shader is only created when a fill star image is set.
        if (mFillStar != null) {
            BitmapShader mShader = new BitmapShader(mFillStar, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            mPaint.setShader(mShader);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!clickable) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        // Touches at x 0 or past the last star are consumed without changing anything. Padding is
        // not subtracted, matching onDraw, which also starts at x 0.
        if (x != 0 && x <= (this.starCount * starImageSize + (starCount - 1) * starPadding)) {
            // With stars 40 px wide and 10 px apart, x 70 gives count 1 and 20 px into the second
            // star, so starNum is 1.5. stepSize 1 makes it 2 and stepSize 0 keeps 1.5, while x 85
            // (1.875) becomes 2 under stepSize 0.
            int count = (int) (x / (starImageSize + starPadding));
            x = (x - count * (starImageSize + starPadding));
            float starNum = count + x / starImageSize;
            switch (stepSize) {
                case 0: {
                    if (starNum - Math.floor(starNum) <= 0.5) {
                        starNum = (int) Math.floor(starNum) + 0.5f;
                    } else {
                        starNum = (int) Math.ceil(starNum);
                    }
                    break;
                }
                case 1: {
                    starNum = (float) Math.ceil(starNum);
                    break;
                }
            }
            if (starNum <= 0.5f) {
                starNum = minStarNum;
            }
            // Only the press sets the rating; move and up events just redraw.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                setStar(starNum);
            }
            invalidate();
        }
        return true;
    }

    /**
     * desc 设置星级
     */
    public void setStar(float starNum) {
        // The listener gets the rating truncated to an int and is called before starStep changes,
        // so getRating inside it still returns the old value.
        if (mOnStarChangeListener != null) {
            mOnStarChangeListener.onStarChange(this, (int)starNum);
        }
        this.starStep = starNum;
        invalidate();
    }

    /**
     * @return 返回展示星星
     */
    public int getRating() {
        return (int) starStep;
    }

    /**
     * @return 返回展示星星
     */
    public float getRatingFloat() {
        return starStep;
    }

    /**
     * desc 设置是否可触摸
     *
     */
    public void setTouchAble(boolean touchAble) {
        this.clickable = touchAble;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measureWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
        int measureHeightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Without an exact size the view asks for exactly its content, even under AT_MOST: five 40
        // px stars 10 px apart need 240 px plus horizontal padding.
        if (measureWidthMode != MeasureSpec.EXACTLY) {
            measureWidth = getPaddingLeft() + starCount * starImageSize + (starCount - 1) * starPadding + getPaddingRight();
        }
        if (measureHeightMode != MeasureSpec.EXACTLY) {
            measureHeight = getPaddingTop() + starImageSize + getPaddingBottom();
        }
        setMeasuredDimension(measureWidth, measureHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (null == mEmptyStar) {
            return;
        }
        for (int i = 0; i < starCount; i++) {
            mEmptyStar.setBounds((starImageSize + starPadding) * i, 0,
                    starImageSize + (starImageSize + starPadding) * i, starImageSize);
            mEmptyStar.draw(canvas);
        }
        if (null == mFillStar) {
            return;
        }
        // Each rectangle starts at the canvas origin and the canvas is moved one star pitch at a
        // time, so the shader maps the fill bitmap onto each star. For a rating of 2.5 and 40 px
        // stars, two full rectangles are drawn and a third 20 px wide. A whole rating like 3 ends
        // with a rectangle of width 0.
        if (starStep < 1) {
            canvas.drawRect(0, 0, starImageSize * starStep, starImageSize, mPaint);
        } else {
            canvas.drawRect(0, 0, starImageSize, starImageSize, mPaint);
            for (int i = 1; i <= starStep - 1; i++) {
                canvas.translate(starImageSize + starPadding, 0);
                canvas.drawRect(0, 0, starImageSize, starImageSize, mPaint);
            }
            canvas.translate(starImageSize + starPadding, 0);
            canvas.drawRect(0, 0, starImageSize * (starStep - (int) starStep), starImageSize, mPaint);
        }
    }

    /**
     * Convert a drawable to a bitmap.
     *
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else {
            Bitmap bitmap = Bitmap.createBitmap(starImageSize, starImageSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, starImageSize, starImageSize);
            drawable.draw(canvas);
            return bitmap;
        }
    }
}
