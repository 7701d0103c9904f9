// Stand-in for the support library's fragment transaction, on the platform's FragmentTransaction.
package androidx.fragment.app;

import android.app.FragmentTransaction;

public class BackStackRecord {

    public final FragmentTransaction transaction;

    public BackStackRecord(FragmentManager manager) {
        this.transaction = manager.platform.beginTransaction();
    }

    /**
     * Adds a fragment (command 1), in the container with that id when it is not 0.
     */
    public final void doAddOp(int containerViewId, Fragment fragment, String tag, int opcmd) {
        // opcmd is ignored, so every call adds; the library's doAddOp also serves replace.
        this.transaction.add(containerViewId, fragment, tag);
    }

    public final void replace(int containerViewId, Fragment fragment) {
        this.transaction.replace(containerViewId, fragment);
    }

    public final void addToBackStack(String name) {
        this.transaction.addToBackStack(name);
    }

    /**
     * Commits; allowStateLoss commits even after the state is saved.
     */
    public final int commitInternal(boolean allowStateLoss) {
        return allowStateLoss ? this.transaction.commitAllowingStateLoss() : this.transaction.commit();
    }
}
