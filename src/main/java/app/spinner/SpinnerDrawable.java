/*
 * Draws an animated progress ring: a colored arc, an optional arrowhead and a background circle,
 * with all of their state kept in a SpinnerRing. A ValueAnimator running from 0 to 1 forever feeds
 * listeners built around this drawable and its ring. updateRing turns a fraction into the trim,
 * rotation and color values that draw() reads. start() copies the current trims into the ring's
 * previous* fields before restarting, and updateRing measures every frame against that snapshot,
 * so the copy must come first. stop() zeroes all of this state and redraws.
 */
package app.spinner;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import java.util.Objects;

public final class SpinnerDrawable extends Drawable implements Animatable {
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final FastOutSlowInInterpolator sweepInterpolator = new FastOutSlowInInterpolator();
    /**
     * There is a single default color, so the next index wraps back to it and the end-of-cycle
     * blend leaves the color unchanged.
     */
    public static final int[] colors = {-16777216};
    public final SpinnerRing ring;
    public final Resources resources;
    public ValueAnimator animator;
    /**
     * start() sets this to true when an arc is still visible, which makes updateRing take its
     * collapsing branch.
     */
    public boolean running;
    /**
     * Canvas rotation in degrees, applied around the bounds' center in draw(). updateRing sets it
     * to (fraction + startRotation) * 216.
     */
    public float rotation;
    public float startRotation;

    public SpinnerDrawable(Context context) {
        Objects.requireNonNull(context);
        this.resources = context.getResources();
        this.ring = new SpinnerRing();

        SpinnerRing ring = this.ring;
        ring.colors = colors;
        ring.setColorIndex(0);
        // The constructor sets a raw 2.5 px stroke; only setDimensions scales sizes by screen
        // density.
        ring.strokeWidth = 2.5f;
        ring.ringPaint.setStrokeWidth(2.5f);
        invalidateSelf();

        // No duration is set here; start() picks 666 ms or 1332 ms before each run.
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.addUpdateListener(new RingUpdateListener(this, ring));
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(linearInterpolator);
        animator.addListener(new RingAnimatorListener(this, ring));
        this.animator = animator;
    }

    /**
     * Keeps the current color for the first three quarters of a cycle, then blends each ARGB
     * channel linearly toward the next color in the list, wrapping at the end. Example: fraction
     * 0.875 gives t = 0.5, so a channel going from 0 to 200 becomes 100, truncated to an int.
     */
    public static void interpolateColor(float fraction, SpinnerRing ring) {
        int color;
        if (fraction > 0.75f) {
            float t = (fraction - 0.75f) / 0.25f;
            int start = ring.colors[ring.colorIndex];
            int end = ring.colors[(ring.colorIndex + 1) % ring.colors.length];

            int startA = (start >> 24) & 0xFF;
            int startR = (start >> 16) & 0xFF;
            int startG = (start >> 8) & 0xFF;
            int startB = start & 0xFF;

            int endA = (end >> 24) & 0xFF;
            int endR = (end >> 16) & 0xFF;
            int endG = (end >> 8) & 0xFF;
            int endB = end & 0xFF;

            int a = startA + (int) (t * (endA - startA));
            int r = startR + (int) (t * (endR - startR));
            int g = startG + (int) (t * (endG - startG));
            int b = startB + (int) (t * (endB - startB));

            color = (a << 24) | (r << 16) | (g << 8) | b;
        } else {
            color = ring.colors[ring.colorIndex];
        }

        ring.color = color;
    }

