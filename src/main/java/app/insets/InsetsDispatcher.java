/*
 * Static helpers that connect InsetsSnapshot and InsetsListener to the platform's View insets
 * calls, unwrapping the snapshot's WindowInsets on dispatch and wrapping them for listeners.
 */
package app.insets;

import android.view.View;

public final class InsetsDispatcher {
    private InsetsDispatcher() {
    }

    // Gives the insets to the view and, unless consumed on the way, to its children.
    public static void dispatch(View view, InsetsSnapshot insets) {
        view.dispatchApplyWindowInsets(insets.impl.insets);
    }

    // Makes the listener the one that receives the view's window insets.
    public static void setListener(View view, InsetsListener listener) {
        // Each callback wraps the platform insets in a new snapshot, and the listener's returned
        // snapshot is unwrapped back to WindowInsets for the platform to pass on.
        view.setOnApplyWindowInsetsListener((target, insets) -> listener.onApplyWindowInsets(target, new InsetsSnapshot(insets)).impl.insets);
    }
}
