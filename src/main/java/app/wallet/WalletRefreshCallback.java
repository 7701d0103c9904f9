/*
 * Handles the reply to a manual add-points request from AddPointFragment. Success clears the
 * amount field and starts a balance refresh. Every parsed reply is shown as a StatusDialog with
 * the server's msg and status before the add button is enabled again.
 */
package app.wallet;

import app.dialogs.StatusDialog;

import app.core.ButtonAction;
import app.core.LoadingDialog;

import app.json.RequestParams;

import app.prefs.SessionPrefs;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WalletRefreshCallback implements Callback {
    public final AddPointFragment fragment;
    public final LoadingDialog loader;

    public WalletRefreshCallback(AddPointFragment fragment, LoadingDialog loader) {
        this.fragment = fragment;
        this.loader = loader;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        loader.dismiss();
        fragment.addPointButton.setEnabled(true);
    }

    @Override
    public void onResponse(Call call, Response response) {
        loader.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(((RequestParams) response.body()).toString());
            if (jsonObject.getString("status").equals("true")) {
                fragment.amountInput.setText("");
                fragment.refreshWallet();
            }
            StatusDialog dialog =  new StatusDialog(
                    jsonObject.getString("msg"),
                    jsonObject.getString("status"));
            dialog.show(fragment.h());
            dialog.g = new ButtonAction(this, dialog, 20);

            // Reads the cached wallet amount now; refreshWallet above only enqueued its request,
            // so this shows the value stored before that response arrives.
            fragment.walletText.setText(SessionPrefs.getValue(fragment.h(), "wallet_amt"));
            fragment.addPointButton.setEnabled(true);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
