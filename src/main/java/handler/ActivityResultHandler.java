/*
 * Handles the UPI app's result for AddPointFragment. With no "response" it re-enables the add
 * button and shows a cancellation toast. Otherwise it parses the reply, shows a loader and sends
 * amount and transaction fields to addMoneyViaUpi.
 */
package handler;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import app.core.LoadingDialog;
import app.json.RequestParams;
import app.network.ApiHolder;
import app.prefs.SessionPrefs;
import app.wallet.AddPointFragment;
import app.wallet.WalletRefreshCallback;
import validation.InputValidator;

/**
 * Receives the result of an activity launched for one. Kind 1 is the UPI app's answer to
 * AddPointFragment's payment: the transaction it reports goes to the backend, which decides on
 * the deposit, and WalletRefreshCallback shows the answer.
 */
public final class ActivityResultHandler {
    public final int kind;
    public final Object owner;

    public ActivityResultHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public final void onActivityResult(int resultCode, Intent data) {
        AddPointFragment fragment = (AddPointFragment) this.owner;
        // UPI apps answer with "response", a query such as "txnId=..&responseCode=00&Status=SUCCESS&txnRef=..".
        String response = data == null ? null : data.getStringExtra("response");
        // A missing intent and a missing extra both count as a cancel; the button is re-enabled so
        // the user can try again.
        if (response == null) {
            fragment.addPointButton.setEnabled(true);
            Toast.makeText(fragment.h(), "Payment cancelled", Toast.LENGTH_SHORT).show();
            return;
        }
        // Prefixing a scheme and "?" lets Uri's query parser split the pairs:
        // "txnId=A1&Status=SUCCESS" gives txnId "A1" and Status "SUCCESS". A key that is absent
        // reads as null.
        Uri answer = Uri.parse("upi://result?" + response);
        LoadingDialog loader = new LoadingDialog(23, null);
        loader.show(fragment.h());
        RequestParams params = InputValidator.create("env_type", "Prod");
        params.put("app_key", SessionPrefs.getString(fragment.h(), "appKey"));
        params.put("unique_token", SessionPrefs.getString(fragment.h(), "uniqueToken"));
        // The amount comes from the fragment's amountText, not from the UPI reply.
        params.put("amount", fragment.amountText);
        params.put("txn_id", answer.getQueryParameter("txnId"));
        params.put("txn_ref", answer.getQueryParameter("txnRef"));
        params.put("status", answer.getQueryParameter("Status"));
        // WalletRefreshCallback gets the fragment and this loader, so it handles the backend's
        // answer and the open dialog.
        ApiHolder.getInstance().api.addMoneyViaUpi(params).enqueue(new WalletRefreshCallback(fragment, loader));
    }
}
