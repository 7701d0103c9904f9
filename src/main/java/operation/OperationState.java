/*
 * Names a work operation's state; subclasses mark how the operation ended.
 */
package operation;

/**
 * A state of a work operation: in progress, or a SuccessState or FailureState once it ends.
 */
public class OperationState {
    public final String name;

    public OperationState(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // The name is the whole printed form.
        return this.name;
    }
}
