/*
 * Single header page that loads one cover image into an HGifImageView. Once the image loads, the
 * page sets its height so the image spans the screen width at its own aspect ratio. The cover
 * comes from the first constructor; the attribute constructor passes null.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.prirevo.app.R;
import com.calrolix.lib.base.util.DisplayUtil;

/**
 * 学院章节列表，头部列表项封装
 */
public class BusinessCollegeChapterBanner extends FrameLayout {
    private HGifImageView collegeChapterBanner;

    public BusinessCollegeChapterBanner(Context context, String mCover) {
        super(context);
        setView(context, mCover);
    }

    public BusinessCollegeChapterBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setView(context, null);
    }

    protected void setView(Context context, String cover) {
        LayoutInflater.from(context).inflate(R.layout.view_business_college_chapter_banner, this);
        collegeChapterBanner = (HGifImageView) findViewById(R.id.collegeChapterBanner);
        // A failed load does nothing here, so the view keeps its layout height and shows the
        // default drawable.
        collegeChapterBanner.display(cover, R.drawable.img_default_shape_375_129, new HGifImageView.DisplayCallBack() {
            @Override
            public void onError() {

            }

            @Override
            public void onCompleted(Drawable drawable) {
                int bitmapWidth = drawable.getIntrinsicWidth();
                int bitmapHeight = drawable.getIntrinsicHeight();

                if (bitmapWidth != 0 && bitmapHeight != 0) {
                    // Example: on a 1080 px wide screen, a 540x200 image gives divisor 0.5 and
                    // height 400. The computed width is not applied; only the height is set.
                    float divisor = (float) bitmapWidth / DisplayUtil.getScreenWidth(); //最大宽度为屏幕宽度
                    // This is negative for any positive height, so the max keeps the width ratio.
                    float divisorHeight = (float) bitmapHeight / -2.0F;//负值，缩放只由宽度决定
                    divisor = Math.max(divisor, divisorHeight);
                    int width = (int) Math.ceil(bitmapWidth / divisor);
                    int height = (int) Math.ceil(bitmapHeight / divisor);
                    // If the view has no layout params, the assignment throws, and the catch only
                    // logs it.
                    try {
                        ViewGroup.LayoutParams layoutParams = collegeChapterBanner.getLayoutParams();
                        layoutParams.height = height;
                        collegeChapterBanner.setLayoutParams(layoutParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
