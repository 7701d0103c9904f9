/*
 * All reads and writes go through getString and saveString on one private preferences file. get
 * and getValue forward to getString, while putString and saveInt forward to saveString; saveInt
 * stores the int's decimal text, so 250 becomes "250". The authenticator checks are plain tests on
 * the int flags given to a biometric prompt.
 */
package app.prefs;

import android.content.Context;
import android.os.Build;

/**
 * The signed-in session's saved values (app key, unique token, mobile, wallet points, limits...),
 * kept as strings in one preferences file; an unsaved key reads as "". Also holds the checks of a
 * biometric prompt's authenticator flags.
 */
public final class SessionPrefs {

    public static final String NAME = "session";
    /**
     * WEAK's bits (255) include all of STRONG's (15), and DEVICE_CREDENTIAL is a bit of its own.
     * The combined cases below are therefore simple ORs, such as 15 | 32768 = 32783.
     */
    public static final int BIOMETRIC_STRONG = 15;
    public static final int BIOMETRIC_WEAK = 255;
    public static final int DEVICE_CREDENTIAL = 32768;

    public static String getString(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static String get(Context context, String key) {
        return getString(context, key);
    }

    public static String getValue(Context context, String key) {
        return getString(context, key);
    }

    public static void saveString(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read made right
        // after sees the new value.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        saveString(context, key, value);
    }

    public static void saveInt(int value, Context context, String key) {
        saveString(context, key, String.valueOf(value));
    }

    /**
     * Strong or weak biometrics, each alone or with the device credential, or no flags at all;
     * the device credential alone only from API 30.
     */
    public static boolean isAuthenticatorComboSupported(int authenticators) {
        switch (authenticators) {
            case BIOMETRIC_STRONG:
            case BIOMETRIC_WEAK:
            case BIOMETRIC_STRONG | DEVICE_CREDENTIAL:
            case BIOMETRIC_WEAK | DEVICE_CREDENTIAL:
                return true;
            case DEVICE_CREDENTIAL:
                return Build.VERSION.SDK_INT >= 30;
            default:
                // Every other value ends up here, and only 0 passes, so values such as 16 or 271
                // give false.
                return authenticators == 0;
        }
    }

    public static boolean allowsDeviceCredential(int authenticators) {
        // True whenever the credential bit is set, alone or combined with others, for example
        // 32783.
        return (authenticators & DEVICE_CREDENTIAL) != 0;
    }
}
