// Stand-in for the support library's FragmentActivity: an Activity whose o() gives its fragment manager.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    public final FragmentManager o() {
        return new FragmentManager(getFragmentManager());
    }
}
