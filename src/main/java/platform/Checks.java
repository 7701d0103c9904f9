/*
 * Gathers the null and equality checks the platform code calls, plus the shared uptime clock
 * provider.
 */
package platform;

import clock.ClockProvider;

import java.util.Objects;

import uptime.UptimeClocks;

public final class Checks {
    // The uptime clock's provider, which the work scheduler's factory is built with.
    public static final ClockProvider clockProvider = UptimeClocks.uptimeClock;

    /**
     * The message names the parameter, in the same form as HeaderUtils.checkState.
     */
    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }

    /**
     * Null-safe: two nulls are equal, and null never equals a non-null value.
     */
    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static void requireNonNull(Object value) {
        // Throws NullPointerException without a message on null.
        Objects.requireNonNull(value);
    }
}
