/*
 * Both parts are fixed at construction. values is an untyped Map, so nothing here checks that its
 * values are DelayConfig objects.
 */
package app.scheduling;

import app.time.TimeSource;

import java.util.Map;

/**
 * The upload scheduler's settings: its clock and one DelayConfig per priority.
 */
public final class SchedulerSettings {
    public final TimeSource clock;
    public final Map values;

    public SchedulerSettings(TimeSource clock, Map values) {
        this.clock = clock;
        this.values = values;
    }
}
