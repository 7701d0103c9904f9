/*
 * Reads the deposit-info response for AddPointFragment. When status is true it stores the how-to
 * video link and shows the how-to button, and whenever the body parses it shows the balance from
 * SessionPrefs. A null body goes to onFailure, which does nothing, so the screen keeps its earlier
 * state.
 */
package app.wallet;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import app.json.RequestParams;
import app.prefs.SessionPrefs;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DepositInfoCallback implements Callback {
    public final AddPointFragment fragment;

    public DepositInfoCallback(AddPointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (response.body() == null) {
            onFailure(call, null);
            return;
        }
        try {
            final JSONObject responseObject = new JSONObject(((RequestParams)response.body()).toString());

            // Read with getBoolean, which in org.json accepts a JSON boolean or the strings "true"
            // and "false". The other callbacks here compare the status as a string instead.
            if (responseObject.getBoolean("status")) {
                fragment.videoLink = responseObject.getString("video_link").toString();
                fragment.howToButton.setVisibility(View.VISIBLE);
            }

            // Runs whatever the status was, but only when the body parsed and held the keys read
            // above.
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
