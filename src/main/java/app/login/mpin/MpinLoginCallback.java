/*
 * Handles the response to an MPIN login sent from LoginWithMpinActivity. On status "true" it saves
 * the MPIN the user typed under "mPin", opens MainActivity and finishes the login screen. On
 * status "false" it shows an invalid-MPIN StatusDialog and attaches a ButtonAction of kind 17. The
 * loader is dismissed on both failure and normal completion.
 */
package app.login.mpin;

import android.content.Intent;

import app.dialogs.StatusDialog;

import app.core.ButtonAction;
import app.core.LoadingDialog;

import com.torvivex.gamaapp.R;
import com.torvivex.gamaapp.dashbord.MainActivity;
import com.torvivex.gamaapp.loginactivity.LoginWithMpinActivity;

import app.json.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.prefs.SessionPrefs;

public final class MpinLoginCallback implements Callback {
    public final LoginWithMpinActivity activity;
    public final String mpin;
    public final LoadingDialog loader;

    public MpinLoginCallback(LoadingDialog loader, LoginWithMpinActivity loginWithMpinActivity, String mpin) {
        this.activity = loginWithMpinActivity;
        this.mpin = mpin;
        this.loader = loader;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        this.loader.dismiss();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        try {
            JSONObject jsonObject = new JSONObject(((RequestParams) response.body()).toString());
            if (jsonObject.getString("status").equals("true")) {
                // The MPIN is stored locally only after the server accepts it.
                SessionPrefs.saveString(this.activity, "mPin", this.mpin);
                this.activity.startActivity(new Intent(this.activity, MainActivity.class));
                this.activity.finish();
            }
            if (jsonObject.getString("status").equals("false")) {
                // The message comes from a local string resource, not from the server's msg field,
                // while the server status is still passed to the dialog.
                final StatusDialog dialog = new StatusDialog(this.activity.getString(R.string.invalid_mpin), jsonObject.getString("status"));
                dialog.show(this.activity);
                // The ButtonAction holding this callback and the dialog is assigned after show has
                // been called.
                dialog.g = new ButtonAction(this, dialog, 17);
            }
        } catch (JSONException e) {
            // A JSON error leaves through here before the dismiss below, so the loader stays on
            // screen.
            throw new RuntimeException(e);
        }
        this.loader.dismiss();
    }
}
