/*
 * Stores the user's bank verification and active-banking values on WithdrawFragment when the
 * status response reports success. Only the first element of the result array is used, and both
 * values are kept as strings. Nothing on screen changes here. If the status is not "true", or the
 * call fails, the fields keep their empty-string defaults.
 */
package app.wallet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.json.RequestParams;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BankingStatusCallback implements Callback {
    public final WithdrawFragment fragment;

    public BankingStatusCallback(WithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Call call, Response response) {

        WithdrawFragment fragment = this.fragment;
        JSONObject res = null;
        try {
            res = new JSONObject(((RequestParams)response.body()).toString());
            // Status is compared as the string "true", so a JSON boolean true turns into "true"
            // through getString and also matches.
            if (res.getString("status").equals("true")) {
                final JSONArray resultArray = res.getJSONArray("result");
                // An empty result array makes getJSONObject(0) throw, and the catch rethrows that
                // as a RuntimeException.
                JSONObject data = resultArray.getJSONObject(0);
                fragment.verificationStatus = data.getString("verifivation_status");
                fragment.activeBanking = data.getString("active_banking");
            }
        }
        catch (JSONException error) {
            throw new RuntimeException(error);
        }
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {

    }


}
