/*
 * An unchecked exception that passes through methods without being declared, carrying the timeout
 * message and its cause.
 */
package sync;

/**
 * Thrown when the event store's database or lock can't be had in time.
 */
public final class SynchronizationException extends RuntimeException {
    public SynchronizationException(String message, Throwable cause) {
        super(message, cause);
    }
}
