// Stand-in for the biometric library's prompt client (BiometricPrompt): keeps the activity's fragment manager and gives its executor and callback to the activity's prompt state.
package auth;

import androidx.biometric.a0_2;
import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.Executor;

public final class BiometricLauncher {
    public final Object fragmentManager;

    public BiometricLauncher(FragmentActivity activity, Executor executor, AuthenticationCallback callback) {
        this.fragmentManager = activity.o();
        a0_2 model = a0_2.of(activity);
        model.d = executor;
        model.e = callback;
    }

    /**
     * What the prompt hands its outcome to.
     */
    public abstract static class AuthenticationCallback {
        public void onAuthenticationError(int errorCode, CharSequence message) {
        }

        public void onAuthenticationFailed() {
        }

        public void onAuthenticationSucceeded() {
        }
    }
}
