/*
 * Throws NullPointerException for null arguments, with or without a message.
 */
package app.checks;

public final class NullChecks {

    /**
     * Throws a NullPointerException naming the expression when the value is null.
     */
    public static void checkValueNotNull(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /**
     * The exception carries no message, unlike checkValueNotNull.
     */
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
