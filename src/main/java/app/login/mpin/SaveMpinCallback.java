/*
 * Handles the response to an MPIN change sent from ChangeMpinFragment. A missing body is treated
 * like a failure, which dismisses the loader and shows a toast. Otherwise the loader is dismissed,
 * the new MPIN is saved locally on status "true", and a StatusDialog with the server's msg and
 * status is shown with a PoolHolder of kind 15 attached.
 */
package app.login.mpin;

import android.widget.Toast;

import app.dialogs.StatusDialog;

import app.core.LoadingDialog;
import app.core.PoolHolder;

import app.json.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.prefs.SessionPrefs;

public final class SaveMpinCallback implements Callback {
    public final ChangeMpinFragment fragment;
    public final LoadingDialog loader;
    public final String mpin;

    public SaveMpinCallback(ChangeMpinFragment fragment, LoadingDialog loader, String mpin) {
        this.fragment = fragment;
        this.loader = loader;
        this.mpin = mpin;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        this.loader.dismiss();
        Toast.makeText(this.fragment.h(), "Request failed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (response.body() == null) {
            // onFailure never reads the throwable, so passing null here only causes the dismiss
            // and the toast.
            onFailure(call, null);
            return;
        }
        this.loader.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(((RequestParams) response.body()).toString());
            if (jsonObject.getString("status").equals("true")) {
                // The local MPIN changes only on success, but the dialog appears whatever the
                // status is.
                SessionPrefs.saveString(this.fragment.h(), "mPin", this.mpin);
            }
            final StatusDialog dialog = new StatusDialog(jsonObject.getString("msg").toString(), jsonObject.getString("status"));
            dialog.show(this.fragment.h());
            // The PoolHolder holding this callback and the dialog is attached after show has been
            // called.
            dialog.g = new PoolHolder(this, dialog, 15);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
