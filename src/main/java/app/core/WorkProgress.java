/*
 * Immutable record pairing a work spec id with its progress data, both rejected if null;
 * ServiceHolder's insert stores it.
 */
package app.core;

import platform.Checks;

import work.WorkData;

public final class WorkProgress {
    public final String workSpecId;
    public final WorkData progress;

    public WorkProgress(String workSpecId, WorkData progress) {
        Checks.checkNotNull(workSpecId, "workSpecId");
        Checks.checkNotNull(progress, "progress");
        this.workSpecId = workSpecId;
        this.progress = progress;
    }
}
