/*
 * The kind is fixed at construction. Any kind other than 0 reads elapsedRealtime, which keeps
 * counting through deep sleep and ignores clock changes.
 */
package app.time;

import android.os.SystemClock;

/**
 * A clock in ms: kind 0 reads the wall time, kind 1 the time since boot.
 */
public final class TimeSource {
    public final int kind;

    public TimeSource(int kind) {
        this.kind = kind;
    }

    public final long getTime() {
        return this.kind == 0 ? System.currentTimeMillis() : SystemClock.elapsedRealtime();
    }
}
