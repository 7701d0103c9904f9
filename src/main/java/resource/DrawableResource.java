/*
 * Wraps a decoded drawable and hands out drawables for it.
 */
package resource;

import android.graphics.drawable.Drawable;

// A decoded drawable; get gives a fresh drawable on the same state each time, when it has one.
public final class DrawableResource {
    public final Drawable drawable;

    public DrawableResource(Drawable drawable) {
        // Null is refused at construction, so get can read drawable without a check.
        if (drawable == null) {
            throw new NullPointerException("Drawable must not be null");
        }
        this.drawable = drawable;
    }

    public final Drawable get() {
        Drawable.ConstantState state = this.drawable.getConstantState();
        // Without a constant state, the one stored drawable is returned, so every caller shares it
        // and a change made by one shows in all.
        return state == null ? this.drawable : state.newDrawable();
    }
}
