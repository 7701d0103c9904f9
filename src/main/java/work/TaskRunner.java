/*
 * Keeps every collaborator an upload run needs in final fields. Once the constructor has finished,
 * any thread that reads them sees the stored references.
 */
package work;

import android.content.Context;

import app.time.TimeSource;

import backend.BackendLookup;

import eventstore.EventStore;

import java.util.concurrent.Executor;

import store.MetricsStorage;

import sync.SyncGuard;

/**
 * The uploader of waiting events, holding what it uploads with.
 */
public final class TaskRunner {
    public final Context context;
    public final BackendLookup backends;
    public final EventStore eventStore;
    public final TaskScheduler scheduler;
    public final Executor executor;
    public final SyncGuard guard;
    public final TimeSource clock;
    public final TimeSource uptimeClock;
    public final MetricsStorage metrics;

    /**
     * Each argument is stored as given, with no null checks, so a missing collaborator fails only
     * when it is first used.
     */
    public TaskRunner(Context context, BackendLookup backends, EventStore eventStore, TaskScheduler scheduler, Executor executor, SyncGuard guard, TimeSource clock, TimeSource uptimeClock, MetricsStorage metrics) {
        this.context = context;
        this.backends = backends;
        this.eventStore = eventStore;
        this.scheduler = scheduler;
        this.executor = executor;
        this.guard = guard;
        this.clock = clock;
        this.uptimeClock = uptimeClock;
        this.metrics = metrics;
    }
}
