/*
 * Handles clicks on the add-bank screen according to mode: mode 0 reveals the entry form, and any
 * other mode validates the form and submits it. Fields are checked in a fixed order and only the
 * first failing field gets an error, so problems surface one at a time. A valid form goes to the
 * addUserBankDetails call together with the stored app key and unique token. BankSaveCallback then
 * handles the reply and dismisses the loading dialog.
 */
package app.wallet;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.torvivex.gamaapp.R;

import app.core.LoadingDialog;
import app.network.ApiHolder;
import app.prefs.SessionPrefs;
import retrofit2.Call;

public final class BankFormClickListener implements View.OnClickListener {
    public final int mode;
    public final AddBankFragment fragment;

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        AddBankFragment f = this.fragment;
        switch (mode) {
            case 0:
                f.saveLayout.setVisibility(View.VISIBLE);
                f.changeLayout.setVisibility(View.GONE);
                break;
            default:


                TextView tvv;
                String SValue;

                // Minimum lengths are 6 characters for the holder name, 5 for the account number
                // and 11 for the IFSC code; the bank and branch names must not be empty. For
                // example, an 8-character IFSC code puts invalid_ifsc_code on that field and
                // nothing is sent.
                if (!f.holderNameField.getText().toString().equals(null) && f.holderNameField.getText().toString().length() >= 6) {
                    if (!f.accountNumberField.getText().toString().equals(null) && f.accountNumberField.getText().toString().length() >= 5) {

                        if (!f.ifscCodeField.getText().toString().equals(null) && f.ifscCodeField.getText().toString().length() >= 11) {
                            if (!f.bankNameField.getText().toString().equals("")) {
                                if (!f.branchNameField.getText().toString().equals("")) {

                                    // The dialog is shown before the request and handed to the
                                    // callback, which dismisses it on both a reply and a failure.
                                    LoadingDialog dialogHandle = new LoadingDialog(23,null);
                                    dialogHandle.show(f.h());
                                    app.json.RequestParams requestParams = new app.json.RequestParams();
                                    // The environment is fixed to Prod, and the key and token are
                                    // read from SessionPrefs at click time.
                                    requestParams.put("env_type", "Prod");
                                    requestParams.put("app_key", SessionPrefs.getString(f.h(), "appKey"));
                                    requestParams.put("unique_token", SessionPrefs.getString(f.h(), "uniqueToken"));
                                    requestParams.put("bank_name", f.bankNameField.getText().toString());
                                    requestParams.put("branch_address", f.branchNameField.getText().toString());
                                    requestParams.put("ac_holder_name", f.holderNameField.getText().toString());
                                    requestParams.put("ac_number", f.accountNumberField.getText().toString());
                                    requestParams.put("ifsc_code", f.ifscCodeField.getText().toString());
                                    // enqueue runs the request asynchronously, and Retrofit calls
                                    // the callback when it completes.
                                    Call accountCall = ApiHolder.getInstance().api.addUserBankDetails(requestParams);
                                   accountCall.enqueue(new BankSaveCallback(f, dialogHandle));


                                } else {

                                    tvv = f.branchNameField;
                                    SValue = f.p().getString(R.string.branch_name);
                                    tvv.setError(SValue);

                                }
                            } else {
                                tvv = f.bankNameField;
                                SValue = f.p().getString(R.string.bank_name);
                                tvv.setError(SValue);

                            }
                        } else {
                            tvv = f.ifscCodeField;
                            SValue = f.p().getString(R.string.invalid_ifsc_code);
                            tvv.setError(SValue);

                        }
                    } else {
                        tvv = f.accountNumberField;
                        SValue = f.p().getString(R.string.invalid_bank_account_number);
                        tvv.setError(SValue);

                    }
                } else {
                    tvv = f.holderNameField;
                    SValue = f.p().getString(R.string.ac_name_length);
                    tvv.setError(SValue);

                }


                break;
        }
    }

    public BankFormClickListener(AddBankFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
}
