/*
 * Holds one shared monitor object.
 */
package app.compat;

public final class SharedLock {
    // Shared by the code that touches the no-backup directory.
    public static final Object LOCK = new Object();
}
