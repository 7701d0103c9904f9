/*
 * Handles the reply to saving bank details. Any reply dismisses the loading dialog and clears the
 * bank name, branch and IFSC fields, while the holder name and account number keep their text.
 * When the JSON status is "true", it asks the fragment to fetch the bank status again.
 */
package app.wallet;

import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.LoadingDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BankSaveCallback implements Callback {
    public final AddBankFragment fragment;
    public final LoadingDialog progressHandle;

    public BankSaveCallback(AddBankFragment fragment, LoadingDialog progressHandle) {
        this.fragment = fragment;
        this.progressHandle = progressHandle;
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        // A network failure only dismisses the dialog; the form keeps its input.
        this.progressHandle.dismiss();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        this.progressHandle.dismiss();
        AddBankFragment fragment = this.fragment;
        TextView tvv = fragment.bankNameField;
        tvv.setText(null);
        TextView tvv2 = fragment.branchNameField;
        tvv2.setText(null);
        TextView tvv1 = fragment.ifscCodeField;
        tvv1.setText(null);

        try {
            JSONObject responseObject = new JSONObject(((app.json.RequestParams) response.body()).toString());
            if (responseObject.getString("status").equals("true")) {
                fragment.fetchBankStatus();
            }

        } catch (JSONException tww) {

            // Malformed JSON or a missing status key is rethrown as an unchecked exception.
            throw new RuntimeException(tww);
        }
    }
}
