/*
 * Labels the state with the cause's message, giving "FAILURE (null)" when that message is null.
 */
package work;

import operation.OperationState;

public final class FailureState extends OperationState {
    public final Throwable cause;

    public FailureState(Throwable cause) {
        super("FAILURE (" + cause.getMessage() + ")");
        this.cause = cause;
    }
}
