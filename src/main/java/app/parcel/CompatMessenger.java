/*
 * Holds a service's IBinder, which is set once at construction and never replaced.
 */
package app.parcel;

import android.os.IBinder;

/**
 * The messenger of a service that speaks the compat messenger interface; it keeps the binder.
 */
public final class CompatMessenger {
    public final IBinder binder;

    public CompatMessenger(IBinder binder) {
        this.binder = binder;
    }
}
