/*
 * This is the second step of adding points. The gateway order made for the amount comes back as a
 * PaymentOrder, and its id goes to the backend's createRzpayOrder along with the session's app key
 * and unique token. The loader is not dismissed on success; it is handed on to UpiGatewayCallback
 * together with the same amount and order id.
 */
package app.login.mpin;

import android.widget.Toast;

import app.core.LoadingDialog;
import app.json.RequestParams;
import app.network.ApiHolder;
import app.payment.PaymentOrder;
import app.prefs.SessionPrefs;
import app.wallet.AddPointFragment;
import app.wallet.UpiGatewayCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import validation.InputValidator;

/**
 * The gateway's answer to a new order: the order is registered with the backend, and
 * UpiGatewayCallback then opens the gateway's payment page.
 */
public final class RazorpayOrderCallback implements Callback {
    public final AddPointFragment fragment;
    public final String amount;
    public final LoadingDialog loader;

    public RazorpayOrderCallback(AddPointFragment fragment, String amount, LoadingDialog loader) {
        this.fragment = fragment;
        this.amount = amount;
        this.loader = loader;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        this.loader.dismiss();
        Toast.makeText(this.fragment.h(), "Request failed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // An error status or an empty body is treated like a network failure: the loader is
        // dismissed and the "Request failed" toast is shown. The null passed as the throwable is
        // never read.
        if (!response.isSuccessful() || response.body() == null) {
            onFailure(call, null);
            return;
        }
        String orderId = ((PaymentOrder) response.body()).id;
        RequestParams params = InputValidator.create("env_type", "Prod");
        params.put("app_key", SessionPrefs.getString(this.fragment.h(), "appKey"));
        params.put("unique_token", SessionPrefs.getString(this.fragment.h(), "uniqueToken"));
        // The amount string is sent exactly as the fragment gave it.
        params.put("amount", this.amount);
        params.put("orderid", orderId);
        ApiHolder.getInstance().api.createRzpayOrder(params).enqueue(new UpiGatewayCallback(this.loader, this.fragment, this.amount, orderId));
    }
}
