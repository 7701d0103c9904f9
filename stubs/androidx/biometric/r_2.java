// Stand-in for the biometric library's API 29 check, on the platform's BiometricManager.
package androidx.biometric;

import android.hardware.biometrics.BiometricManager;

public final class r_2 {
    @SuppressWarnings("deprecation")
    public static int a(BiometricManager biometricManager) {
        return biometricManager.canAuthenticate();
    }
}
