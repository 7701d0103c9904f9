/*
 * Shows stored bank details from the bank-status reply. A "true" status switches the fragment from
 * the entry form to the details view and fills that view from the first result entry; any other
 * status shows the entry form. The loading dialog is dismissed on both a reply and a failure.
 */
package app.wallet;

import android.view.View;

import com.torvivex.gamaapp.R;

import app.core.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BankVerifyCallback implements Callback {
    public final AddBankFragment fragment;
    public final LoadingDialog progressHandle;

    public BankVerifyCallback(AddBankFragment fragment, LoadingDialog progressHandle) {
        this.fragment = fragment;
        this.progressHandle = progressHandle;
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        this.progressHandle.dismiss();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        this.progressHandle.dismiss();
        JSONException e;
        AddBankFragment fragment;
        try {
            JSONObject json = new JSONObject(((app.json.RequestParams) response.body()).toString());
            boolean isSuccess = json.getString("status").equals("true");
            fragment = this.fragment;

            if (isSuccess) {
                // Only the first element of result is used; an empty array throws JSONException.
                JSONObject bankData = json.getJSONArray("result").getJSONObject(0);
                fragment.saveLayout.setVisibility(View.GONE);
                fragment.changeLayout.setVisibility(View.VISIBLE);

                fragment.holderNameText.setText(bankData.getString("ac_holder_name"));
                fragment.accountNumberText.setText(bankData.getString("ac_number"));
                fragment.ifscCodeText.setText(bankData.getString("ifsc_code"));

                // The bank name and branch address share one line, joined by a space.
                fragment.bankNameText.setText(bankData.getString("bank_name") + " " +
                        bankData.getString("branch_address"));

                // Status "0" shows the canceled icon with the pending message, "1" the done icon
                // with the success message, and "2" the canceled icon with the failed message. Any
                // other value leaves the previous icon and message in place.
                if (bankData.getString("verifivation_status").equals("0")) {
                    fragment.verificationImage.setImageDrawable(
                            fragment.p().getDrawable(
                                    com.torvivex.gamaapp.R.drawable.canceled));
                    fragment.verificationMessage.setText(fragment.getString(
                            R.string.ac_verify_pendiang));

                } else if (bankData.getString("verifivation_status").equals("1")) {
                    fragment.verificationImage.setImageDrawable(
                            fragment.p().getDrawable(com.torvivex.gamaapp.R.drawable.done_ao));
                    fragment.verificationMessage.setText(fragment.getString(
                            R.string.ac_verify_success));

                } else if (bankData.getString("verifivation_status").equals("2")) {
                    fragment.verificationImage.setImageDrawable(
                            fragment.p().getDrawable(com.torvivex.gamaapp.R.drawable.canceled));
                    fragment.verificationMessage.setText(
                            fragment.getString(R.string.ac_verify_failed));

                }

            } else {
                // A non-true status is treated as having no saved details, so the entry form is
                // shown.
                fragment.saveLayout.setVisibility(View.VISIBLE);
                fragment.changeLayout.setVisibility(View.GONE);
            }

        } catch (JSONException we) {
            e = we;

            // Parse errors and missing keys are rethrown as an unchecked exception.
            throw new RuntimeException(e);
        }
    }
}
