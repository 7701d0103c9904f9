// Stand-in for the biometric library's BiometricManager: its injector and the platform manager, with the fingerprint-only check and the API 29 and 30 checks on the platform's BiometricManager.
package androidx.biometric;

import android.content.Context;
import android.os.Build;

public final class BiometricManager {
    public final Injector mInjector;
    public final android.hardware.biometrics.BiometricManager mBiometricManager;

    public BiometricManager(Injector injector) {
        this.mInjector = injector;
        this.mBiometricManager = Build.VERSION.SDK_INT >= 29 ? ((DefaultInjector) injector).mContext.getSystemService(android.hardware.biometrics.BiometricManager.class) : null;
    }

    /**
     * 0 when the device has a fingerprint sensor, else 12 (no hardware).
     */
    public final int canAuthenticateWithFingerprint() {
        // Checks only the package feature. The library's check also needs the fingerprint hardware
        // detected and a fingerprint enrolled.
        return PackageUtils.Api23Impl.hasSystemFeatureFingerprint(((DefaultInjector) this.mInjector).mContext.getPackageManager()) ? 0 : 12;
    }

    public interface Injector {
    }

    /**
     * The injector that holds the context.
     */
    public static final class DefaultInjector implements Injector {
        public final Context mContext;

        public DefaultInjector(Context context) {
            this.mContext = context;
        }
    }

    public static final class Api29Impl {
        @SuppressWarnings("deprecation")
        public static int canAuthenticate(android.hardware.biometrics.BiometricManager biometricManager) {
            return biometricManager.canAuthenticate();
        }
    }

    public static final class Api30Impl {
        public static int canAuthenticate(android.hardware.biometrics.BiometricManager biometricManager, int authenticators) {
            return biometricManager.canAuthenticate(authenticators);
        }
    }
}
