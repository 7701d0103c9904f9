/*
 * Dispatches a view click on an integer kind to one of four actions on a target object: starting a
 * biometric login prompt for an MPIN login activity, clearing an input field, forwarding an icon
 * click, or toggling password masking. The biometric branch builds a BiometricPrompt and checks
 * the prompt text. It then finds or adds the biometric fragment and either sends the user to
 * device-credential confirmation, delays the prompt, or shows it at once. The field branches work
 * on a delegate's editText and always end with refreshIconState, so the icon matches the new field
 * state.
 */
package app.login.mpin;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.biometric.BiometricFragment;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.biometric.BiometricViewModel;
import androidx.biometric.KeyguardUtils;
import androidx.biometric.PackageUtils;
import androidx.core.content.ContextCompat;
import androidx.core.os.ExecutorCompat;
import app.biometric.BiometricLoginCallback;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.torvivex.gamaapp.R;
import com.torvivex.gamaapp.loginactivity.LoginWithMpinActivity;

import inputfield.ClearTextDelegate;
import inputfield.IconClickDelegate;
import inputfield.PasswordToggleDelegate;

import java.util.concurrent.Executor;

import app.prefs.SessionPrefs;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 is the biometric prompt, 1 clears text, 2 forwards an icon
     * click, and any other value toggles password masking.
     */
    public final int kind;
    /**
     * Its runtime type must match kind: LoginWithMpinActivity for 0, ClearTextDelegate for 1,
     * IconClickDelegate for 2, PasswordToggleDelegate otherwise. A mismatch throws
     * ClassCastException only when the view is clicked.
     */
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // Builds the biometric prompt and attaches (or reuses) the biometric fragment to show it
                LoginWithMpinActivity loginWithMpinActivity = (LoginWithMpinActivity) this.target;
                // Read once and reused for the executor choice, the error message and every
                // canAuthenticate branch below.
                int sdkInt = Build.VERSION.SDK_INT;
                Executor executor;
                // From API 28 the platform main executor is used; on older devices a Handler on
                // the main looper is wrapped instead, so the callback runs on the UI thread either
                // way.
                if (sdkInt >= 28) {
                    executor = ContextCompat.getMainExecutor(loginWithMpinActivity);
                } else {
                    Handler handler = new Handler(loginWithMpinActivity.getMainLooper());
                    executor = new ExecutorCompat.HandlerExecutor(handler);
                }
                // Every click builds a new prompt and stores it on the activity, replacing the
                // previous one.
                loginWithMpinActivity.biometricPrompt = new BiometricPrompt(loginWithMpinActivity, executor, new BiometricLoginCallback(1, loginWithMpinActivity));
                String title = loginWithMpinActivity.getResources().getString(R.string.biomatriclogin);
                String subtitle = loginWithMpinActivity.getResources().getString(R.string.lofinusingbiomatric);
                String negativeButtonText = loginWithMpinActivity.getResources().getString(R.string.useaccountpass);
                // These three checks throw IllegalArgumentException straight out of the click
                // handler: an empty title, an unsupported authenticator set 0, or empty
                // negative-button text.
                if (TextUtils.isEmpty(title)) {
                    throw new IllegalArgumentException("Title must be set and non-empty.");
                }
                if (!SessionPrefs.isAuthenticatorComboSupported(0)) {
                    throw new IllegalArgumentException("Authenticator combination is unsupported on API " + sdkInt + ": " + String.valueOf(0));
                }
                if (TextUtils.isEmpty(negativeButtonText)) {
                    throw new IllegalArgumentException("Negative text must be set and non-empty.");
                }
                // There is no description, and the authenticator value is 0, the same value
                // checked above.
                BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo(title, subtitle, null, negativeButtonText, true, false, 0);
                BiometricPrompt launcher = loginWithMpinActivity.biometricPrompt;
                FragmentManager launcherManager = (FragmentManager) launcher.fragmentManager;
                String error;
                // With no fragment manager, or once instance state has been saved, nothing is
                // shown and only an error is logged at the end of this case.
                if (launcherManager == null) {
                    error = "Unable to start authentication. Client fragment manager was null.";
                } else {
                    // Fragment transactions are committed below, so this branch runs only while
                    // the fragment manager state is not yet saved.
                    if (!launcherManager.isStateSaved()) {
                        FragmentManager clientFragmentManager = (FragmentManager) launcher.fragmentManager;
                        // Reusing the fragment found by its tag means repeated clicks do not stack
                        // several biometric fragments.
                        BiometricFragment biometricFragment = (BiometricFragment) clientFragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment");
                        if (biometricFragment == null) {
                            biometricFragment = new BiometricFragment();
                            // The add is committed and pending actions are run at once, so the
                            // fragment is attached and its view model is usable in the lines that
                            // follow.
                            BackStackRecord transaction = new BackStackRecord(clientFragmentManager);
                            transaction.doAddOp(0, biometricFragment, "androidx.biometric.BiometricFragment", 1);
                            transaction.commitInternal(true);
                            clientFragmentManager.execPendingActions(true);
                            clientFragmentManager.executePendingTransactions();
                        }
                        FragmentActivity hostActivity = biometricFragment.h();
                        // If this is null the method returns after logging, so no prompt appears
                        // and no callback fires.
                        if (hostActivity == null) {
                            Log.e("BiometricFragment", "Not launching prompt. Client activity was null.");
                            return;
                        }
                        BiometricViewModel viewModel = biometricFragment.mViewModel;
                        // The prompt info goes into the fragment's view model with no crypto
                        // object.
                        viewModel.mPromptInfo = promptInfo;
                        viewModel.mCryptoObject = null;
                        String negativeText;
                        // An override for the negative text is set only when the fragment manages
                        // the device-credential button; otherwise it is cleared to null.
                        if (biometricFragment.isManagingDeviceCredentialButton()) {
                            negativeText = biometricFragment.getString(R.string.confirm_device_credential_password);
                        } else {
                            negativeText = null;
                        }
                        biometricFragment.mViewModel.mNegativeButtonTextOverride = negativeText;
                        // Only in this case is an availability result computed for authenticator
                        // set 255, where 0 means the biometric prompt may go ahead. Any nonzero
                        // result sends the user to credential confirmation instead. Example: on
                        // API 29 with a null platform manager, result becomes 1 and the
                        // confirmation activity opens.
                        if (biometricFragment.isManagingDeviceCredentialButton()) {
                            BiometricManager biometricCheck = new BiometricManager(new BiometricManager.DefaultInjector(hostActivity));
                            int result = 0;
                            // Below API 30 the result is built by hand. An unsupported 255
                            // combination gives -2 and a missing keyguard manager gives 12.
                            // Otherwise the result depends on whether device credentials are
                            // allowed and on the exact API level.
                            if (sdkInt < 30) {
                                if (!SessionPrefs.isAuthenticatorComboSupported(255)) {
                                    result = -2;
                                } else if (KeyguardUtils.Api23Impl.getKeyguardManager(((BiometricManager.DefaultInjector) biometricCheck.mInjector).mContext) != null) {
                                    // When device credentials are allowed, only device security
                                    // matters: an unsecured device gives 11 and a secured one
                                    // leaves 0.
                                    if (SessionPrefs.allowsDeviceCredential(255)) {
                                        KeyguardManager keyguardManager = KeyguardUtils.Api23Impl.getKeyguardManager(((BiometricManager.DefaultInjector) biometricCheck.mInjector).mContext);
                                        if (keyguardManager == null || !KeyguardUtils.Api23Impl.isDeviceSecure(keyguardManager)) {
                                            result = 11;
                                        }
                                    } else if (sdkInt == 29) {
                                        android.hardware.biometrics.BiometricManager biometricManager = biometricCheck.mBiometricManager;
                                        if (biometricManager == null) {
                                            Log.e("BiometricManager", "Failure in canAuthenticate(). BiometricManager was null.");
                                            result = 1;
                                        } else {
                                            result = BiometricManager.Api29Impl.canAuthenticate(biometricManager);
                                        }
                                    } else if (sdkInt != 28) {
                                        result = biometricCheck.canAuthenticateWithFingerprint();
                                    } else {
                                        // On API 28 a missing fingerprint feature gives 12.
                                        // Without a secured keyguard the fingerprint result is
                                        // used as is. With a secured keyguard any failing
                                        // fingerprint check is reported as -1, which is still
                                        // nonzero.
                                        Context context = ((BiometricManager.DefaultInjector) biometricCheck.mInjector).mContext;
                                        if (context != null && context.getPackageManager() != null
                                                && PackageUtils.Api23Impl.hasSystemFeatureFingerprint(context.getPackageManager())) {
                                            KeyguardManager keyguardManager = KeyguardUtils.Api23Impl.getKeyguardManager(((BiometricManager.DefaultInjector) biometricCheck.mInjector).mContext);
                                            if (keyguardManager == null || !KeyguardUtils.Api23Impl.isDeviceSecure(keyguardManager)) {
                                                result = biometricCheck.canAuthenticateWithFingerprint();
                                            } else if (biometricCheck.canAuthenticateWithFingerprint() != 0) {
                                                result = -1;
                                            }
                                        } else {
                                            result = 12;
                                        }
                                    }
                                } else {
                                    result = 12;
                                }
                            } else {
                                // From API 30 the platform manager decides for set 255, and a null
                                // platform manager is reported as 1.
                                android.hardware.biometrics.BiometricManager biometricManager = biometricCheck.mBiometricManager;
                                if (biometricManager != null) {
                                    result = BiometricManager.Api30Impl.canAuthenticate(biometricManager, 255);
                                } else {
                                    Log.e("BiometricManager", "Failure in canAuthenticate(). BiometricManager was null.");
                                    result = 1;
                                }
                            }
                            if (result != 0) {
                                // The view model is marked as awaiting a result before credential
                                // confirmation launches, and the method returns without showing
                                // the biometric prompt.
                                biometricFragment.mViewModel.mIsAwaitingResult = true;
                                biometricFragment.launchConfirmCredentialActivity();
                                return;
                            }
                        }
                        if (biometricFragment.mViewModel.mIsDelayingPrompt) {
                            // A delayed prompt is posted to the fragment's handler to show after
                            // 600 ms instead of at once.
                            biometricFragment.mHandler.postDelayed(new BiometricFragment.ShowPromptForAuthenticationRunnable(biometricFragment), 600L);
                            return;
                        }
                        biometricFragment.showPromptForAuthentication();
                        return;
                    }
                    error = "Unable to start authentication. Called after onSaveInstanceState().";
                }
                // Both failure reasons end up here, logged under one tag; the click has no other
                // visible effect.
                Log.e("BiometricPromptCompat", error);
                return;
            }
            case 1: {
                ClearTextDelegate clearTextDelegate = (ClearTextDelegate) this.target;
                // A null editText makes this click do nothing at all, including no icon refresh.
                EditText editText = clearTextDelegate.editText;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        // Clearing the existing Editable empties the field in place rather than
                        // setting a new text object.
                        text.clear();
                    }
                    clearTextDelegate.refreshIconState();
                }
                return;
            }
            case 2:
                ((IconClickDelegate) this.target).onIconClicked();
                return;
            default: {
                // The masking state is read before it changes: a field showing
                // PasswordTransformationMethod is unmasked by setting null, and any other field
                // gets masked.
                PasswordToggleDelegate toggleDelegate = (PasswordToggleDelegate) this.target;
                TextView textView = toggleDelegate.editText;
                if (textView != null) {
                    // The cursor position is saved before the transformation changes and restored
                    // afterwards. A value of -1, meaning no selection, skips the restore.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = toggleDelegate.editText;
                    boolean masked = textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod);
                    toggleDelegate.editText.setTransformationMethod(masked ? null : PasswordTransformationMethod.getInstance());
                    if (selectionEnd >= 0) {
                        toggleDelegate.editText.setSelection(selectionEnd);
                    }
                    toggleDelegate.refreshIconState();
                }
                return;
            }
        }
    }
}
