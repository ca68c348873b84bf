/*
 * Precomputes an easing curve once, at class load. Evenly spaced inputs from 0 to 1 are turned
 * into output values of a cubic Bézier through (0,0) and (1,1). The resulting array is handed to
 * LookupTableInterpolator, and every instance shares the same table.
 */
package com.prirevo.app.ui;

/**
 * Material "fast out, slow in" easing: the cubic Bézier curve (0.4, 0) (0.2, 1), sampled into a
 * lookup table of 201 values.
 */
public class FastOutSlowInInterpolator extends LookupTableInterpolator {

    private static final float[] VALUES = sampleCubicBezier(0.4f, 0f, 0.2f, 1f, 201);

    public FastOutSlowInInterpolator() {
        super(VALUES);
    }

    /**
     * The curve's y at count evenly spaced x from 0 to 1; x(t) is inverted by bisection.
     */
    private static float[] sampleCubicBezier(float x1, float y1, float x2, float y2, int count) {
        float[] values = new float[count];
        for (int i = 0; i < count; i++) {
            // Example with 201 samples: i = 100 gives x = 0.5.
            double x = i / (double) (count - 1);
            double low = 0;
            double high = 1;
            double t = x;
            // Bisection works because x(t) only grows when both x control values lie in 0..1.
            // Forty halvings shrink the interval to about 1e-12.
            for (int step = 0; step < 40; step++) {
                t = (low + high) / 2;
                if (bezier(t, x1, x2) < x) {
                    low = t;
                } else {
                    high = t;
                }
            }
            values[i] = (float) bezier(t, y1, y2);
        }
        // Pins both ends exactly, so an animation starts at 0 and ends at 1 regardless of
        // rounding.
        values[0] = 0f;
        values[count - 1] = 1f;
        return values;
    }

    /**
     * One coordinate of the cubic Bézier from 0 to 1 with control values p1, p2 at t.
     */
    private static double bezier(double t, double p1, double p2) {
        double u = 1 - t;
        // The cubic Bernstein form with end values 0 and 1; the term for the start point drops out
        // because it is 0.
        return 3 * u * u * t * p1 + 3 * u * t * t * p2 + t * t * t;
    }
}
