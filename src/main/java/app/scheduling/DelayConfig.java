/*
 * All three values are fixed at construction. flags is an untyped Set, so nothing here checks what
 * it holds.
 */
package app.scheduling;

import java.util.Set;

/**
 * One priority's retry timing: the base delay, the most it may grow to (both in ms), and the
 * conditions the job waits for.
 */
public final class DelayConfig {
    public final long delta;
    public final long maxDelay;
    public final Set flags;

    public DelayConfig(long delta, long maxDelay, Set flags) {
        this.delta = delta;
        this.maxDelay = maxDelay;
        this.flags = flags;
    }
}
