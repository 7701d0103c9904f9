/*
 * Declares the callback a widget hands in to apply window insets to a view, starting from the
 * view's original padding.
 */
package layout;

import android.view.View;

import app.insets.InsetsSnapshot;

import widget.PaddingState;

/**
 * Applies window insets to a view, given a copy of the padding the view started with so that it
 * can add the insets to it. The widget that wants the insets hands it in.
 */
public interface InsetsHandler {
    InsetsSnapshot onApply(View view, InsetsSnapshot insets, PaddingState padding);
}
