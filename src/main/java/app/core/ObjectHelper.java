/*
 * Tests two objects for equality, accepting nulls.
 */
package app.core;

public final class ObjectHelper {

    /**
     * True when both are null or the first equals the second.
     */
    public static boolean equal(Object first, Object second) {
        // equals is called only on a non-null first, so equal(null, "a") is false and equal(null,
        // null) is true.
        return first == second || (first != null && first.equals(second));
    }
}
