/*
 * Handles the server response for a request tied to VerifyOtpFragment. On status "true" it stores
 * the mobile number, unique token and user name in SessionPrefs, opens MainActivity and finishes
 * the host activity. On status "false" it shows a StatusDialog with the server message; any other
 * status does nothing.
 */
package app.login.mpin;

import android.content.Intent;
import android.widget.Toast;

import app.dialogs.StatusDialog;

import com.torvivex.gamaapp.dashbord.MainActivity;

import app.json.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.prefs.SessionPrefs;

public final class LoginSuccessCallback implements Callback {
    public final VerifyOtpFragment fragment;

    public LoginSuccessCallback(VerifyOtpFragment verifyOtpFragment) {
        this.fragment = verifyOtpFragment;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        // A failed request only shows a toast; no loader is held here, so nothing else is cleaned
        // up.
        Toast.makeText(this.fragment.h(), "Request failed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        try {
            // A null body throws NullPointerException here. Malformed JSON or a missing key is
            // rethrown as RuntimeException, which crashes the app on the callback thread.
            JSONObject jsonObject = new JSONObject(((RequestParams) response.body()).toString());
            if (jsonObject.getString("status").equals("true")) {
                SessionPrefs.saveString(this.fragment.h(), "usermobile", jsonObject.getString("mobile"));
                SessionPrefs.saveString(this.fragment.h(), "uniqueToken", jsonObject.getString("unique_token"));
                SessionPrefs.saveString(this.fragment.h(), "userName", jsonObject.getString("user_name"));
                SessionPrefs.saveString(this.fragment.h(), "usermobile", jsonObject.getString("mobile"));
                // The session values are written before MainActivity starts and the current
                // activity finishes, so the dashboard can read them.
                this.fragment.startActivity(new Intent(this.fragment.h(), MainActivity.class));
                this.fragment.h().finish();
            }
            if (jsonObject.getString("status").equals("false")) {
                new StatusDialog(jsonObject.getString("msg"), jsonObject.getString("status")).show(this.fragment.h());
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
