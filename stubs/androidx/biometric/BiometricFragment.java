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

    public final Handler e0 = new Handler(Looper.getMainLooper());
    public a0_2 f0_3;

    @Override
    public void w(Context context) {
        this.f0_3 = a0_2.of((Activity) context);
    }

    /**
     * Whether the fragment shows the device-credential button itself (only before API 29).
     */
    public final boolean V() {
        return Build.VERSION.SDK_INT <= 28 && this.f0_3.f != null && this.f0_3.f.deviceCredentialAllowed;
    }

    /**
     * Closes the prompt.
     */
    public final void X() {
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    /**
     * Shows the prompt: the outcome goes to the callback on its executor.
     */
    public final void c0() {
        a0_2 model = this.f0_3;
        int answer = outcome;
        switch (answer) {
            case SUCCEEDED:
                model.d.execute(() -> model.e.onAuthenticationSucceeded());
                return;
            case FAILED:
                model.d.execute(() -> model.e.onAuthenticationFailed());
                return;
            case CANCELED:
                model.d.execute(() -> model.e.onAuthenticationError(13, model.k != null ? model.k : "Cancel"));
                return;
            default:
                return;
        }
    }
}
