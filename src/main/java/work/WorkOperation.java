/*
 * Shares one IN_PROGRESS instance, so this state can be compared by identity.
 */
package work;

import operation.OperationState;

/**
 * An operation on the work database, reporting its states as it runs.
 */
public interface WorkOperation {
    OperationState IN_PROGRESS = new OperationState("IN_PROGRESS");
}
