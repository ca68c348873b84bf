/*
 * Draws a vertical strip of the entries in characters and turns touches into entry indexes. The
 * height inside the padding is split into equal rows. onDraw centres each entry in its row and
 * paints the row at mChoose red. onTouchEvent maps the finger's y to a row, stores it in mChoose,
 * tells the listener only when the row changes, and repaints. Lifting or cancelling the touch
 * resets mChoose to -1, so no row stays highlighted after the finger leaves.
 */
package com.prirevo.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 字母索引条: "#" and A-Z from top to bottom; touching or sliding over it reports the index of
 * the letter under the finger in {@link #characters}
 */
public class SlideBar extends View {

    public static final String[] characters = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index of the highlighted row; -1 means no touch is in progress, and no index in characters
     * matches it.
     */
    private int mChoose = -1;
    private OnTouchingLetterChangedListener mListener;

    public interface OnTouchingLetterChangedListener {
        /**
         * s is an index into characters, from 0 to its length minus one.
         */
        void onTouchingLetterChanged(int s);
    }

    public SlideBar(Context context) {
        this(context, null);
    }

    public SlideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float singleHeight = height / (float) characters.length;
        for (int i = 0; i < characters.length; i++) {
            mPaint.setColor(i == mChoose ? 0xFFFF0000 : 0xFF666666);
            // Subtracting half of (descent + ascent), where ascent is negative, puts the middle of
            // the glyphs on the row centre. Example: 270 px of content and 27 rows give 10 px
            // rows, so row 1 is centred 15 px below the top padding.
            float y = getPaddingTop() + singleHeight * i + singleHeight / 2 - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(characters[i], getWidth() / 2f, y, mPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (height <= 0) {
            return false;
        }
        // Example: 270 px content height, 27 rows, finger 25 px below the top padding gives 25 /
        // 270 * 27 = 2.5, truncated to row 2. The next line clamps touches above or below the
        // strip to the first or last row.
        int index = (int) ((event.getY() - getPaddingTop()) / height * characters.length);
        index = Math.max(0, Math.min(characters.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Only a move into a new row calls back and repaints, so sliding within one row
                // reports nothing further.
                if (index != mChoose) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.onTouchingLetterChanged(index);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mChoose = -1;
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
