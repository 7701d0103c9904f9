/*
 * The failure arrives as an Exception; with a single method, a lambda can implement it.
 */
package app.tasks;

/**
 * Told when a task fails.
 */
public interface ErrorListener {
    void onError(Exception error);
}
