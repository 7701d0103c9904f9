/*
 * Draws its children as usual, then paints the foreground into up to four edge strips. The top and
 * bottom bands span the full width, and the left and right bands lie only between them, so no
 * corner is painted twice.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import app.core.TaggedDispatcher;
import app.insets.InsetsDispatcher;

/**
 * A frame that draws its foreground over the strips the system bars cover (insetRect, kept from
 * the last insets). It draws only when it has both.
 */
public class InsetsFrameLayout extends FrameLayout {
    public Rect insetRect;
    public Drawable foreground;
    public final Rect strip = new Rect();

    public InsetsFrameLayout(Context context) {
        super(context);
        setWillNotDraw(true);
        InsetsDispatcher.setListener(this, new TaggedDispatcher(13, this));
    }

    @Override
    public void draw(Canvas canvas) {
        // Children are drawn first, so the strips land over them.
        super.draw(canvas);
        Rect insets = this.insetRect;
        if (insets == null || this.foreground == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // For example, at 1080 x 1920 with a top inset of 63 and a bottom inset of 126: the top
        // band covers rows 0 to 63, the bottom band 1794 to 1920, and the side bands 63 to 1794.
        drawStrip(canvas, 0, 0, width, insets.top);
        drawStrip(canvas, 0, height - insets.bottom, width, height);
        drawStrip(canvas, 0, insets.top, insets.left, height - insets.bottom);
        drawStrip(canvas, width - insets.right, insets.top, width, height - insets.bottom);
    }

    public final void drawStrip(Canvas canvas, int left, int top, int right, int bottom) {
        // One Rect is reused for every strip, so drawing allocates nothing.
        this.strip.set(left, top, right, bottom);
        this.foreground.setBounds(this.strip);
        this.foreground.draw(canvas);
    }
}
