/*
 * Fills the withdraw screen from the withdrawal-info reply. When the status is "true" it caches
 * the wallet amount. It then shows the withdrawal time window, stores the minimum and maximum
 * withdrawal on the fragment for the withdrawal dialog, and displays the cached wallet amount.
 */
package app.wallet;

import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.LoadingDialog;
import app.prefs.SessionPrefs;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WithdrawInfoCallback implements Callback {
    public final WithdrawFragment fragment;
    public final LoadingDialog progressHandle;

    public WithdrawInfoCallback(WithdrawFragment fragment, LoadingDialog progressHandle) {
        this.fragment = fragment;
        this.progressHandle = progressHandle;
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        this.progressHandle.dismiss();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        this.progressHandle.dismiss();
        // A reply without a body is routed to onFailure, which dismisses the dialog again.
        if (response.body() == null) {
            onFailure(call, null);
            return;
        }
        JSONException e;
        WithdrawFragment fragment;
        try {
            JSONObject json = new JSONObject(((app.json.RequestParams) response.body()).toString());
            boolean isSuccess = json.getString("status").equals("true");
            fragment = this.fragment;

            if (isSuccess) {
                SessionPrefs.putString(fragment.h(), "wallet_amt", json.getString(
                        "wallet_amt"));
            }

            TextView txt_message = fragment.timeText;
            // The window and limits are read whatever the status; a missing key throws
            // JSONException, which is taken as a failure.
            txt_message.setText(json.getString("withdraw_open_time").toString() + " ~ " +
                    json.getString("withdraw_close_time").toString());

            // The limits must be integer strings; a non-numeric value throws
            // NumberFormatException, which the JSONException catch does not cover.
            fragment.minWithdrawal = Integer.parseInt(json.getString("min_withdrawal"));
            fragment.maxWithdrawal = Integer.parseInt(json.getString("max_withdrawal"));

            TextView wallet = fragment.walletText;
            // The amount is read back from preferences, so a non-true status still shows the
            // amount cached earlier.
            wallet.setText(SessionPrefs.getString(fragment.h(), "wallet_amt"));

        } catch (JSONException we) {
            e = we;

            // A parse error or missing key ends like a network failure: the dialog is dismissed,
            // and any field set before the error keeps its new value.
            onFailure(call, e);
        }
    }
}
