// Stand-in for the biometric library's PackageUtils, reduced to its API 23 helper: whether the device has a fingerprint sensor.
package androidx.biometric;

import android.content.pm.PackageManager;

public final class PackageUtils {

    public static final class Api23Impl {
        public static boolean hasSystemFeatureFingerprint(PackageManager packageManager) {
            return packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
        }
    }
}
