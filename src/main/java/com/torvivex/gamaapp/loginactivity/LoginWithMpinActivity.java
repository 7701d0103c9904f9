/*
 * Logs a stored user in by MPIN. The login button and the forgot-MPIN text share OtpSubmitListener
 * with tags 0 and 1, and the biometric button uses ActionClickListener. loginWithMpin combines the
 * session values saved in SessionPrefs with the typed MPIN, enqueues checkSecurityPin and leaves
 * the reply to a MpinLoginCallback that holds the loader, this screen and the MPIN.
 */
package com.torvivex.gamaapp.loginactivity;

import android.os.Bundle;
import android.widget.EditText;

import androidx.biometric.BiometricPrompt;

import app.core.LoadingDialog;
import app.json.RequestParams;
import app.login.mpin.ActionClickListener;
import app.login.mpin.MpinLoginCallback;
import app.login.mpin.OtpSubmitListener;
import app.network.ApiHolder;
import app.prefs.SessionPrefs;

import com.torvivex.gamaapp.R;
import com.torvivex.gamaapp.utils.BaseActivity;

import validation.InputValidator;

/**
 * A saved session logs in with its MPIN or the biometric prompt; a forgotten MPIN gets an OTP.
 */
public final class LoginWithMpinActivity extends BaseActivity {
    public EditText mpinInput;
    /**
     * Never assigned in this class, so it stays null until other code sets it.
     */
    public BiometricPrompt biometricPrompt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_with_mpin);
        this.mpinInput = findViewById(R.id.editmpin);
        findViewById(R.id.btnlogin).setOnClickListener(new OtpSubmitListener(this, 0));
        findViewById(R.id.textforgotmpin).setOnClickListener(new OtpSubmitListener(this, 1));
        findViewById(R.id.btnbiometric).setOnClickListener(new ActionClickListener(0, this));
    }

    public final void loginWithMpin(String mpin) {
        LoadingDialog loader = new LoadingDialog(23, null);
        loader.show(this);
        // The app key, token and mobile are read from SessionPrefs at call time, so each attempt
        // uses whatever the last session saved.
        RequestParams params = InputValidator.create("env_type", "Prod");
        params.put("app_key", SessionPrefs.getString(this, "appKey"));
        params.put("unique_token", SessionPrefs.getString(this, "uniqueToken"));
        params.put("mobile", SessionPrefs.getString(this, "usermobile"));
        params.put("mpin", mpin);
        // The MPIN goes to the callback as well, so the reply can be handled with the value sent
        // rather than a fresh read of mpinInput.
        ApiHolder.getInstance().api.checkSecurityPin(params).enqueue(new MpinLoginCallback(loader, this, mpin));
    }
}
