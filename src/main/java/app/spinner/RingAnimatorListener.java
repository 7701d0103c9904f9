/*
 * Handles the boundaries between animation cycles, while RingUpdateListener handles the frames
 * within one; both act on the same drawable and ring. Starting an animation resets startRotation
 * to 0.
 */
package app.spinner;

import android.animation.Animator;

/**
 * At the end of each cycle the ring keeps where it got to and moves to the next colour. The cycle
 * after a shrink (running) starts the normal 1332 ms cycle without the arrow; any other cycle adds
 * a turn to the drawable's rotation count (startRotation).
 */
public final class RingAnimatorListener implements Animator.AnimatorListener {
    public final SpinnerDrawable drawable;
    public final SpinnerRing ring;

    public RingAnimatorListener(SpinnerDrawable drawable, SpinnerRing ring) {
        this.drawable = drawable;
        this.ring = ring;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        this.drawable.startRotation = 0.0f;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        SpinnerRing ring = this.ring;
        // Applying fraction 1 first makes the saved values those of this cycle's end, so the next
        // cycle starts where this one stopped.
        this.drawable.updateRing(1.0f, ring, true);
        ring.previousStartTrim = ring.startTrim;
        ring.previousEndTrim = ring.endTrim;
        ring.previousRotation = ring.rotationOffset;
        // Wraps around the palette: with three colours, index 2 moves to 0.
        ring.setColorIndex((ring.colorIndex + 1) % ring.colors.length);
        if (this.drawable.running) {
            this.drawable.running = false;
            // Restarting calls onAnimationStart again, which sets startRotation back to 0. Because
            // the flag was cleared just before, this happens only once per shrink.
            animation.cancel();
            animation.setDuration(1332L);
            animation.start();
            ring.showArrow = false;
        } else {
            this.drawable.startRotation += 1.0f;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }
}
