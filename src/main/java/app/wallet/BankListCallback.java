/*
 * Handles the bank-list response for AddPointFragment by turning each entry into the UPI payee id
 * and button visibility, then shows the wallet balance from SessionPrefs. It writes upiPaymentId
 * and showAddButton on the fragment, and DepositClickListener later reads them when it builds the
 * UPI link. The gateway flags set by GatewayListCallback are applied again here. JSON errors are
 * rethrown unchecked, and failures are ignored.
 */
package app.wallet;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.json.RequestParams;
import app.prefs.SessionPrefs;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BankListCallback implements Callback {
    public final AddPointFragment fragment;

    public BankListCallback(AddPointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        JSONObject apiResponse = null;
        try {
            // The body is cast to RequestParams and parsed again as JSON from its string form.
            apiResponse = new JSONObject(((RequestParams)response.body()).toString());
            // The status is read, but the bank list is handled whatever its value.
            apiResponse.getString("status");
            final JSONArray mItems = apiResponse.getJSONArray("bank_details");
            int i = 0;
            int ms = mItems.length();
            for (;i < ms; i++) {
                final JSONObject item = mItems.getJSONObject(i);
                // These results are discarded; the reads only make a missing key throw
                // JSONException, which the catch below rethrows unchecked.
                item.getString("ac_holder_name");
                item.getString("account_number");
                item.getString("ifsc_code");
                item.getString("upi_payment_id");
                item.getString("google_upi_payment_id");
                item.getString("phonepay_upi_payment_id");

                // Every entry overwrites upiPaymentId and showAddButton, so the last entry decides
                // both. For example, entries with status 1 then 0 leave the add button hidden.
                final AddPointFragment fragment = this.fragment;
                fragment.upiPaymentId = item.getString("upi_payment_id");
                fragment.showAddButton = item.getInt("status");

                if (fragment.showAddButton == 0) {
                    fragment.addPointButton.setVisibility(View.GONE);
                }else {
                    fragment.addPointButton.setVisibility(View.VISIBLE);
                }

                // The gateway flags are not changed here. These branches apply again whatever
                // GatewayListCallback last stored, so the result depends on which response arrived
                // first.
                if (fragment.showGatewayButton == 0) {
                    fragment.gatewayButton.setVisibility(View.GONE);
                }else {
                    fragment.gatewayButton.setVisibility(View.VISIBLE);
                }
                if (fragment.showImbButton == 0) {
                    fragment.gatewayImbButton.setVisibility(View.GONE);
                }else {
                    fragment.gatewayImbButton.setVisibility(View.VISIBLE);
                }


            }
            apiResponse.getString("status");

            AddPointFragment fragment = this.fragment;

            // This response does not change the balance; the text shows whatever SessionPrefs
            // holds under wallet_amt.
            fragment.walletText.setText(SessionPrefs.getString(fragment.h(), "wallet_amt"));
        }
        catch (JSONException error) {
            throw new RuntimeException(error);
        }

    }

    /**
     * Failures are dropped, leaving the buttons and balance as they were.
     */
    @Override
    public final void onFailure(Call call, Throwable throwable) {
    }


}
