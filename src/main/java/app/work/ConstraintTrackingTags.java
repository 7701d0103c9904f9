/*
 * Computes the logging tag once at class initialization, adding WorkLogger's prefix and checking
 * that the result is non-null.
 */
package app.work;

import app.checks.NullChecks;
import app.workmanager.WorkLogger;

public abstract class ConstraintTrackingTags {

    public static final String TAG;

    static {
        String tag = WorkLogger.tagWithPrefix("ConstraintTrkngWrkr");
        NullChecks.checkValueNotNull(tag, "tagWithPrefix(\"ConstraintTrkngWrkr\")");
        TAG = tag;
    }
}
