/*
 * Immutable pair of an int status and a Typeface, both fixed in the constructor.
 */
package font;

import android.graphics.Typeface;

// The outcome of a font request: status 0 with the typeface, or the failure reason as status.
public final class FontResult {
    public final int status;
    public final Typeface value;

    public FontResult(int status, Typeface value) {
        this.status = status;
        this.value = value;
    }
}
