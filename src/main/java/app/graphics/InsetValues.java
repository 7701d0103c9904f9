/*
 * Immutable set of four pixel insets with value equality, so that two sets can be compared or used
 * as map keys.
 */
package app.graphics;

// Four inset sizes in pixels; equal sizes make equal values.
public final class InsetValues {
    /**
     * Shared all-zero instance; it equals any other InsetValues whose four sides are zero.
     */
    public static final InsetValues ZERO = new InsetValues(0, 0, 0, 0);
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public InsetValues(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final boolean equals(Object other) {
        // instanceof is false for null, so equals(null) returns false without throwing.
        if (!(other instanceof InsetValues)) {
            return false;
        }
        InsetValues values = (InsetValues) other;
        return this.left == values.left && this.top == values.top && this.right == values.right && this.bottom == values.bottom;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31, left first: (1,2,3,4) gives ((1*31+2)*31+3)*31+4 =
        // 31810. Overflow wraps silently, and equals still decides equality.
        return ((this.left * 31 + this.top) * 31 + this.right) * 31 + this.bottom;
    }

    @Override
    public final String toString() {
        return "InsetValues{left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + "}";
    }
}
