// Stand-in for the support library's FragmentActivity: an Activity with its support fragment manager.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    public final FragmentManager getSupportFragmentManager() {
        // New per call; androidx keeps one.
        return new FragmentManager(getFragmentManager());
    }
}
