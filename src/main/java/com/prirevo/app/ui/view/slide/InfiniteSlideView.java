/*
 * A RecyclerView that reports, during scrolling, how far each child's center sits from the view's
 * center, and snaps the nearest child to the center when scrolling stops. isVerticalMode picks
 * horizontal or vertical measurement. The distances are sent to the SlideViewListener set through
 * setSlideViewListener, and scroll calls it for every child on every scroll event.
 */
package com.prirevo.app.ui.view.slide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.ui.view.slide.listener.SlideViewListener;

/**
 * @describe 进行无限滚动设置的操作
 *
 */
public class InfiniteSlideView extends RecyclerView {
    private int width;
    private int center_x;
    private int height;
    private int center_y;
    private boolean isVerticalMode;
    private SlideViewListener mSlideViewListener;
    public InfiniteSlideView(Context context) {
        super(context);
    }

    public InfiniteSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InfiniteSlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        scroll(dx, dy);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = getWidth();
        height = getHeight();
        // The centers are stored as the full width and height on purpose: the code compares
        // left+right, which is twice a child's center, against them. That is the same as comparing
        // the child's center with width/2.
        center_x = width;
        center_y = height;
    }

    /**
     * ratio = |left+right−width|/width, which equals the child's distance from the middle divided
     * by half the width. With width 1000, a child at left 100 and right 500 gives |600−1000|/1000
     * = 0.4, and since 600−1000 < 0 it is reported as lying left of center.
     */
    private void scroll(int dx, int dy) {
        View view;
        float ratio;
        for (int i = 0; i < getChildCount(); i++) {
            view = getChildAt(i);
            //计算当前view中心left+right与center_x差值的绝对值
            if (!isVerticalMode) {
                //横向
                ratio = (float) Math.abs(view.getLeft() + view.getRight() - center_x) / width;
                mSlideViewListener.scroll(view, ratio, (view.getLeft() + view.getRight() - center_x) < 0);
            } else {
                //纵向
                ratio = (float) Math.abs(view.getTop() + view.getBottom() - center_y) / height;
                mSlideViewListener.scroll(view, ratio, (view.getLeft() + view.getRight() - center_x) > 0);
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        View view;
        int move = 0;
        // Snapping happens only once scrolling reaches the idle state. The smoothScrollBy it
        // starts will itself end in idle again, by which time the chosen child sits at the center
        // with a move of about 0.
        if (state == SCROLL_STATE_IDLE) {
            if (!isVerticalMode) {
                //横向
                int min = width;
                // min starts at width, so only children whose doubled offset is under width are
                // candidates. If none qualify, move stays 0.
                for (int i = 0; i < getChildCount(); i++) {
                    view = getChildAt(i);
                    if (min > Math.abs(view.getLeft() + view.getRight() - center_x)) {
                        min = Math.abs(view.getLeft() + view.getRight() - center_x);
                        // Halving turns the doubled offset back into a pixel distance. With width
                        // 1000, a child at 600–1000 gives 1600−1000 = 600, so move is 300, which
                        // shifts its center from 800 to 500.
                        move = (view.getLeft() + view.getRight() - center_x) / 2;
                    }
                }
                this.smoothScrollBy(move, 0);
            } else {
                //纵向
                int min = height;
                for (int i = 0; i < getChildCount(); i++) {
                    view = getChildAt(i);
                    if (min > Math.abs(view.getTop() + view.getBottom() - center_y)) {
                        min = Math.abs(view.getTop() + view.getBottom() - center_y);
                        move = (view.getTop() + view.getBottom() - center_y) / 2;
                    }
                }
                this.smoothScrollBy(0, move);
            }
        }
    }

    public void setSlideViewListener(SlideViewListener slideViewListener) {
        this.mSlideViewListener = slideViewListener;
    }
}
