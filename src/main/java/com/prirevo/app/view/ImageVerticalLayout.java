/*
 * Shows a vertical list of images that Glide loads from a list of paths, one full-width
 * AppCompatImageView per entry in list order. setImageView clears earlier images before adding new
 * ones. TransformationUtils, the Glide target for each view, sets the view's height when the
 * bitmap arrives so the image keeps its proportions at the view's width.
 */
package com.prirevo.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.calrolix.lib.base.util.ListUtil;

import java.util.List;

public class ImageVerticalLayout extends LinearLayout {

    /**
     * Set by both constructors through setTabViewLinear; setImageView uses it to create views and
     * start Glide.
     */
    private Context mContext;

    public ImageVerticalLayout(Context context) {
        super(context);
        setTabViewLinear(context);
    }


    public ImageVerticalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        setTabViewLinear(context);
    }

    protected void setTabViewLinear(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(Color.TRANSPARENT);
        this.mContext = context;
    }


    public void setImageView(List<String> imagePaths) {
        // Clearing first makes a repeated call replace the images, and an empty list leaves the
        // layout empty.
        removeAllViews();
        if (ListUtil.isEmpty(imagePaths)) {
            return;
        }
        for (int i = 0; i < imagePaths.size(); i++) {
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            AppCompatImageView imageView = new AppCompatImageView(mContext);
            imageView.setLayoutParams(layoutParams);
            // Glide is given the application context, so each load follows the application's
            // lifecycle; the placeholder shows until the bitmap is set.
            Glide.with(mContext.getApplicationContext()).asBitmap().load(imagePaths.get(i))
                    .placeholder(R.drawable.bg_image_default).into(new TransformationUtils(imageView));
            addView(imageView);
        }
    }

    public static class TransformationUtils extends ImageViewTarget<Bitmap> {
        private ImageView target;

        public TransformationUtils(ImageView view) {
            super(view);
            this.target = view;
        }

        @Override
        protected void setResource(Bitmap resource) {
            // A null bitmap leaves the placeholder and the current height as they are.
            if (resource == null) {
                return;
            }
            view.setImageBitmap(resource);
            // Example: a 1000×500 bitmap in a view 720 pixels wide gives 500 × (72 / 100) = 360
            // pixels of height, as the two 0.1 factors cancel out; a view whose width is still 0
            // gets height 0.
            int width = resource.getWidth();
            // scale the height so the image keeps its aspect ratio at the view's width
            int tImageHeight = (int) (resource.getHeight() * ((float) (target.getWidth() * 0.1) / (float) (width * 0.1)));
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            lp.height = tImageHeight;
            target.setLayoutParams(lp);
        }
    }
}
