/*
 * Fills FundWithdrawHistory with withdrawal requests. A true status rebuilds the activity's items
 * as FundWithdrawItem entries taken from the withdrawdata array, not from result as the other
 * history callbacks do. A false status shows the server message, a failed call shows the generic
 * unable-to-load dialog, and JSON errors are rethrown unchecked.
 */
package app.wallet;

import app.dialogs.StatusDialog;

import app.core.LoadingDialog;
import app.core.PoolHolder;

import com.torvivex.gamaapp.R;
import com.torvivex.gamaapp.point.FundWithdrawHistory;

import app.json.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.FundWithdrawItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FundWithdrawCallback implements Callback {

    public final LoadingDialog loader;
    public final FundWithdrawHistory activity;

    public FundWithdrawCallback(FundWithdrawHistory activity, LoadingDialog loader) {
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
        dialog.g = new PoolHolder(this, dialog, 19);
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Stored as the activity's current call before the body is parsed.
        activity.activeCall = call;

        try {
            JSONObject jsonObject = new JSONObject(((RequestParams) response.body()).toString());
            if (jsonObject.getString("status").equals("true")) {
                JSONArray jsonArray = jsonObject.getJSONArray("withdrawdata");

                // Emptied first, so five entries in withdrawdata always yield exactly five rows
                // after notifyDataSetChanged.
                activity.items.clear();

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);

                    FundWithdrawItem item = new FundWithdrawItem();
                    item.amount = object.getString("request_amount");

                    item.requestId = object.getString("request_number");
                    item.bankName = object.getString("bank_name");
                    // Read only to require the key: a missing branch_address throws JSONException
                    // after the list was cleared, leaving it partly rebuilt.
                    object.getString("branch_address");
                    item.accountHolder = object.getString("ac_holder_name");
                    item.accountNumber = object.getString("ac_number");
                    item.ifscCode = object.getString("ifsc_code");
                    item.date = object.getString("insert_date");
                    item.status = object.getString("request_status");
                    item.method = object.getString("payment_method");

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
                dialog.g = new LoadingDialog(this, 19, dialog);
            }

            // Also runs after the false-status dialog and for any other status string, so the
            // loader closes whenever parsing succeeds.
            loader.dismiss();

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
