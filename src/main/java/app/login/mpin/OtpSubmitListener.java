/*
 * Handles clicks on LoginWithMpinActivity. Kind 0 checks the MPIN field and, if it is valid, calls
 * the activity's loginWithMpin. Any other kind reads the stored mobile number, shows a
 * LoadingDialog and sends a checkMobile request whose MobileRequestCallback is given that loader,
 * the activity and the number.
 */
package app.login.mpin;

import android.view.View;

import app.network.ApiHolder;

import app.core.LoadingDialog;

import com.torvivex.gamaapp.R;
import com.torvivex.gamaapp.loginactivity.LoginWithMpinActivity;

import app.json.RequestParams;

import app.prefs.SessionPrefs;

import validation.InputValidator;

public final class OtpSubmitListener implements View.OnClickListener {
    public final int kind;
    public final LoginWithMpinActivity activity;

    public OtpSubmitListener(LoginWithMpinActivity loginWithMpinActivity, int kind) {
        this.kind = kind;
        this.activity = loginWithMpinActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The first two tests both catch an empty field, and the length test rejects
                // anything shorter than four characters. For example, "123" gets the error
                // message, while "1234" goes on to loginWithMpin.
                if (this.activity.mpinInput.getText().toString().equals("") || this.activity.mpinInput.getText().toString().isEmpty() || this.activity.mpinInput.getText().toString().length() < 4) {
                    this.activity.mpinInput.setError(this.activity.getResources().getString(R.string.editotpmsg));
                    return;
                } else {
                    this.activity.loginWithMpin(this.activity.mpinInput.getText().toString());
                    return;
                }
            default:
                String mobile = SessionPrefs.getString(this.activity, "usermobile");
                // The loader is shown before the request is queued, and the callback receives it
                // so it can be dismissed when the response arrives.
                final LoadingDialog loader = new LoadingDialog(23, null);
                loader.show(this.activity);
                // The request carries a fixed environment value, the stored app key, a fixed
                // device_id literal and the stored mobile number.
                RequestParams params = InputValidator.create("env_type", "Prod");
                params.put("app_key", SessionPrefs.getString(this.activity, "appKey"));
                params.put("device_id", "devideid");
                params.put("mobile", mobile);
                ApiHolder.getInstance().api.checkMobile(params).enqueue(new MobileRequestCallback(loader, this.activity, mobile));
                return;
        }
    }
}
