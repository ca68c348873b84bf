/*
 * Scales each list item by its distance from the centre position, so items shrink as they move
 * away from it. The scale runs linearly from full size at position 0 down to minScale at a
 * distance of 1 or more. The Builder sets the minimum and works out the size range once, when
 * build is called.
 */
package com.prirevo.app.discretescrollview.transform;

import android.view.View;

/**
 * Shrinks the items away from the centre: the centred item has full size, its neighbours (and
 * anything further) minScale.
 */
public class ScaleTransformer implements DiscreteScrollItemTransformer {

    private float minScale = 0.8f;
    private float maxMinDiff = 0.2f;

    @Override
    public void transformItem(View view, float position) {
        // Example with the defaults: position 0.5 gives closeness 0.5 and scale 0.8 + 0.2 * 0.5 =
        // 0.9. Position -2 is clamped to closeness 0, which gives scale 0.8.
        float closenessToCenter = 1f - Math.min(1f, Math.abs(position));
        float scale = minScale + maxMinDiff * closenessToCenter;
        view.setPivotX(view.getWidth() / 2f);
        view.setPivotY(view.getHeight() / 2f);
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    public static class Builder {

        private final ScaleTransformer transformer = new ScaleTransformer();
        private float maxScale = 1f;

        public Builder setMinScale(float scale) {
            transformer.minScale = scale;
            return this;
        }

        public ScaleTransformer build() {
            transformer.maxMinDiff = maxScale - transformer.minScale;
            return transformer;
        }
    }
}
