/*
 * Maps animation progress in [0, 1] onto a curve that a subclass gives as evenly spaced samples.
 * Values between two samples are found by straight-line blending of the pair.
 */
package com.prirevo.app.ui;

import android.view.animation.Interpolator;

abstract class LookupTableInterpolator implements Interpolator {

    private final float mStepSize;

    private final float[] mValues;

    public LookupTableInterpolator(float[] values) {
        mValues = values;
        // The table needs at least two values. With n values the samples sit 1/(n-1) apart, so
        // with 5 values the step is 0.25.
        mStepSize = 1f / (mValues.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0f) {
            return 0f;
        }
        // Linear interpolation between the two neighbouring table entries
        int position = Math.min((int) (input * (mValues.length - 1)), mValues.length - 2);
        float quantized = position * mStepSize;
        float diff = input - quantized;
        float weight = diff / mStepSize;
        // With 5 values, input 0.6 gives position 2, quantized 0.5, diff 0.1 and weight 0.4. The
        // result is values[2] + 0.4 * (values[3] - values[2]). The min() keeps position + 1 inside
        // the array.
        return mValues[position] + weight * (mValues[position + 1] - mValues[position]);
    }
}
