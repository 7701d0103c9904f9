/*
 * Receives the server's reply to the forgotten-MPIN request sent from LoginWithMpinActivity. The
 * body is read as RequestParams and turned into JSON. Its status string then picks the outcome:
 * "true" carries the mobile number on to RecoverMpinLogin, and "false" shows the server's msg in a
 * StatusDialog.
 */
package app.login.mpin;

import android.content.Intent;

import app.dialogs.StatusDialog;

import app.core.LoadingDialog;
import app.json.RequestParams;

import com.torvivex.gamaapp.loginactivity.LoginWithMpinActivity;
import com.torvivex.gamaapp.loginactivity.RecoverMpinLogin;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The OTP for a forgotten MPIN: opens the recovery screen with it.
 */
public final class MobileRequestCallback implements Callback {
    public final LoadingDialog loader;
    public final LoginWithMpinActivity activity;
    public final String mobile;

    public MobileRequestCallback(LoadingDialog loader, LoginWithMpinActivity activity, String mobile) {
        this.loader = loader;
        this.activity = activity;
        this.mobile = mobile;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        // A network failure only hides the loader. No message is shown, and the login screen stays
        // as it was.
        this.loader.dismiss();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        this.loader.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(((RequestParams) response.body()).toString());
            // Status is compared as text, so a value other than "true" or "false" takes neither
            // branch and nothing is shown.
            if (jsonObject.getString("status").equals("true")) {
                Intent intent = new Intent(this.activity, RecoverMpinLogin.class);
                intent.putExtra("mobile", this.mobile);
                this.activity.startActivity(intent);
                // Finishing takes the login screen off the stack, so pressing back on the recovery
                // screen does not return to it.
                this.activity.finish();
            }
            if (jsonObject.getString("status").equals("false")) {
                StatusDialog dialog = new StatusDialog(jsonObject.getString("msg"), jsonObject.getString("status"));
                dialog.show(this.activity);
                dialog.g = new LoadingDialog(this, 16, dialog);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
