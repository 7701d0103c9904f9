/*
 * Completes the Imb deposit flow started by AddPointFragment.submitPayment. Once the server
 * confirms the order, it clears the amount field and opens ImbPaymentActivity on the payment URL
 * from the payload the fragment supplied. The add button is re-enabled after every outcome except
 * a JSON error.
 */
package app.wallet;

import android.content.Intent;
import android.net.Uri;

import app.core.LoadingDialog;

import com.torvivex.gamaapp.point.ImbPaymentActivity;

import app.json.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PaymentUrlCallback implements Callback {

    public final LoadingDialog loader;
    public final AddPointFragment fragment;
    public final JSONObject payload;

    public PaymentUrlCallback(AddPointFragment fragment, LoadingDialog loader, JSONObject payload) {
        this.fragment = fragment;
        this.loader = loader;
        this.payload = payload;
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
                // Both the URL and the order id come from payload, not from the server reply; a
                // missing key throws JSONException, which is rethrown unchecked.
                String paymentUrl = payload.getString("payment_url");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(paymentUrl), fragment.h(), ImbPaymentActivity.class).putExtra("orderid", payload.getString("orderId"));
                fragment.startActivity(intent);
            }
            fragment.addPointButton.setEnabled(true);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
