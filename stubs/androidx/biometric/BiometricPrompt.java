// Stand-in for the biometric library's BiometricPrompt: keeps the activity's fragment manager and gives its executor and callback to the activity's view model; with its PromptInfo and AuthenticationCallback.
package androidx.biometric;

import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.Executor;

public final class BiometricPrompt {
    public final Object fragmentManager;

    public BiometricPrompt(FragmentActivity activity, Executor executor, AuthenticationCallback callback) {
        this.fragmentManager = activity.getSupportFragmentManager();
        BiometricViewModel model = BiometricViewModel.of(activity);
        model.mClientExecutor = executor;
        model.mClientCallback = callback;
    }

    /**
     * What the prompt hands its outcome to.
     */
    public abstract static class AuthenticationCallback {
        public void onAuthenticationError(int errorCode, CharSequence message) {
        }

        public void onAuthenticationFailed() {
        }

        /**
         * Takes no argument, while the library's callback receives an AuthenticationResult.
         */
        public void onAuthenticationSucceeded() {
        }
    }

    /**
     * The texts and options of one prompt.
     */
    public static final class PromptInfo {
        public final CharSequence title;
        public final CharSequence subtitle;
        public final CharSequence description;
        public final CharSequence negativeText;
        public final boolean confirmationRequired;
        public final boolean deviceCredentialAllowed;
        public final int authenticators;

        /**
         * A plain constructor, without the checks the library's PromptInfo.Builder makes on the
         * title and negative text.
         */
        public PromptInfo(CharSequence title, CharSequence subtitle, CharSequence description, CharSequence negativeText, boolean confirmationRequired, boolean deviceCredentialAllowed, int authenticators) {
            this.title = title;
            this.subtitle = subtitle;
            this.description = description;
            this.negativeText = negativeText;
            this.confirmationRequired = confirmationRequired;
            this.deviceCredentialAllowed = deviceCredentialAllowed;
            this.authenticators = authenticators;
        }
    }
}
