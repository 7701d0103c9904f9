// Stand-in for the biometric library's prompt fragment: there is no sensor here, so showing the prompt hands the callback the outcome a test sets in outcome.
package androidx.biometric;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

public class BiometricFragment extends Fragment {
    // What the next shown prompt answers: NONE leaves it open.
    public static final int NONE = 0, SUCCEEDED = 1, FAILED = 2, CANCELED = 3;
    public static int outcome = NONE;

    public final Handler mHandler = new Handler(Looper.getMainLooper());
    public BiometricViewModel mViewModel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mViewModel = BiometricViewModel.of((Activity) context);
    }

    /**
     * Whether the fragment shows the device-credential button itself (only before API 29).
     */
    public final boolean isManagingDeviceCredentialButton() {
        return Build.VERSION.SDK_INT <= 28 && this.mViewModel.mPromptInfo != null && this.mViewModel.mPromptInfo.deviceCredentialAllowed;
    }

    /**
     * There is no device-credential screen here: closes the prompt.
     */
    public final void launchConfirmCredentialActivity() {
        // Only removes the fragment, while the library's method opens the keyguard's
        // confirm-credential screen.
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    /**
     * Shows the prompt: the outcome goes to the callback on its executor.
     */
    public final void showPromptForAuthentication() {
        // Uses no sensor or dialog, unlike the library, which shows a system or fingerprint
        // prompt. NONE never calls back.
        BiometricViewModel model = this.mViewModel;
        int answer = outcome;
        switch (answer) {
            case SUCCEEDED:
                model.mClientExecutor.execute(() -> model.mClientCallback.onAuthenticationSucceeded());
                return;
            case FAILED:
                model.mClientExecutor.execute(() -> model.mClientCallback.onAuthenticationFailed());
                return;
            case CANCELED:
                model.mClientExecutor.execute(() -> model.mClientCallback.onAuthenticationError(13, model.mNegativeButtonTextOverride != null ? model.mNegativeButtonTextOverride : "Cancel"));
                return;
            default:
                return;
        }
    }

    /**
     * The delayed prompt start: shows the fragment's prompt.
     */
    public static final class ShowPromptForAuthenticationRunnable implements Runnable {
        public final BiometricFragment fragment;

        public ShowPromptForAuthenticationRunnable(BiometricFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            this.fragment.showPromptForAuthentication();
        }
    }
}
