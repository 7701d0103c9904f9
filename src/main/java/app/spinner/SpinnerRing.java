/*
 * Plain mutable state that does no drawing of its own; the animator listeners read and write its
 * public fields directly. The constructor only prepares the paints: an anti-aliased, square-capped
 * stroke for the ring, an anti-aliased fill for the arrow, and a transparent background.
 */
package app.spinner;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * The ring of a SpinnerDrawable: its trims and rotation offset as fractions of a turn (the
 * previous ones are where the current cycle started), its palette and sizes, and its paints.
 */
public final class SpinnerRing {
    public final RectF bounds = new RectF();
    public final Paint ringPaint = new Paint();
    public final Paint arrowPaint = new Paint();
    public final Paint backgroundPaint = new Paint();
    /**
     * Must be set before setColorIndex is called, because that method indexes into it.
     */
    public int[] colors;
    public int colorIndex;
    public int color;
    public float strokeWidth = 5.0f;
    public float radius;
    public int arrowWidth;
    public int arrowHeight;
    public float scale = 1.0f;
    public int alpha = 255;
    public boolean showArrow;
    public Path arrow;
    public float startTrim;
    public float endTrim;
    public float rotationOffset;
    public float previousStartTrim;
    public float previousEndTrim;
    public float previousRotation;

    public SpinnerRing() {
        this.ringPaint.setStrokeCap(Paint.Cap.SQUARE);
        this.ringPaint.setAntiAlias(true);
        this.ringPaint.setStyle(Paint.Style.STROKE);
        this.arrowPaint.setStyle(Paint.Style.FILL);
        this.arrowPaint.setAntiAlias(true);
        this.backgroundPaint.setColor(Color.TRANSPARENT);
    }

    public final void setColorIndex(int index) {
        this.colorIndex = index;
        // Keeps color equal to colors[index]. An index outside the array throws;
        // RingAnimatorListener keeps the index in range with a modulo.
        this.color = this.colors[index];
    }
}
