// Stand-in for the support library's FragmentManager under its short member names, on the platform's fragment manager.
package androidx.fragment.app;

public class FragmentManager {

    public final android.app.FragmentManager platform;

    public FragmentManager(android.app.FragmentManager platform) {
        this.platform = platform;
    }

    /**
     * Whether the state is saved, after which no transaction may run.
     */
    public final boolean M() {
        return this.platform.isStateSaved();
    }

    public final android.app.Fragment C(String tag) {
        return this.platform.findFragmentByTag(tag);
    }

    /**
     * Runs the pending transactions.
     */
    public final boolean x(boolean force) {
        return this.platform.executePendingTransactions();
    }

    public final boolean D() {
        return this.platform.executePendingTransactions();
    }
}
