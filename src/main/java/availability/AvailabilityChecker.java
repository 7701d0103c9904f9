/*
 * Looks up the Play services package through the package manager and reduces what it finds to one
 * status code. It tests presence first, then whether the package is enabled, then its version.
 */
package availability;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Checks the installed Play services package: 0 when it is there in the version asked for or
 * newer, 1 when it is missing, 2 when it is older, 3 when it is disabled.
 */
public final class AvailabilityChecker {
    public static final String PACKAGE = "com.google.android.gms";

    public final int check(Context context, int minVersion) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
        // A disabled package returns 3 even when its version is new enough. A null applicationInfo
        // skips this test and goes straight to the version check.
        if (info.applicationInfo != null && !info.applicationInfo.enabled) {
            return 3;
        }
        // For example, installed 210000 against minVersion 220000 gives 2, while an equal or
        // higher version gives 0.
        return info.getLongVersionCode() < minVersion ? 2 : 0;
    }
}
