/*
 * Sends the two registration requests from a button. Kind 1 checks the MPIN field of
 * EnterNewMpinFragment, then asks the backend to send an OTP to the mobile in first, passing both
 * values on to VerifyOtpCallback. Any other kind reads the OTP from VerifyOtpFragment and calls
 * registerUser. Both kinds start from the same base parameters (env_type, and app_key from
 * SessionPrefs) and return at once; the outcome arrives in the enqueued callback.
 */
package actions;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.core.LoadingDialog;
import app.json.RequestParams;
import app.login.mpin.EnterNewMpinFragment;
import app.login.mpin.LoginSuccessCallback;
import app.login.mpin.VerifyOtpCallback;
import app.login.mpin.VerifyOtpFragment;
import app.network.ApiHolder;
import app.prefs.SessionPrefs;

import com.torvivex.gamaapp.R;

import validation.InputValidator;

/**
 * The registration steps' next buttons. 1: EnterNewMpinFragment (first: the mobile, second: the
 * user name) asks for an OTP; 2: VerifyOtpFragment (first: the user name, second: the MPIN)
 * checks the OTP and registers.
 */
public final class SubmitClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final String first;
    public final String second;
    public final int kind;

    public SubmitClickListener(Fragment fragment, String first, String second, int kind) {
        this.fragment = fragment;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1: {
                EnterNewMpinFragment fragment = (EnterNewMpinFragment) this.fragment;
                // The MPIN is trimmed before its length is checked, so "12 3" passes with 4
                // characters but "123 " fails with 3. A failure shows the error and sends nothing.
                if (fragment.mpinInput.getText().toString().trim().length() < 4) {
                    fragment.mpinInput.setError(fragment.getString(R.string.editotpmsg));
                    return;
                }
                // Kind 23 is the progress dialog, which can't be cancelled; it is handed to
                // VerifyOtpCallback with the request, since nothing in this method closes it.
                LoadingDialog loader = new LoadingDialog(23, null);
                loader.show(fragment.h());
                RequestParams params = InputValidator.create("env_type", "Prod");
                params.put("app_key", SessionPrefs.getString(fragment.h(), "appKey"));
                params.put("mobile", this.first);
                ApiHolder.getInstance().api.sendOtp(params).enqueue(new VerifyOtpCallback(fragment, loader, this.first, this.second));
                return;
            }
            default: {
                VerifyOtpFragment fragment = (VerifyOtpFragment) this.fragment;
                // InputValidator.textEquals decides whether the OTP field is rejected; when it is,
                // the field shows an error and no request goes out.
                if (InputValidator.textEquals(fragment.otpInput, "")) {
                    fragment.otpInput.setError(fragment.getString(R.string.invalid_otp));
                    return;
                }
                RequestParams params = InputValidator.create("env_type", "Prod");
                params.put("app_key", SessionPrefs.getString(fragment.h(), "appKey"));
                params.put("device_id", "devideid");
                // The mobile comes from the OTP screen itself; here first and second carry the
                // user name and the MPIN.
                params.put("mobile", fragment.mobile);
                params.put("user_name", this.first);
                params.put("mpin", this.second);
                params.put("otp", fragment.otpInput.getText().toString().trim());
                ApiHolder.getInstance().api.registerUser(params).enqueue(new LoginSuccessCallback(fragment));
                return;
            }
        }
    }
}
