package work;

/**
 * Schedules the upload of waiting events.
 */
public interface TaskScheduler {
}
