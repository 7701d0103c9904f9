package store;

/**
 * Keeps the counts of events the transport dropped, sent with later uploads.
 */
public interface MetricsStorage {
}
