// Stand-in for the biometric library's API 30 check, on the platform's BiometricManager.
package androidx.biometric;

import android.hardware.biometrics.BiometricManager;

public final class s {
    public static int a(BiometricManager biometricManager, int authenticators) {
        return biometricManager.canAuthenticate(authenticators);
    }
}
