/*
 * The result arrives untyped as an Object, so the listener must know its actual type.
 */
package app.tasks;

/**
 * Told when a task succeeds.
 */
public interface ResultListener {
    void onResult(Object result);
}
