/*
 * Makes a YLCircleGifImageView square by measuring it with the width spec for both dimensions.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.util.AttributeSet;

public class SquareWImageView extends YLCircleGifImageView {

    public SquareWImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)    {
         super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        //heightMeasureSpec也换成widthMeasureSpec
    }


}
