/*
 * Gives one shared handle to the private preferences file used for Google sign-in data, created on
 * first request and reused afterwards. Creation is guarded by a static lock, so concurrent first
 * calls cannot build two instances.
 */
package app.signin;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.locks.ReentrantLock;

public final class GoogleSignInPrefs {
    public static GoogleSignInPrefs instance = null;
    public static final ReentrantLock instanceLock = new ReentrantLock();
    public final ReentrantLock lock = new ReentrantLock();
    public final SharedPreferences preferences;

    public GoogleSignInPrefs(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        this.preferences = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    public static GoogleSignInPrefs getInstance(Context context) {
        // A null context fails here, before the lock is taken.
        Preconditions.checkNotNull(context);
        ReentrantLock reentrantLock = instanceLock;
        reentrantLock.lock();
        try {
            if (instance == null) {
                // The application context is kept instead of the caller's, so the long-lived
                // instance does not hold on to an activity.
                instance = new GoogleSignInPrefs(context.getApplicationContext());
            }
            return instance;
        } finally {
            // Released in finally so the lock is freed even if construction throws.
            reentrantLock.unlock();
        }
    }
}
