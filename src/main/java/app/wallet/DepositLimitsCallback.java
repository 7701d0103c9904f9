/*
 * Sets the deposit limits on AddPointFragment from min_amt and max_amt, which DepositClickListener
 * checks before any payment starts, then shows the balance from SessionPrefs. A null body goes to
 * the empty onFailure and leaves the limits unchanged.
 */
package app.wallet;

import org.json.JSONException;
import org.json.JSONObject;

import app.json.RequestParams;
import app.prefs.SessionPrefs;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DepositLimitsCallback implements Callback {
    public final AddPointFragment fragment;

    public DepositLimitsCallback(AddPointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        AddPointFragment fragment = this.fragment;
        if (response.body() == null) {
            onFailure(call, null);
            return;
        }
        try {
            final JSONObject apiResponse = new JSONObject(((RequestParams)response.body()).toString());
            // get(...).toString() followed by parseInt accepts the value as a JSON number or a
            // numeric string, so 500 and "500" both give 500. "500.0" throws
            // NumberFormatException, which the JSONException handler does not catch.
            fragment.minAmount = Integer.parseInt(apiResponse.get("min_amt").toString());
            fragment.maxAmount = Integer.parseInt(apiResponse.get("max_amt").toString());
        }
        catch (JSONException error) {
            throw new RuntimeException(error);
        }
        // After the try, so the balance text is set only when both limits parsed.
        fragment.walletText.setText(SessionPrefs.getString(fragment.h(), "wallet_amt"));
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
    }


}
