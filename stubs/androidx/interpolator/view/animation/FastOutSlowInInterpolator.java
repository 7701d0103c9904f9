// Stand-in for the androidx FastOutSlowInInterpolator: the cubic Bezier easing (0.4, 0) (0.2, 1), solved for x by bisection.
package androidx.interpolator.view.animation;

import android.view.animation.Interpolator;

public class FastOutSlowInInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        if (input <= 0.0f) {
            return 0.0f;
        }
        if (input >= 1.0f) {
            return 1.0f;
        }
        float low = 0.0f;
        float high = 1.0f;
        float t = input;
        // Solved on every call, where androidx interpolates a fixed table, so results may differ
        // slightly.
        for (int i = 0; i < 30; i++) {
            t = (low + high) / 2.0f;
            if (bezier(t, 0.4f, 0.2f) < input) {
                low = t;
            } else {
                high = t;
            }
        }
        return bezier(t, 0.0f, 1.0f);
    }

    // One coordinate of the curve from 0 to 1 with control values p1 and p2.
    private static float bezier(float t, float p1, float p2) {
        float u = 1.0f - t;
        return 3.0f * u * u * t * p1 + 3.0f * u * t * t * p2 + t * t * t;
    }
}
