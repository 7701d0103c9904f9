/*
 * Counts down in one-second ticks to drive the OTP resend countdown on either a VerifyOtpFragment
 * (kind 0) or a RecoverMpinLogin (any other kind). Each tick writes the remaining time into the
 * target's millisLeft and calls that class's static updateTimerText. On finish it clears
 * timerRunning, refreshes the text and makes the resend layout clickable, focusable and enabled
 * again. Both target classes must expose the same public fields for this to work.
 */
package app.login.mpin;

import android.os.CountDownTimer;

import com.torvivex.gamaapp.loginactivity.RecoverMpinLogin;

public final class ResendTimer extends CountDownTimer {
    // 0: drives a VerifyOtpFragment, otherwise a RecoverMpinLogin
    public final int kind;
    public final Object target;

    /**
     * millis is the total duration and the interval is fixed at 1000 ms. For example, 240000 gives
     * about 240 ticks over four minutes.
     */
    public ResendTimer(Object target, long millis, int kind) {
        super(millis, 1000L);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFinish() {
        switch (this.kind) {
            case 0:
                VerifyOtpFragment verifyOtpFragment = (VerifyOtpFragment) this.target;
                // Clearing the flag lets a later startResendTimer call start a fresh countdown.
                verifyOtpFragment.timerRunning = false;
                VerifyOtpFragment.updateTimerText(verifyOtpFragment);
                verifyOtpFragment.resendLayout.setClickable(true);
                verifyOtpFragment.resendLayout.setFocusable(true);
                verifyOtpFragment.resendLayout.setEnabled(true);
                return;
            default:
                RecoverMpinLogin recoverMpinLogin = (RecoverMpinLogin) this.target;
                recoverMpinLogin.timerRunning = false;
                RecoverMpinLogin.updateTimerText(recoverMpinLogin);
                recoverMpinLogin.resendLayout.setClickable(true);
                recoverMpinLogin.resendLayout.setFocusable(true);
                recoverMpinLogin.resendLayout.setEnabled(true);
                return;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (this.kind) {
            case 0:
                VerifyOtpFragment verifyOtpFragment = (VerifyOtpFragment) this.target;
                // onTick always writes millisLeft before updateTimerText reads it, so the label
                // shows the value from this tick.
                verifyOtpFragment.millisLeft = millisUntilFinished;
                VerifyOtpFragment.updateTimerText(verifyOtpFragment);
                return;
            default:
                RecoverMpinLogin recoverMpinLogin = (RecoverMpinLogin) this.target;
                recoverMpinLogin.millisLeft = millisUntilFinished;
                RecoverMpinLogin.updateTimerText(recoverMpinLogin);
                return;
        }
    }
}
