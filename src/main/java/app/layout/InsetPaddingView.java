/*
 * FrameLayout that registers a TaggedDispatcher as its insets listener and pads itself by three
 * stored inset values whenever applyInsets runs.
 */
package app.layout;

import android.content.Context;
import android.widget.FrameLayout;

import app.core.TaggedDispatcher;
import app.insets.InsetsDispatcher;

/**
 * A container that keeps its content clear of the system bars at its bottom, left and right; the
 * top is left to the views above it.
 */
public final class InsetPaddingView extends FrameLayout {
    public int bottomInset;
    public int leftInset;
    public int rightInset;

    public InsetPaddingView(Context context) {
        super(context);
        // The listener is registered in the constructor, so the view receives insets from its
        // first dispatch on.
        InsetsDispatcher.setListener(this, new TaggedDispatcher(14, this));
    }

    public final void applyInsets() {
        // Keeps the current top padding and replaces the other three sides with the fields as they
        // are when called, so the fields must be set first.
        setPadding(this.leftInset, getPaddingTop(), this.rightInset, this.bottomInset);
    }
}
