// Stand-in for the biometric library's package-manager helper: whether the device has a fingerprint sensor.
package androidx.biometric;

import android.content.pm.PackageManager;

public final class i0_2 {
    public static boolean a(PackageManager packageManager) {
        return packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
    }
}
