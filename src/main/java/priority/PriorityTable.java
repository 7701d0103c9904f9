/*
 * Converts a stored int back to the PriorityLevel whose ordinal it is.
 */
package priority;

import app.transport.PriorityLevel;

/**
 * Maps the priorities stored in the event store, their ordinals, back to PriorityLevel.
 */
public final class PriorityTable {
    public static PriorityLevel valueOf(int value) {
        PriorityLevel[] levels = PriorityLevel.values();
        // Negative values, and values equal to or above the number of levels, are refused; the
        // highest valid value is levels.length minus 1.
        if (value < 0 || value >= levels.length) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return levels[value];
    }
}
