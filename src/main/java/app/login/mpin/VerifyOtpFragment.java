/*
 * Shows the OTP entry screen. It reads the mobile number, user name and MPIN from the fragment
 * arguments, displays the number and starts a four-minute resend countdown. The next button goes
 * to a SubmitClickListener of kind 2 with the user name and MPIN, and the resend layout goes to a
 * ClickHandler of kind 18. ResendTimer kind 0 writes millisLeft and timerRunning back into this
 * fragment and calls updateTimerText, so those fields are public.
 */
package app.login.mpin;

import actions.SubmitClickListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.torvivex.gamaapp.R;

import handlers.ClickHandler;

public class VerifyOtpFragment extends Fragment {
    /**
     * Guards startResendTimer against running two timers at once; ResendTimer.onFinish sets it
     * back to false.
     */
    public boolean timerRunning = false;
    public long millisLeft;
    public String mobile;

    public EditText otpInput;
    public AppCompatButton nextButton;
    public TextView mobileText, timerText;
    public LinearLayout resendLayout;

    /**
     * Splits the remaining milliseconds into whole minutes and seconds. For example, 239000 ms is
     * 239 s, which gives "03:59", and 240000 gives "04:00". timerText must already be set, so this
     * works only after onCreateView.
     */
    public static void updateTimerText(VerifyOtpFragment fragment) {
        int minutes = (int) (fragment.millisLeft / 1000) / 60;
        int seconds = (int) (fragment.millisLeft / 1000) % 60;
        String timeLeft = String.format("%02d:%02d", minutes, seconds);
        fragment.timerText.setText(timeLeft);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.enterverifyotpregistration, container, false);

        otpInput = view.findViewById(R.id.edit_entermpin);
        nextButton = view.findViewById(R.id.nextmobile);
        mobileText = view.findViewById(R.id.textnumber);
        timerText = view.findViewById(R.id.texttimer);
        resendLayout = view.findViewById(R.id.lay_resend_otp);

        // The arguments bundle is required; VerifyOtpCallback supplies these three keys when it
        // creates this fragment.
        mobile = getArguments().getString("mobile");
        String userName = getArguments().getString("user_name");
        String mpin = getArguments().getString("mpin");

        mobileText.setText(mobile);

        startResendTimer();

        nextButton.setOnClickListener(new SubmitClickListener(this, userName, mpin, 2));

        resendLayout.setOnClickListener(new ClickHandler(18, this));

        return view;
    }

    /**
     * The resend layout is disabled on every call, even when a timer is already running. In that
     * case it stays disabled until the current timer's onFinish enables it again.
     */
    public final void startResendTimer() {
        resendLayout.setClickable(false);
        resendLayout.setFocusable(false);
        resendLayout.setEnabled(false);

        if (!timerRunning) {
            timerRunning = true;
            // 240000 ms is four minutes, counted down in the one-second ticks that ResendTimer
            // uses.
            millisLeft = 240000;
            new ResendTimer(this, millisLeft, 0).start();
        }
    }
}
