/*
 * Fills FundDepositHistory with the user's deposit records. A true status rebuilds the activity's
 * items as FundDepositItem entries from the result array, a false status shows the server message,
 * and a failed call shows the generic unable-to-load dialog. Unlike a transport failure, a JSON
 * error is rethrown unchecked from onResponse instead of reaching onFailure.
 */
package app.wallet;

import app.dialogs.StatusDialog;

import app.core.ButtonAction;
import app.core.LoadingDialog;
import app.core.PoolHolder;

import com.torvivex.gamaapp.R;
import com.torvivex.gamaapp.point.FundDepositHistory;

import app.json.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.FundDepositItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FundDepositCallback implements Callback {

    public final LoadingDialog loader;
    public final FundDepositHistory activity;

    public FundDepositCallback(FundDepositHistory activity, LoadingDialog loader) {
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        loader.dismiss();

        StatusDialog dialog = new StatusDialog(
                activity.getString(R.string.unable_to_load_data),
                "false");
        dialog.show(activity);
        dialog.g = new ButtonAction(this, dialog, 23);
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Recorded before any checks; an empty body goes to onFailure with a null throwable.
        activity.activeCall = call;
        if (response.body() == null) {
            onFailure(call, null);
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(((RequestParams) response.body()).toString());
            if (jsonObject.getString("status").equals("true")) {
                JSONArray jsonArray = jsonObject.getJSONArray("result");

                // Cleared before the loop, so a reload replaces the list rather than appending to
                // it.
                activity.items.clear();

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);

                    FundDepositItem item = new FundDepositItem();
                    item.amount = object.getString("amount");

                    // This and the two other lookups whose result is unused keep no value; they
                    // only make the parse fail with JSONException when tx_request_number, txn_ref
                    // or deposit_type is missing.
                    object.getString("tx_request_number");
                    item.transactionId = object.getString("txn_id");
                    object.getString("txn_ref");
                    item.date = object.getString("insert_date");
                    item.method = object.getString("payment_method");
                    item.status = object.getString("fund_status");
                    object.getString("deposit_type");

                    activity.items.add(item);
                }

                activity.adapter.notifyDataSetChanged();
                loader.dismiss();
            }

            if (jsonObject.getString("status").equals("false")) {
                StatusDialog dialog = new StatusDialog(
                        jsonObject.getString("msg"),
                        jsonObject.getString("status"));
                dialog.show(activity);
                dialog.g = new PoolHolder(this, dialog, 18);
            }

            // Reached for any parsed status string; a value other than true or false changes
            // nothing but still closes the loader.
            loader.dismiss();

        } catch (JSONException e) {
            // Propagates as an unchecked exception out of onResponse.
            throw new RuntimeException(e);
        }
    }
}
