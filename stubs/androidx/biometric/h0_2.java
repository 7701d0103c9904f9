// Stand-in for the biometric library's keyguard helpers, on the platform's KeyguardManager.
package androidx.biometric;

import android.app.KeyguardManager;
import android.content.Context;

public final class h0_2 {
    public static KeyguardManager a(Context context) {
        return context == null ? null : context.getSystemService(KeyguardManager.class);
    }

    public static boolean b(KeyguardManager keyguardManager) {
        return keyguardManager.isDeviceSecure();
    }
}
