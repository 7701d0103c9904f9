/*
 * Holds the one shared provider of kind 0 clocks.
 */
package clock;

public final class EventClocks {
    // Event times are wall-clock times.
    public static final ClockProvider eventClock = new ClockProvider(0);
}
