/*
 * Answers a successful biometric check by logging the user in on LoginWithMpinActivity with the
 * MPIN kept in SessionPrefs. The target must be that activity, or the cast fails.
 */
package app.biometric;

import androidx.biometric.BiometricPrompt;

import app.prefs.SessionPrefs;

import com.torvivex.gamaapp.loginactivity.LoginWithMpinActivity;

/**
 * The app's answer to the biometric prompt. 1: a recognised user on LoginWithMpinActivity logs in
 * with the MPIN saved at the last login.
 */
public final class BiometricLoginCallback extends BiometricPrompt.AuthenticationCallback {
    public final int kind;
    public final Object target;

    public BiometricLoginCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAuthenticationSucceeded() {
        // Every kind takes the default branch.
        switch (this.kind) {
            default:
                LoginWithMpinActivity activity = (LoginWithMpinActivity) this.target;
                // The MPIN is read from the "mPin" preference, so this login works only after an
                // earlier login has stored it there.
                activity.loginWithMpin(SessionPrefs.getString(activity, "mPin"));
                return;
        }
    }
}
