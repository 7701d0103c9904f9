/*
 * A future completed by its holder through compare-and-set on BaseFuture's value.
 */
package app.async;

import app.concurrent.BaseFuture;
import app.concurrent.FailureValue;

/**
 * A future that the code holding it completes; the first value or failure set wins.
 */
public final class SettableResult extends BaseFuture {
    // Results are set from outside; nothing computes them.
    public static final int MODE = 0;

    public final boolean set(Object value) {
        // A null value is stored as NULL, because a null value means not done. A second set, or a
        // set after setException, fails the compare and returns false.
        if (HELPER.compareAndSetValue(this, null, value == null ? NULL : value)) {
            complete(this);
            return true;
        }
        return false;
    }

    public final boolean setException(Throwable cause) {
        // The cause is wrapped so that get can tell a failure from a result and throw it.
        if (HELPER.compareAndSetValue(this, null, new FailureValue(cause))) {
            complete(this);
            return true;
        }
        return false;
    }
}
