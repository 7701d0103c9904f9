// Stand-in for the support library's FragmentManager, on the platform's fragment manager.
package androidx.fragment.app;

public class FragmentManager {

    public final android.app.FragmentManager platform;

    public FragmentManager(android.app.FragmentManager platform) {
        this.platform = platform;
    }

    /**
     * Whether the state is saved, after which no transaction may run.
     */
    public final boolean isStateSaved() {
        return this.platform.isStateSaved();
    }

    public final android.app.Fragment findFragmentByTag(String tag) {
        return this.platform.findFragmentByTag(tag);
    }

    /**
     * Runs the pending transactions.
     */
    public final boolean execPendingActions(boolean allowStateLoss) {
        // allowStateLoss is ignored; the library's version throws on saved state unless it is
        // true.
        return this.platform.executePendingTransactions();
    }

    public final boolean executePendingTransactions() {
        return this.platform.executePendingTransactions();
    }
}
