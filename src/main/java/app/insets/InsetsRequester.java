/*
 * Wraps View.requestApplyInsets so that callers can ask for a fresh insets pass after their inset
 * handling changes.
 */
package app.insets;

import android.view.View;

public final class InsetsRequester {
    private InsetsRequester() {
    }

    // Asks for the window insets to be dispatched again on the next layout.
    public static void request(View view) {
        view.requestApplyInsets();
    }
}
