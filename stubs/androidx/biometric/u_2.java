// Stand-in for the biometric library's BiometricManager: its injector and the platform manager, with the fingerprint-only check.
package androidx.biometric;

import android.hardware.biometrics.BiometricManager;
import android.os.Build;

public final class u_2 {
    public final Object a;
    public final Object b;

    public u_2(t_2 injector) {
        this.a = injector;
        this.b = Build.VERSION.SDK_INT >= 29 ? injector.k.getSystemService(BiometricManager.class) : null;
    }

    /**
     * 0 when the device has a fingerprint sensor, else 12 (no hardware).
     */
    public final int a() {
        return i0_2.a(((t_2) this.a).k.getPackageManager()) ? 0 : 12;
    }
}
