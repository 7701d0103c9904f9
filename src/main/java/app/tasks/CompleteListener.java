/*
 * One method with no arguments, so a lambda can implement it.
 */
package app.tasks;

/**
 * Told when a task completes.
 */
public interface CompleteListener {
    void onComplete();
}
