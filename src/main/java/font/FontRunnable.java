/*
 * Runnable that delivers a typeface to a FontCallback. owner and kind are stored, but run uses
 * only callback and typeface.
 */
package font;

import android.graphics.Typeface;

import compat.FontCallback;

// Hands a retrieved typeface to the callback, on whichever thread runs it.
public final class FontRunnable implements Runnable {
    public final Object owner;
    public final FontCallback callback;
    public final Typeface typeface;
    public final int kind;

    public FontRunnable(Object owner, FontCallback callback, Typeface typeface, int kind) {
        this.owner = owner;
        this.callback = callback;
        this.typeface = typeface;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Always the success path; onTypefaceRequestFailed is never called from here.
        this.callback.onTypefaceRetrieved(this.typeface);
    }
}
