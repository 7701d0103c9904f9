/*
 * Callback contract for InsetsDispatcher.setListener; returning the given snapshot unchanged
 * passes every inset on to the children.
 */
package app.insets;

import android.view.View;

// Takes the window insets a view is given and returns what its children get.
public interface InsetsListener {
    InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot insets);
}
