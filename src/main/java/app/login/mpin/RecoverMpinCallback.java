/*
 * Handles both requests that RecoverMpinLogin sends, telling them apart by kind. The loader is
 * dismissed on every outcome, and then the body is read as RequestParams into JSON. Only status
 * "true" reaches the kind's branch; every other status shows the server's msg in a StatusDialog,
 * for either kind.
 */
package app.login.mpin;

import android.content.Intent;

import app.dialogs.StatusDialog;

import app.core.LoadingDialog;
import app.json.RequestParams;
import app.prefs.SessionPrefs;

import com.torvivex.gamaapp.dashbord.MainActivity;
import com.torvivex.gamaapp.loginactivity.RecoverMpinLogin;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * RecoverMpinLogin's replies. 0: a resent OTP replaces the one held; 1: the new MPIN is set, the
 * session is saved and the dashboard opens.
 */
public final class RecoverMpinCallback implements Callback {
    public final RecoverMpinLogin activity;
    public final LoadingDialog loader;
    public final String mpin;
    /**
     * 0 is the OTP resend; any other value is handled as the set-MPIN request.
     */
    public final int kind;

    public RecoverMpinCallback(RecoverMpinLogin activity, LoadingDialog loader, String mpin, int kind) {
        this.activity = activity;
        this.loader = loader;
        this.mpin = mpin;
        this.kind = kind;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        this.loader.dismiss();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        this.loader.dismiss();
        RecoverMpinLogin activity = this.activity;
        try {
            JSONObject jsonObject = new JSONObject(((RequestParams) response.body()).toString());
            if (jsonObject.getString("status").equals("true")) {
                switch (this.kind) {
                    case 0:
                        // A successful resend reads nothing from the reply and shows nothing;
                        // returning here skips the dialog below.
                        return;
                    default:
                        // If a key is missing, getString throws after the earlier saves have been
                        // made, so only part of the session is written. For example, a missing
                        // unique_token leaves only usermobile saved.
                        SessionPrefs.saveString(activity, "usermobile", jsonObject.getString("mobile"));
                        SessionPrefs.saveString(activity, "uniqueToken", jsonObject.getString("unique_token"));
                        SessionPrefs.saveString(activity, "userName", jsonObject.getString("user_name"));
                        // The saved MPIN is the one the user entered, not a value taken from the
                        // reply.
                        SessionPrefs.saveString(activity, "mPin", this.mpin);
                        activity.startActivity(new Intent(activity, MainActivity.class));
                        activity.finish();
                        return;
                }
            }
            StatusDialog dialog = new StatusDialog(jsonObject.getString("msg"), jsonObject.getString("status"));
            dialog.show(activity);
            dialog.g = new LoadingDialog(this, 16, dialog);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
