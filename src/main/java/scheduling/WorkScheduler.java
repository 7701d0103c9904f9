/*
 * Carries what the upload scheduler needs, each value given once at construction.
 */
package scheduling;

import android.content.Context;

import app.scheduling.SchedulerSettings;

import eventstore.EventStore;

import work.TaskScheduler;

/**
 * The upload scheduler, holding the context, event store and config it schedules with.
 */
public final class WorkScheduler implements TaskScheduler {
    /**
     * The fields are final, so a scheduler stays tied to the context, store and config it was
     * built with.
     */
    public final Context context;
    public final EventStore eventStore;
    public final SchedulerSettings config;

    public WorkScheduler(Context context, EventStore eventStore, SchedulerSettings config) {
        this.context = context;
        this.eventStore = eventStore;
        this.config = config;
    }
}
