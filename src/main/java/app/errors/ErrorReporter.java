/*
 * A callback that takes the exception a piece of work failed with.
 */
package app.errors;

/**
 * Takes the error a piece of work failed with.
 */
public interface ErrorReporter {
    void reportFailure(Exception error);
}