    /**
     * In running mode it shrinks the arc: the tail moves from previousStartTrim to 0.01 short of
     * previousEndTrim while the offset turns toward floor(previousRotation / 0.8) + 1, so 0.5
     * heads to 1.0. Otherwise it runs the grow-then-shrink sweep, unless fraction is exactly 1 and
     * bl is false.
     */
    public final void updateRing(float fraction, SpinnerRing ring, boolean bl) {
        if (this.running) {
            interpolateColor(fraction, ring);
            float roundedRotation = (float) (Math.floor(ring.previousRotation / 0.8f) + 1.0);
            float previousStartTrim = ring.previousStartTrim;
            float previousEndTrim = ring.previousEndTrim;
            ring.startTrim = previousStartTrim + (previousEndTrim - 0.01f - previousStartTrim) * fraction;
            ring.endTrim = previousEndTrim;
            float previousRotation = ring.previousRotation;
            ring.rotationOffset = previousRotation + (roundedRotation - previousRotation) * fraction;
        } else if (fraction != 1.0f || bl) {
            float startTrim;
            float endTrim;
            float rotation;
            float rotationOffset;
            // In the first half the tail is fixed and the head grows; in the second half the head
            // is fixed at previousStartTrim + 0.79 and the tail catches up. At fraction 0.5 the
            // tail is at previousStartTrim - 0.01, an arc of 0.8 of a turn; at 1.0 it is at
            // previousStartTrim + 0.78, leaving 0.01.
            if (fraction < 0.5f) {
                startTrim = ring.previousStartTrim;
                rotationOffset = startTrim + (0.01f + 0.79f * sweepInterpolator.getInterpolation(fraction / 0.5f));
            } else {
                rotationOffset = ring.previousStartTrim + 0.79f;
                startTrim = rotationOffset - (0.01f + 0.79f * (1.0f - sweepInterpolator.getInterpolation((fraction - 0.5f) / 0.5f)));
            }
            // The local named rotationOffset is stored as ring.endTrim, and the local named
            // endTrim as ring.rotationOffset, which drifts 0.21 of a turn per cycle.
            rotation = rotationOffset;
            endTrim = ring.previousRotation + 0.20999998f * fraction;
            float rotationDegrees = (fraction + this.startRotation) * 216.0f;
            ring.startTrim = startTrim;
            ring.endTrim = rotation;
            ring.rotationOffset = endTrim;
            this.rotation = rotationDegrees;
        }
    }

