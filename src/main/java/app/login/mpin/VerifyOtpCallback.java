/*
 * Serves two different requests, with the mode set by the constructor. In kind 0, for
 * EnterNewMpinFragment, status "true" bundles the mobile number, user name and typed MPIN and
 * replaces the framlayout container with a VerifyOtpFragment; status "false" shows the server
 * message in a StatusDialog. In kind 1, for AddPointFragment, a successful HTTP reply with a true
 * status passes the result object to submitPayment, and anything else shows a toast. The fragment
 * field is typed as Fragment and cast by kind, so the constructor used must match the host.
 */
package app.login.mpin;

import android.os.Bundle;
import android.widget.Toast;

import app.dialogs.StatusDialog;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.core.ButtonAction;
import app.core.LoadingDialog;

import app.wallet.AddPointFragment;

import com.torvivex.gamaapp.R;

import app.json.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VerifyOtpCallback implements Callback {
    // 0: new MPIN entered, OTP requested; 1: add-point request
    public final int kind;
    public final Fragment fragment;
    public final LoadingDialog loader;
    public final String mobile;
    public final String userName;

    /**
     * Taking an AddPointFragment first selects kind 1; the EnterNewMpinFragment constructor below
     * selects kind 0.
     */
    public VerifyOtpCallback(LoadingDialog loader, AddPointFragment addPointFragment, String mobile, String userName) {
        this.kind = 1;
        this.fragment = addPointFragment;
        this.mobile = mobile;
        this.userName = userName;
        this.loader = loader;
    }

    public VerifyOtpCallback(EnterNewMpinFragment enterNewMpinFragment, LoadingDialog loader, String mobile, String userName) {
        this.kind = 0;
        this.fragment = enterNewMpinFragment;
        this.loader = loader;
        this.mobile = mobile;
        this.userName = userName;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        switch (this.kind) {
            case 0:
                this.loader.dismiss();
                return;
            default:
                // Only kind 1 reads the throwable. Kind 0's own null-body path passes null, but it
                // lands in case 0, which ignores it.
                Toast.makeText(((AddPointFragment) this.fragment).h(), "Error:1111 " + t.getMessage(), Toast.LENGTH_SHORT).show();
                this.loader.dismiss();
                return;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (this.kind) {
            case 0:
                // The loader is dismissed before the body check, so the null-body path dismisses
                // it a second time through onFailure.
                this.loader.dismiss();
                if (response.body() == null) {
                    onFailure(call, null);
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(((RequestParams) response.body()).toString());
                    if (jsonObject.getString("status").equals("true")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("mobile", this.mobile);
                        bundle.putString("user_name", this.userName);
                        // The MPIN is read from the input at response time, so the value handed on
                        // is whatever the field holds when the reply arrives.
                        bundle.putString("mpin", ((EnterNewMpinFragment) this.fragment).mpinInput.getText().toString());
                        Fragment verifyOtpFragment = new VerifyOtpFragment();
                        verifyOtpFragment.setArguments(bundle);
                        FragmentManager manager = ((EnterNewMpinFragment) this.fragment).h().getSupportFragmentManager();
                        BackStackRecord transaction = new BackStackRecord(manager);
                        // The transaction has no addToBackStack call, so this replacement does not
                        // add a back-stack entry.
                        transaction.replace(R.id.framlayout, verifyOtpFragment);
                        transaction.commitInternal(false);
                    }
                    if (jsonObject.getString("status").equals("false")) {
                        final StatusDialog dialog = new StatusDialog(jsonObject.getString("msg"), jsonObject.getString("status"));
                        dialog.show(((EnterNewMpinFragment) this.fragment).h());
                        dialog.g = new ButtonAction(this, dialog, 16);
                    }
                    return;
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            default:
                // Kind 1 needs both a successful HTTP status and a body. Here the status is read
                // with getBoolean, which accepts a JSON boolean or the strings "true" and "false",
                // and throws if the key is missing.
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(((RequestParams) response.body()).toString());
                        if (jsonObject.getBoolean("status")) {
                            ((AddPointFragment) this.fragment).submitPayment(this.mobile, this.userName, jsonObject.getJSONObject("result"));
                        }
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    Toast.makeText(((AddPointFragment) this.fragment).h(), "Request failed", Toast.LENGTH_SHORT).show();
                }
                // The loader is dismissed after both outcomes, but not when parsing throws.
                this.loader.dismiss();
                return;
        }
    }
}
