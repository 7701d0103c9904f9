/*
 * Marks a future's failed outcome and holds its cause.
 */
package app.concurrent;

/**
 * The value of a future that failed.
 */
public final class FailureValue {
    public final Throwable cause;

    public FailureValue(Throwable cause) {
        this.cause = cause;
    }
}
