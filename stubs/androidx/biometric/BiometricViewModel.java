// Stand-in for the biometric library's BiometricViewModel: one per activity, holding the executor, callback, prompt info and flags.
package androidx.biometric;

import android.app.Activity;

import java.util.WeakHashMap;
import java.util.concurrent.Executor;

public final class BiometricViewModel {
    public static final WeakHashMap<Activity, BiometricViewModel> MODELS = new WeakHashMap<>();

    public Executor mClientExecutor;
    public BiometricPrompt.AuthenticationCallback mClientCallback;
    public BiometricPrompt.PromptInfo mPromptInfo;
    public Object mCryptoObject;
    public CharSequence mNegativeButtonTextOverride;
    public boolean mIsAwaitingResult;
    public boolean mIsDelayingPrompt;

    /**
     * Keyed by activity instance, so a recreated activity gets a fresh model, unlike the library's
     * retained ViewModel.
     */
    public static BiometricViewModel of(Activity activity) {
        BiometricViewModel model = MODELS.get(activity);
        if (model == null) {
            model = new BiometricViewModel();
            MODELS.put(activity, model);
        }
        return model;
    }
}
