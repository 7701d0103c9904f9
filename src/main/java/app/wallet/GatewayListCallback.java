/*
 * Applies the server's payment-gateway list to AddPointFragment. Each Imbpay or Razorpay entry's
 * status shows or hides its button, and an enabled gateway's key, secret and success URL are
 * copied into static PaymentConfig fields that DepositClickListener reads when it creates an
 * order. Each loop pass also applies the showAddButton value from BankListCallback again.
 * Afterwards the balance text is set, JSON errors are rethrown unchecked, and failures are
 * ignored.
 */
package app.wallet;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.json.RequestParams;
import app.config.PaymentConfig;
import app.prefs.SessionPrefs;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class GatewayListCallback implements Callback {
    public final AddPointFragment fragment;

    public GatewayListCallback(AddPointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        JSONObject apiResponse = null;
        try {
            apiResponse = new JSONObject(((RequestParams)response.body()).toString());
            // The status is read, but the gateway list is handled whatever its value.
            apiResponse.getString("status");
            final JSONArray gItems = apiResponse.getJSONArray("paymentGateway_details");
            int i = 0;
            int gs = gItems.length();

            for (;i < gs; i++) {
                final JSONObject item = gItems.getJSONObject(i);
                // Names are matched case-sensitively; an entry with any other name only applies
                // the add-button visibility below.
                final String gName = item.getString("gateway_name");
                final AddPointFragment fragment = this.fragment;
                if (gName.equals("Imbpay")) {
                    // A status of 0 hides the button and leaves PaymentConfig untouched, so values
                    // from an earlier enabled response stay in place.
                    fragment.showImbButton = item.getInt("status");

                    if (fragment.showImbButton == 0) {
                        fragment.gatewayImbButton.setVisibility(View.GONE);
                    } else {
                        // The fields are static, so they outlive this fragment and are used by
                        // every later click until another response overwrites them.
                        PaymentConfig.imbGatewayKey = item.getString("gatewaykey");
                        PaymentConfig.imbSuccessUrl = item.getString("successweburl");
                        fragment.gatewayImbButton.setVisibility(View.VISIBLE);
                    }
                }
                if (gName.equals("Razorpay")) {
                    fragment.showGatewayButton = item.getInt("status");
                    if (fragment.showGatewayButton == 0) {
                        fragment.gatewayButton.setVisibility(View.GONE);
                    } else {
                        PaymentConfig.razorpayKey = item.getString("gatewaykey");
                        // The gatewayapi value becomes the secret that DepositClickListener joins
                        // with the key for its Basic header.
                        PaymentConfig.razorpayKeySecret = item.getString("gatewayapi");
                        PaymentConfig.razorpaySuccessUrl = item.getString("successweburl");
                        fragment.gatewayButton.setVisibility(View.VISIBLE);
                    }
                }

                // Inside the loop, so this runs once per entry; with an empty list the add button
                // keeps its current visibility.
                final AddPointFragment f2 = this.fragment;
                if (f2.showAddButton == 0) {
                    f2.addPointButton.setVisibility(View.GONE);
                }else {
                    f2.addPointButton.setVisibility(View.VISIBLE);
                }

            }
            apiResponse.getString("status");

            AddPointFragment fragment = this.fragment;

            // The balance comes from SessionPrefs; this response does not change it.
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
