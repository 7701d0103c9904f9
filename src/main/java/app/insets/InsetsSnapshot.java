/*
 * Wraps platform WindowInsets in an InsetsImpl and exposes the four system window inset sides as
 * ints.
 */
package app.insets;

import android.view.WindowInsets;

// The window insets a view is given; left, top, right and bottom are the system window insets.
public final class InsetsSnapshot {
    public final InsetsImpl impl;

    public InsetsSnapshot(WindowInsets insets) {
        this.impl = new InsetsImpl(insets);
    }

    public final int left() {
        // Each side getter builds a new InsetValues from the platform insets, so reading all four
        // sides converts four times.
        return this.impl.systemInsets().left;
    }

    public final int top() {
        return this.impl.systemInsets().top;
    }

    public final int right() {
        return this.impl.systemInsets().right;
    }

    public final int bottom() {
        return this.impl.systemInsets().bottom;
    }
}
