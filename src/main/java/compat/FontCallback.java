/*
 * Result callback for a font request: one method takes the typeface, the other an int failure
 * reason; FontRunnable calls only the first.
 */
package compat;

import android.graphics.Typeface;

/**
 * Told how a font request ended: the typeface, or the reason it failed. The app that asks for the
 * font hands it in.
 */
public interface FontCallback {
    void onTypefaceRetrieved(Typeface typeface);

    void onTypefaceRequestFailed(int reason);
}
