/*
 * Handles the reply listing bank account changes for BankChangesHistoryActiviy. A true status
 * replaces the activity's items with one BankAccountItem per result entry and refreshes the
 * adapter, and a false status shows the server message in a StatusDialog. A transport failure, an
 * empty body or malformed JSON all end in the same generic unable-to-load dialog. The loader
 * passed in is dismissed on every path.
 */
package app.wallet;

import app.dialogs.StatusDialog;

import app.core.ButtonAction;
import app.core.LoadingDialog;

import com.torvivex.gamaapp.R;
import com.torvivex.gamaapp.point.BankChangesHistoryActiviy;

import app.json.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.BankAccountItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BankHistoryCallback implements Callback {

    public final LoadingDialog loader;
    public final BankChangesHistoryActiviy activity;

    public BankHistoryCallback(BankChangesHistoryActiviy activity, LoadingDialog loader) {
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
        dialog.g = new LoadingDialog(this, 18, dialog);
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Stored before the body is checked, so the activity holds the latest call even when the
        // response is empty.
        activity.activeCall = call;
        if (response.body() == null) {
            onFailure(call, null);
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(((RequestParams) response.body()).toString());
            if (jsonObject.getString("status").equals("true")) {
                JSONArray jsonArray = jsonObject.getJSONArray("result");

                // Clearing first keeps a repeated load from duplicating rows: three result entries
                // always leave exactly three items.
                activity.items.clear();

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);

                    BankAccountItem item = new BankAccountItem();
                    item.bankName = object.getString("bank_name");
                    // The value is discarded, but getString still throws JSONException when the
                    // key is absent, which sends the whole response to onFailure.
                    object.getString("branch_address");
                    item.accountHolder = object.getString("ac_holder_name");
                    item.accountNumber = object.getString("ac_number");
                    item.ifscCode = object.getString("ifsc_code");
                    item.updateDate = object.getString("insert_date");
                    item.updateDate = object.getString("insert_date");
                    // getInt throws if the field is missing or not numeric, with the same effect.
                    item.verifyStatus = object.getInt("verifivation_status");
                    item.primary = object.getInt("active_banking");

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
                dialog.g = new ButtonAction(this, dialog, 22);
            }

            // Runs for every parsed status; a value other than true or false shows nothing and
            // leaves the list unchanged.
            loader.dismiss();

        } catch (JSONException e) {
            onFailure(call, e);
        }
    }
}
