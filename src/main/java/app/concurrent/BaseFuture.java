/*
 * A one-shot result cell. Writers compare-and-set value through HELPER and then call complete.
 * Readers block in get until value is no longer null. Because get tests value while holding the
 * monitor that complete needs in order to notify, a completion can't slip between the test and the
 * wait.
 */
package app.concurrent;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A future whose value is set once: the first compare-and-set from null wins, and complete wakes
 * the threads waiting in get. A FailureValue makes get throw its cause.
 */
public class BaseFuture {
    public static final Helper HELPER = new Helper();
    // Stands for a null result, since null means not done.
    public static final Object NULL = new Object();

    /**
     * Null means not yet done. Writes must go through HELPER so that only the first one counts.
     */
    public volatile Object value;

    public static void complete(BaseFuture future) {
        // notifyAll needs the future's monitor, which is the same one get waits on.
        synchronized (future) {
            future.notifyAll();
        }
    }

    public final boolean isDone() {
        return this.value != null;
    }

    public final Object get() throws InterruptedException, ExecutionException {
        synchronized (this) {
            // The loop re-tests the value after every wake-up, so a wake-up that comes early makes
            // get wait again.
            while (this.value == null) {
                wait();
            }
        }
        Object result = this.value;
        if (result instanceof FailureValue) {
            throw new ExecutionException(((FailureValue) result).cause);
        }
        // NULL is turned back into null, so set(null) reads as a null result.
        return result == NULL ? null : result;
    }

    /**
     * Sets a future's value atomically.
     */
    public static final class Helper {
        /**
         * The updater finds the field by the name "value"; renaming that field makes it fail when
         * the class loads.
         */
        public final AtomicReferenceFieldUpdater<BaseFuture, Object> updater =
                AtomicReferenceFieldUpdater.newUpdater(BaseFuture.class, Object.class, "value");

        public final boolean compareAndSetValue(BaseFuture future, Object expected, Object value) {
            return this.updater.compareAndSet(future, expected, value);
        }
    }
}
