/*
 * A state labelled SUCCESS that carries no data.
 */
package work;

import operation.OperationState;

public final class SuccessState extends OperationState {
    public SuccessState() {
        super("SUCCESS");
    }
}
