/*
 * Refreshes the wallet balance. When status is the string "true", the returned wallet_amt is saved
 * in SessionPrefs, and the fragment's balance text is then set from SessionPrefs in every parsed
 * case. The other callbacks on this screen read the same key, so they show this saved value too.
 * JSON errors are rethrown unchecked, and failures are ignored.
 */
package app.wallet;

import org.json.JSONException;
import org.json.JSONObject;

import app.json.RequestParams;
import app.prefs.SessionPrefs;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WalletBalanceCallback implements Callback {
    public final AddPointFragment fragment;

    public WalletBalanceCallback(AddPointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        try {
            final JSONObject responseObject = new JSONObject(((RequestParams)response.body()).toString());
            if (responseObject.getString("status").equals("true")) {
                final String amount = responseObject.getString("wallet_amt");
                // Saved before display so the text below shows the new value. If status is not
                // "true", the amount saved earlier is shown.
                SessionPrefs.putString(fragment.h(), "wallet_amt", amount);
            }
            fragment.walletText.setText(SessionPrefs.getString(fragment.h(), "wallet_amt"));
        }
        catch (JSONException error) {
            throw new RuntimeException(error);
        }
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
    }


}
