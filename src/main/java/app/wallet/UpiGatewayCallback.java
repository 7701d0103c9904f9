/*
 * Answers the gateway order request from AddPointFragment. On a true status it clears the amount
 * field and opens UpiGatewayActivity with the point value and the order id. Every parsed or failed
 * outcome re-enables the add button.
 */
package app.wallet;

import android.content.Intent;

import app.core.LoadingDialog;

import com.torvivex.gamaapp.point.UpiGatewayActivity;

import app.json.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UpiGatewayCallback implements Callback {
    public final AddPointFragment fragment;
    public final LoadingDialog loader;
    public final String amount;
    public final String orderId;

    /**
     * Parameters come in loader-then-fragment order, the reverse of the field declarations.
     */
    public UpiGatewayCallback(LoadingDialog loader, AddPointFragment fragment, String amount, String orderId) {
        this.fragment = fragment;
        this.loader = loader;
        this.amount = amount;
        this.orderId = orderId;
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
                Intent i = new Intent(fragment.h(), UpiGatewayActivity.class);
                // String concatenation, not arithmetic: an amount of 250 becomes 25000, a
                // hundredfold value for whole numbers, but 12.5 becomes 12.500.
                i.putExtra("point", amount + "00");
                i.putExtra("orderid", orderId);
                fragment.startActivity(i);
            }
            // Runs whatever the status, so a rejected order leaves the button usable.
            fragment.addPointButton.setEnabled(true);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
