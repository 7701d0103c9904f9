/*
 * Handles the passbook request for PassbookHistory, and dismisses the loader first in every case.
 * A status other than "true" shows the msg and stops, leaving the list untouched. Otherwise the
 * activity's items are emptied and refilled from transaction_history in reply order, and then the
 * adapter is told the whole data set changed.
 */
package app.wallet;

import app.dialogs.StatusDialog;

import app.core.ButtonAction;
import app.core.LoadingDialog;
import app.json.RequestParams;

import com.torvivex.gamaapp.point.PassbookHistory;

import model.PassbookItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills the passbook with the wallet's transactions, or shows the server's message.
 */
public final class PassbookCallback implements Callback {
    public final PassbookHistory activity;
    public final LoadingDialog loader;

    public PassbookCallback(PassbookHistory activity, LoadingDialog loader) {
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        loader.dismiss();
    }

    @Override
    public void onResponse(Call call, Response response) {
        loader.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(((RequestParams) response.body()).toString());
            if (!jsonObject.getString("status").equals("true")) {
                StatusDialog dialog = new StatusDialog(jsonObject.getString("msg"), jsonObject.getString("status"));
                dialog.show(activity);
                dialog.g = new ButtonAction(this, dialog, 24);
                return;
            }
            JSONArray rows = jsonObject.getJSONArray("transaction_history");
            // Clearing first makes a repeated load replace the rows rather than add them a second
            // time.
            activity.items.clear();
            for (int i = 0; i < rows.length(); i++) {
                // Every key is required. If one is missing in any row, it throws after the list
                // was cleared, with the earlier rows added but not yet shown.
                JSONObject row = rows.getJSONObject(i);
                PassbookItem item = new PassbookItem();
                // Dates, amounts and balances are kept as the server's strings; nothing is parsed.
                item.date = row.getString("insert_date");
                item.description = row.getString("transaction_note");
                item.amount = row.getString("amount");
                item.oldBalance = row.getString("old_balance");
                item.newBalance = row.getString("new_balance");
                item.transactionType = row.getString("transaction_type");
                activity.items.add(item);
            }
            activity.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
