/*
 * Converts between int work states and their names, with 0 as the missing state that checkState
 * refuses.
 */
package headers;

/**
 * Work states are kept as ints: 0 for none, then 1 to 6 for ENQUEUED, RUNNING, SUCCEEDED, FAILED,
 * BLOCKED and CANCELLED.
 */
public final class HeaderUtils {
    /**
     * Indexed by state minus 1, so state 1 maps to index 0.
     */
    public static final String[] STATE_NAMES = {"ENQUEUED", "RUNNING", "SUCCEEDED", "FAILED", "BLOCKED", "CANCELLED"};

    /**
     * A state of 0 stands for a missing one and is refused like a null parameter.
     */
    public static void checkState(int state, String name) {
        if (state == 0) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String stateName(int state) {
        // State 3 gives STATE_NAMES[2], "SUCCEEDED"; a negative state or one above 6 throws
        // ArrayIndexOutOfBoundsException.
        return state == 0 ? "null" : STATE_NAMES[state - 1];
    }
}
