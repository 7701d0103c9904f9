/*
 * Turns a click on one of the login screens into its next step. It picks the branch by kind and
 * casts target to that screen's type, so each kind must be paired with the matching target or the
 * cast throws ClassCastException. The network branches read the screen's input and show a
 * LoadingDialog. They then build a RequestParams with env_type, app_key from SessionPrefs and the
 * branch's own fields, and enqueue the call on ApiHolder's api with a callback that receives the
 * screen and the loader. Case 1 makes no call and swaps the screen to the new-MPIN fragment
 * instead.
 */
package handlers;

import android.view.View;

import androidx.fragment.app.BackStackRecord;

import app.core.LoadingDialog;
import app.gameui.ResponseCallback;
import app.json.RequestParams;
import app.login.mpin.ChangeMpinFragment;
import app.login.mpin.EnterNewMpinFragment;
import app.login.mpin.MobileCheckCallback;
import app.login.mpin.RecoverMpinCallback;
import app.login.mpin.SaveMpinCallback;
import app.login.mpin.VerifyOtpFragment;
import app.network.ApiHolder;
import app.prefs.SessionPrefs;

import android.os.Bundle;

import com.torvivex.gamaapp.R;
import com.torvivex.gamaapp.loginactivity.LoginActivity;
import com.torvivex.gamaapp.loginactivity.RecoverMpinLogin;
import com.torvivex.gamaapp.loginactivity.UserNameActivity;

import validation.InputValidator;

/**
 * Clicks of the login screens. 0: LoginActivity checks the mobile; 1: UserNameActivity takes the
 * name and shows the new-MPIN step; 2: RecoverMpinLogin sets the new MPIN; 3: RecoverMpinLogin
 * resends the OTP; 17: ChangeMpinFragment updates the MPIN; 18: VerifyOtpFragment resends the OTP.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick.
     */
    public final int kind;
    /**
     * The screen the branch acts on; its runtime type must match kind.
     */
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                LoginActivity activity = (LoginActivity) this.target;
                // The mobile is only trimmed before it is sent; no format check is made here.
                String mobile = activity.mobileInput.getText().toString().trim();
                LoadingDialog loader = new LoadingDialog(23, null);
                loader.show(activity);
                RequestParams params = InputValidator.create("env_type", "Prod");
                params.put("app_key", SessionPrefs.getString(activity, "appKey"));
                // device_id is sent as this fixed text, not read from the device.
                params.put("device_id", "devideid");
                params.put("mobile", mobile);
                ApiHolder.getInstance().api.checkUserIdRegister(params).enqueue(new MobileCheckCallback(activity, mobile, loader));
                return;
            }
            case 1: {
                UserNameActivity activity = (UserNameActivity) this.target;
                String name = activity.nameInput.getText().toString().trim();
                // An empty name marks the field and stops before any fragment is made.
                if (name.isEmpty()) {
                    activity.nameInput.setError(activity.getString(R.string.enter_name));
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("mobile", activity.mobile);
                bundle.putString("user_name", name);
                EnterNewMpinFragment fragment = new EnterNewMpinFragment();
                fragment.setArguments(bundle);
                // Hiding the name form leaves R.id.framlayout to the new fragment.
                activity.nameLayout.setVisibility(View.GONE);
                BackStackRecord transaction = new BackStackRecord(activity.getSupportFragmentManager());
                transaction.replace(R.id.framlayout, fragment);
                // Commits with state loss not allowed, as commit() does, and without
                // addToBackStack, so Back does not bring the name form back.
                transaction.commitInternal(false);
                return;
            }
            case 2: {
                RecoverMpinLogin activity = (RecoverMpinLogin) this.target;
                String mpin = activity.mpinInput.getText().toString().trim();
                // The OTP is checked before the MPIN, so when both are wrong only the OTP field
                // shows an error.
                if (InputValidator.textEquals(activity.otpInput, "")) {
                    activity.otpInput.setError(activity.getString(R.string.invalid_otp));
                    return;
                }
                // Only a trimmed length below 4 is refused: "123" fails, while "1234" and "12345"
                // pass; digits are not checked here.
                if (mpin.length() < 4) {
                    activity.mpinInput.setError(activity.getString(R.string.editotpmsg));
                    return;
                }
                LoadingDialog loader = new LoadingDialog(23, null);
                loader.show(activity);
                RequestParams params = InputValidator.create("env_type", "Prod");
                params.put("app_key", SessionPrefs.getString(activity, "appKey"));
                params.put("device_id", "devideid");
                params.put("mobile", activity.mobile);
                params.put("otp", activity.otpInput.getText().toString().trim());
                params.put("mpin", mpin);
                // RecoverMpinCallback serves both recovery branches: here with the new MPIN and 1,
                // in case 3 with null and 0.
                ApiHolder.getInstance().api.recoverAccount(params).enqueue(new RecoverMpinCallback(activity, loader, mpin, 1));
                return;
            }
            case 3: {
                RecoverMpinLogin activity = (RecoverMpinLogin) this.target;
                // The resend timer starts before the request is made, so it runs even when the
                // call fails.
                activity.startResendTimer();
                LoadingDialog loader = new LoadingDialog(23, null);
                loader.show(activity);
                RequestParams params = InputValidator.create("env_type", "Prod");
                params.put("app_key", SessionPrefs.getString(activity, "appKey"));
                params.put("device_id", "devideid");
                params.put("mobile", activity.mobile);
                ApiHolder.getInstance().api.checkMobile(params).enqueue(new RecoverMpinCallback(activity, loader, null, 0));
                return;
            }
            case 17: {
                ChangeMpinFragment fragment = (ChangeMpinFragment) this.target;
                String oldMpin = fragment.oldMpinInput.getText().toString().trim();
                String newMpin = fragment.newMpinInput.getText().toString().trim();
                // The old MPIN is checked first; no check is made that the new one differs from
                // it.
                if (oldMpin.length() < 4) {
                    fragment.oldMpinInput.setError(fragment.getString(R.string.editotpmsg));
                    return;
                }
                if (newMpin.length() < 4) {
                    fragment.newMpinInput.setError(fragment.getString(R.string.editotpmsg));
                    return;
                }
                LoadingDialog loader = new LoadingDialog(23, null);
                loader.show(fragment.h());
                RequestParams params = InputValidator.create("env_type", "Prod");
                params.put("app_key", SessionPrefs.getString(fragment.h(), "appKey"));
                // This branch sends the session's unique token, not a mobile or device id.
                params.put("unique_token", SessionPrefs.getString(fragment.h(), "uniqueToken"));
                params.put("old_mpin", oldMpin);
                params.put("mpin", newMpin);
                ApiHolder.getInstance().api.updatePin(params).enqueue(new SaveMpinCallback(fragment, loader, newMpin));
                return;
            }
            default: {
                // Every kind other than 0, 1, 2, 3 and 17 ends here, so for those kinds target
                // must be a VerifyOtpFragment.
                VerifyOtpFragment fragment = (VerifyOtpFragment) this.target;
                fragment.startResendTimer();
                LoadingDialog loader = new LoadingDialog(23, null);
                loader.show(fragment.h());
                RequestParams params = InputValidator.create("env_type", "Prod");
                params.put("app_key", SessionPrefs.getString(fragment.h(), "appKey"));
                params.put("mobile", fragment.mobile);
                // ResponseCallback gets the fragment, 3 and the loader.
                ApiHolder.getInstance().api.sendOtp(params).enqueue(new ResponseCallback(fragment, 3, loader));
                return;
            }
        }
    }
}
