/*
 * Wraps a WindowInsets, converts its system window insets to InsetValues, or returns a new
 * snapshot with them consumed; InsetsSnapshot reads through it.
 */
package app.insets;

import android.graphics.Insets;
import android.view.WindowInsets;

import app.graphics.InsetValues;

// The platform's window insets behind an InsetsSnapshot.
public final class InsetsImpl {
    public final WindowInsets insets;

    public InsetsImpl(WindowInsets insets) {
        this.insets = insets;
    }

    // The system window insets: status bar, navigation bar and the like.
    public final InsetValues systemInsets() {
        Insets system = this.insets.getSystemWindowInsets();
        return new InsetValues(system.left, system.top, system.right, system.bottom);
    }

    // A copy with the system window insets used up, so views below see none.
    public final InsetsSnapshot consumeSystemInsets() {
        // The held WindowInsets is left as it is; the result is a fresh snapshot around the
        // consumed copy.
        return new InsetsSnapshot(this.insets.consumeSystemWindowInsets());
    }
}
