/*
 * Handles the withdraw request sent from WithdrawFragment, and dismisses the loader first. Any
 * reply then shows the server's msg in a StatusDialog. Only the object attached to the dialog
 * afterwards differs between status "true" and any other status. A network failure just hides the
 * loader, with no message.
 */
package app.wallet;

import app.dialogs.StatusDialog;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.ButtonAction;
import app.core.LoadingDialog;
import app.core.PoolHolder;
import app.json.RequestParams;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WithdrawRequestCallback implements Callback {
    public final LoadingDialog dialog;
    public final WithdrawFragment fragment;
    public WithdrawRequestCallback(WithdrawFragment fragment, LoadingDialog loadingDialog) {
        this.fragment = fragment;
        this.dialog = loadingDialog;

    }

    @Override
    public final void onResponse(Call call, Response response) {
        dialog.dismiss();

        try {
            // A body that is not JSON, or a missing msg or status, throws JSONException, which is
            // rethrown unchecked.
            JSONObject responseObject = new JSONObject(((RequestParams)response.body()).toString());
            // Only the exact text "true" counts as success; "false" or any other value takes the
            // else branch.
            if (responseObject.getString("status").equals("true")) {

                StatusDialog alt = new StatusDialog(responseObject.getString("msg"),responseObject.getString("status"));
                alt.show(this.fragment.h());
                alt.g = new PoolHolder(this, alt, 21);
            } else {
                StatusDialog alt = new StatusDialog(responseObject.getString("msg"),responseObject.getString("status"));
                alt.show(this.fragment.h());
                alt.g = new ButtonAction(this, alt, 26);
            }
        }
        catch (JSONException error) {
            throw new RuntimeException(error);
        }
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        dialog.dismiss();
    }


}
