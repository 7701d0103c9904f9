/*
 * Recovers an MPIN for the mobile number passed in the intent. It shows that number, starts a
 * four-minute resend countdown and wires submit and resend to ClickHandler tags 2 and 3.
 * ResendTimer counts millisLeft down and updateTimerText renders it. timerRunning stops a second
 * countdown from starting while one is already running.
 */
package com.torvivex.gamaapp.loginactivity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.login.mpin.ResendTimer;

import com.torvivex.gamaapp.R;
import com.torvivex.gamaapp.utils.BaseActivity;

import handlers.ClickHandler;

/**
 * MPIN recovery: the OTP sent to the mobile, with a resend after the timer, and the new MPIN.
 */
public final class RecoverMpinLogin extends BaseActivity {
    /**
     * Cleared nowhere in this class; while it is true, startResendTimer only disables the resend
     * row.
     */
    public boolean timerRunning = false;
    public long millisLeft;
    public String mobile;

    public EditText otpInput;
    public EditText mpinInput;
    public Button submitButton;
    public TextView mobileText, timerText;
    public LinearLayout resendLayout;

    public static void updateTimerText(RecoverMpinLogin activity) {
        // Whole seconds are taken before splitting, so 125400 ms becomes 125 s and is shown as
        // 02:05; any part of a second is dropped.
        int minutes = (int) (activity.millisLeft / 1000) / 60;
        int seconds = (int) (activity.millisLeft / 1000) % 60;
        activity.timerText.setText(String.format("%02d:%02d", minutes, seconds));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recover_mpin);
        this.mobile = getIntent().getStringExtra("mobile");
        this.otpInput = findViewById(R.id.editotp);
        this.mpinInput = findViewById(R.id.editnewmpin);
        this.submitButton = findViewById(R.id.btnsubmit);
        this.mobileText = findViewById(R.id.textnumber);
        this.timerText = findViewById(R.id.texttimer);
        this.resendLayout = findViewById(R.id.lay_resend_otp);
        this.mobileText.setText(this.mobile);
        startResendTimer();
        this.submitButton.setOnClickListener(new ClickHandler(2, this));
        this.resendLayout.setOnClickListener(new ClickHandler(3, this));
    }

    public final void startResendTimer() {
        // The row is disabled on every call, even when a countdown is already running and no new
        // timer starts.
        this.resendLayout.setClickable(false);
        this.resendLayout.setFocusable(false);
        this.resendLayout.setEnabled(false);
        if (!this.timerRunning) {
            this.timerRunning = true;
            // 240000 ms is four minutes, shown as 04:00 at the start.
            this.millisLeft = 240000;
            new ResendTimer(this, this.millisLeft, 1).start();
        }
    }
}
