/*
 * Declares the callback run when an operation on a view is cancelled.
 */
package signal;

/**
 * Told when an operation on a view is cancelled, to undo what it started.
 */
public interface CancelListener {
    void detachView();
}
