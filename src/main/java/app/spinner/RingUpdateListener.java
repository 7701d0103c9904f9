/*
 * Acts on the same drawable and ring as RingAnimatorListener, but on every frame rather than once
 * per cycle.
 */
package app.spinner;

import android.animation.ValueAnimator;

// Turns each animation frame's 0..1 fraction into the ring's colour, trims and rotation, then redraws.
public final class RingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SpinnerDrawable drawable;
    public final SpinnerRing ring;

    public RingUpdateListener(SpinnerDrawable drawable, SpinnerRing ring) {
        this.drawable = drawable;
        this.ring = ring;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animated value must be a boxed Float, so this listener only suits a float animator.
        float fraction = (Float) animation.getAnimatedValue();
        SpinnerDrawable.interpolateColor(fraction, this.ring);
        this.drawable.updateRing(fraction, this.ring, false);
        this.drawable.invalidateSelf();
    }
}
