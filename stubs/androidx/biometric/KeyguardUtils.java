// Stand-in for the biometric library's KeyguardUtils, reduced to its API 23 helpers on the platform's KeyguardManager.
package androidx.biometric;

import android.app.KeyguardManager;
import android.content.Context;

public final class KeyguardUtils {

    public static final class Api23Impl {
        public static KeyguardManager getKeyguardManager(Context context) {
            return context == null ? null : context.getSystemService(KeyguardManager.class);
        }

        public static boolean isDeviceSecure(KeyguardManager keyguardManager) {
            return keyguardManager.isDeviceSecure();
        }
    }
}
