/*
 * Has a single abstract method, so each step can be written as a lambda.
 */
package tasks;

/**
 * Runs after a task and gives the next result.
 */
public interface TaskStep {
    Object then(PendingTask task);
}
