package sync;

/**
 * Guards the event store's critical sections; SqlEventStore holds the lock through its database.
 */
public interface SyncGuard {
}
