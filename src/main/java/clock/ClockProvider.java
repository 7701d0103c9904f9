/*
 * A Factory whose get builds a new TimeSource of the stored kind on every call. Callers share the
 * kind but never one instance.
 */
package clock;

import app.time.TimeSource;

import factory.Factory;

/**
 * Provides a clock of its kind: 0 the wall time (event times), 1 the time since boot.
 */
public final class ClockProvider implements Factory {
    public final int kind;

    public ClockProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        return new TimeSource(this.kind);
    }
}
