/*
 * Handles the response to a mobile-number check made from LoginActivity, in two modes chosen by
 * which constructor is used. In mode 0, a registered number (status "true") opens a PopupDialog
 * with a PoolHolder listener, and an unknown number opens UserNameActivity with the mobile number.
 * In mode 1, success opens RecoverMpinLogin with the mobile number and finishes the login
 * activity. Both modes dismiss the shared LoadingDialog, and a failed request does nothing else.
 */
package app.login.mpin;

import android.content.Intent;

import app.core.LoadingDialog;
import app.core.PoolHolder;
import core.PopupDialog;

import com.torvivex.gamaapp.loginactivity.LoginActivity;
import com.torvivex.gamaapp.loginactivity.RecoverMpinLogin;
import com.torvivex.gamaapp.loginactivity.UserNameActivity;

import app.json.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MobileCheckCallback implements Callback {
    // 0: mobile lookup at login, 1: MPIN recovery OTP request
    public final int kind;
    public final LoginActivity activity;
    public final String mobile;
    public final LoadingDialog loader;

    /**
     * The argument order decides the mode: (activity, mobile, loader) gives kind 0, and (activity,
     * loader, mobile) gives kind 1. Swapping the last two arguments switches the behaviour.
     */
    public MobileCheckCallback(LoginActivity loginActivity, String mobile, LoadingDialog loader) {
        this.kind = 0;
        this.activity = loginActivity;
        this.mobile = mobile;
        this.loader = loader;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        LoadingDialog loader = this.loader;
        // Both branches do the same thing: the loader is dismissed and the user gets no message
        // about the failure.
        switch (this.kind) {
            case 0:
                loader.dismiss();
                return;
            default:
                loader.dismiss();
                return;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (this.kind) {
            case 0:
                try {
                    JSONObject jsonObject = new JSONObject(((RequestParams) response.body()).toString());
                    if (jsonObject.getString("status").equals("true")) {
                        final PopupDialog dialog = new PopupDialog(15);
                        // The listener is given this callback and the dialog itself, and it is set
                        // before show is called.
                        dialog.listener = new PoolHolder(this, dialog, 16);
                        dialog.show(this.activity);
                    }
                    if (jsonObject.getString("status").equals("false")) {
                        Intent intent = new Intent(this.activity, UserNameActivity.class);
                        intent.putExtra("mobile", this.mobile);
                        this.activity.startActivity(intent);
                    }
                } catch (JSONException e) {
                    // In kind 0 a JSON error escapes before the dismiss below, so the loader is
                    // not closed by this path.
                    throw new RuntimeException(e);
                }
                this.loader.dismiss();
                return;
            default:
                // Kind 1 dismisses the loader before parsing, so it closes even if parsing throws.
                // Any status other than "true" ends with no further action.
                this.loader.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(((RequestParams) response.body()).toString());
                    if (jsonObject.getString("status").equals("true")) {
                        Intent intent = new Intent(this.activity, RecoverMpinLogin.class);
                        intent.putExtra("mobile", this.mobile);
                        this.activity.startActivity(intent);
                        this.activity.finish();
                    }
                    return;
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
        }
    }

    public MobileCheckCallback(LoginActivity loginActivity, LoadingDialog loader, String mobile) {
        this.kind = 1;
        this.activity = loginActivity;
        this.loader = loader;
        this.mobile = mobile;
    }
}