    /**
     * Arguments are in dp and are multiplied by display density, so density 2 turns a 2.5 stroke
     * into 5 px. Arrow sizes are truncated to whole pixels, and the color index is reset to 0.
     */
    public final void setDimensions(float radius, float strokeWidth, float arrowWidth, float arrowHeight) {
        float density = this.resources.getDisplayMetrics().density;
        float newStrokeWidth = strokeWidth * density;
        SpinnerRing ring = this.ring;
        ring.strokeWidth = newStrokeWidth;
        ring.ringPaint.setStrokeWidth(newStrokeWidth);
        ring.radius = radius * density;
        ring.setColorIndex(0);
        ring.arrowWidth = (int) (arrowWidth * density);
        ring.arrowHeight = (int) (arrowHeight * density);
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.save();
        canvas.rotate(this.rotation, bounds.exactCenterX(), bounds.exactCenterY());
        SpinnerRing ring = this.ring;
        RectF arcBounds = ring.bounds;
        // With a positive radius the arc sits at that radius plus half the stroke. Otherwise it is
        // fitted to the bounds: 100x80 bounds, a 2.5 stroke and no arrow give 40 - 1.25 = 38.75.
        float ringRadius = ring.radius + ring.strokeWidth / 2.0f;
        if (ring.radius <= 0.0f) ringRadius = Math.min(bounds.width(), bounds.height()) / 2.0f - Math.max(ring.arrowWidth * ring.scale / 2.0f, ring.strokeWidth / 2.0f);
        arcBounds.set(bounds.centerX() - ringRadius, bounds.centerY() - ringRadius, bounds.centerX() + ringRadius, bounds.centerY() + ringRadius);
        // Trims and the offset are fractions of a turn, so multiplying by 360 gives degrees and
        // the sweep works out to (endTrim - startTrim) * 360.
        float startAngle = (ring.startTrim + ring.rotationOffset) * 360.0f;
        float sweepAngle = ((ring.endTrim + ring.rotationOffset) * 360.0f) - startAngle;
        Paint ringPaint = ring.ringPaint;
        ringPaint.setColor(ring.color);
        ringPaint.setAlpha(ring.alpha);
        float inset = ring.strokeWidth / 2.0f;
        // The background circle is drawn inside the stroke, then the inset is undone so the arc
        // uses the full rectangle.
        arcBounds.inset(inset, inset);
        canvas.drawCircle(arcBounds.centerX(), arcBounds.centerY(), arcBounds.width() / 2.0f, ring.backgroundPaint);
        float negativeInset = -inset;
        arcBounds.inset(negativeInset, negativeInset);
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, ringPaint);
        if (ring.showArrow) {
            if (ring.arrow == null) {
                ring.arrow = new Path();
                ring.arrow.setFillType(Path.FillType.EVEN_ODD);
            } else ring.arrow.reset();
            float centerRadius = Math.min(arcBounds.width(), arcBounds.height()) / 2.0f;
            float arrowOffset = ring.arrowWidth * ring.scale / 2.0f;
            // The triangle is built at the origin and moved so it is centered on the arc's right
            // edge, just below center. The canvas is then rotated to the arc's end angle so the
            // arrow sits at the head.
            ring.arrow.moveTo(0.0f, 0.0f);
            ring.arrow.lineTo(ring.arrowWidth * ring.scale, 0.0f);
            ring.arrow.lineTo((ring.arrowWidth * ring.scale) / 2.0f, ring.arrowHeight * ring.scale);
            ring.arrow.offset((arcBounds.centerX() + centerRadius) - arrowOffset, ring.strokeWidth / 2.0f + arcBounds.centerY());
            ring.arrow.close();

            Paint arrowPaint = ring.arrowPaint;
            arrowPaint.setColor(ring.color);
            arrowPaint.setAlpha(ring.alpha);
            canvas.save();
            canvas.rotate(startAngle + sweepAngle, arcBounds.centerX(), arcBounds.centerY());
            canvas.drawPath(ring.arrow, arrowPaint);
            canvas.restore();
        }
        canvas.restore();
    }

    @Override
    public final void setAlpha(int alpha) {
        this.ring.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.ring.ringPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public final void start() {
        // Cancel first so that the snapshot below is taken from a stopped animation.
        this.animator.cancel();
        SpinnerRing ring = this.ring;
        ring.previousStartTrim = ring.startTrim;
        ring.previousEndTrim = ring.endTrim;
        ring.previousRotation = ring.rotationOffset;

        // previousStartTrim now equals startTrim, so this tests whether an arc is still visible.
        // If it is, the arc is collapsed in 666 ms; otherwise all state is zeroed and a full 1332
        // ms cycle begins.
        if (ring.endTrim != ring.previousStartTrim) {
            this.running = true;
            this.animator.setDuration(666L);
            this.animator.start();
        } else {
            ring.setColorIndex(0);
            ring.previousRotation = 0.0f;
            ring.previousStartTrim = 0.0f;
            ring.previousEndTrim = 0.0f;
            ring.startTrim = 0.0f;
            ring.endTrim = 0.0f;
            ring.rotationOffset = 0.0f;
            this.animator.setDuration(1332L);
            this.animator.start();
        }
    }

    @Override
    public final void stop() {
        this.animator.cancel();
        this.rotation = 0.0f;
        SpinnerRing ring = this.ring;
        // Hides the arrow and clears the trims, color index and rotation, so the next start()
        // takes the full-cycle path.
        if (ring.showArrow) ring.showArrow = false;
        ring.setColorIndex(0);
        ring.previousRotation = 0.0f;
        ring.previousStartTrim = 0.0f;
        ring.previousEndTrim = 0.0f;
        ring.startTrim = 0.0f;
        ring.endTrim = 0.0f;
        ring.rotationOffset = 0.0f;
        invalidateSelf();
    }

    @Override
    public final int getAlpha() {
        return this.ring.alpha;
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final boolean isRunning() {
        return this.animator.isRunning();
    }
}
