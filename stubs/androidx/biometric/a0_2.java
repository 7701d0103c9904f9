// Stand-in for the biometric library's prompt view model: one per activity, holding the executor, callback, prompt info and flags.
package androidx.biometric;

import android.app.Activity;

import auth.BiometricLauncher;

import java.util.WeakHashMap;
import java.util.concurrent.Executor;

public final class a0_2 {
    public static final WeakHashMap<Activity, a0_2> MODELS = new WeakHashMap<>();

    public Executor d;
    public BiometricLauncher.AuthenticationCallback e;
    // prompt info
    public w_2 f;
    // crypto object
    public Object g;
    // negative button text
    public CharSequence k;
    public boolean n;
    // delay showing the prompt
    public boolean p;

    public static a0_2 of(Activity activity) {
        a0_2 model = MODELS.get(activity);
        if (model == null) {
            model = new a0_2();
            MODELS.put(activity, model);
        }
        return model;
    }
}
