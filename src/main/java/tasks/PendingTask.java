/*
 * Immutable, so a TaskStep reading result and error sees exactly what the task ended with.
 */
package tasks;

/**
 * A finished task's outcome, handed to the step that follows it: its result, or the error it
 * failed with.
 */
public final class PendingTask {
    public final Object result;
    public final Exception error;

    public PendingTask(Object result, Exception error) {
        this.result = result;
        this.error = error;
    }
}
