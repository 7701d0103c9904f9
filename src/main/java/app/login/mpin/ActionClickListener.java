package app.login.mpin;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.biometrics.BiometricManager;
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
import androidx.biometric.a0_2;
import androidx.biometric.h0_2;
import androidx.biometric.i0_2;
import androidx.biometric.o_2;
import androidx.biometric.p_2;
import androidx.biometric.r_2;
import androidx.biometric.s;
import androidx.biometric.t_2;
import androidx.biometric.u_2;
import androidx.biometric.w_2;
import androidx.biometric.x_2;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import auth.BiometricLauncher;

import com.torvivex.gamaapp.R;
import com.torvivex.gamaapp.loginactivity.LoginWithMpinActivity;

import inputfield.ClearTextDelegate;
import inputfield.IconClickDelegate;
import inputfield.PasswordToggleDelegate;

import java.util.concurrent.Executor;

import app.prefs.SessionPrefs;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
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
                int sdkInt = Build.VERSION.SDK_INT;
                Executor executor;
                if (sdkInt >= 28) {
                    executor = ContextCompat.getMainExecutor(loginWithMpinActivity);
                } else {
                    Handler handler = new Handler(loginWithMpinActivity.getMainLooper());
                    executor = new o_2(handler);
                }
                loginWithMpinActivity.biometricPrompt = new BiometricLauncher(loginWithMpinActivity, executor, new x_2(1, loginWithMpinActivity));
                String string = loginWithMpinActivity.getResources().getString(R.string.biomatriclogin);
                String string2 = loginWithMpinActivity.getResources().getString(R.string.lofinusingbiomatric);
                String string3 = loginWithMpinActivity.getResources().getString(R.string.useaccountpass);
                if (TextUtils.isEmpty(string)) {
                    throw new IllegalArgumentException("Title must be set and non-empty.");
                }
                if (!SessionPrefs.isAuthenticatorComboSupported(0)) {
                    throw new IllegalArgumentException("Authenticator combination is unsupported on API " + sdkInt + ": " + String.valueOf(0));
                }
                if (TextUtils.isEmpty(string3)) {
                    throw new IllegalArgumentException("Negative text must be set and non-empty.");
                }
                TextUtils.isEmpty(string3);
                w_2 promptInfo = new w_2(string, string2, null, string3, true, false, 0);
                BiometricLauncher launcher = loginWithMpinActivity.biometricPrompt;
                FragmentManager launcherManager = (FragmentManager) launcher.fragmentManager;
                String str;
                if (launcherManager == null) {
                    str = "Unable to start authentication. Client fragment manager was null.";
                } else {
                    if (!launcherManager.M()) {
                        FragmentManager clientFragmentManager = (FragmentManager) launcher.fragmentManager;
                        BiometricFragment biometricFragment = (BiometricFragment) clientFragmentManager.C("androidx.biometric.BiometricFragment");
                        if (biometricFragment == null) {
                            biometricFragment = new BiometricFragment();
                            BackStackRecord transaction = new BackStackRecord(clientFragmentManager);
                            transaction.e(0, biometricFragment, "androidx.biometric.BiometricFragment", 1);
                            transaction.d(true);
                            clientFragmentManager.x(true);
                            clientFragmentManager.D();
                        }
                        FragmentActivity hostActivity = biometricFragment.h();
                        if (hostActivity == null) {
                            Log.e("BiometricFragment", "Not launching prompt. Client activity was null.");
                            return;
                        }
                        a0_2 viewModel = biometricFragment.f0_3;
                        viewModel.f = promptInfo;
                        viewModel.g = null;
                        String negativeText;
                        if (biometricFragment.V()) {
                            negativeText = biometricFragment.s(R.string.confirm_device_credential_password);
                        } else {
                            negativeText = null;
                        }
                        biometricFragment.f0_3.k = negativeText;
                        if (biometricFragment.V()) {
                            u_2 biometricCheck = new u_2(new t_2(hostActivity));
                            int result = 0;
                            if (sdkInt < 30) {
                                if (!SessionPrefs.isAuthenticatorComboSupported(255)) {
                                    result = -2;
                                } else if (h0_2.a(((t_2) biometricCheck.a).k) != null) {
                                    if (SessionPrefs.allowsDeviceCredential(255)) {
                                        KeyguardManager keyguardManager = h0_2.a(((t_2) biometricCheck.a).k);
                                        if (keyguardManager == null || !h0_2.b(keyguardManager)) {
                                            result = 11;
                                        }
                                    } else if (sdkInt == 29) {
                                        BiometricManager biometricManager = (BiometricManager) biometricCheck.b;
                                        if (biometricManager == null) {
                                            Log.e("BiometricManager", "Failure in canAuthenticate(). BiometricManager was null.");
                                            result = 1;
                                        } else {
                                            result = r_2.a(biometricManager);
                                        }
                                    } else if (sdkInt != 28) {
                                        result = biometricCheck.a();
                                    } else {
                                        Context context = ((t_2) biometricCheck.a).k;
                                        if (context != null && context.getPackageManager() != null
                                                && i0_2.a(context.getPackageManager())) {
                                            KeyguardManager keyguardManager = h0_2.a(((t_2) biometricCheck.a).k);
                                            if (keyguardManager == null || !h0_2.b(keyguardManager)) {
                                                result = biometricCheck.a();
                                            } else if (biometricCheck.a() != 0) {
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
                                BiometricManager biometricManager = (BiometricManager) biometricCheck.b;
                                if (biometricManager != null) {
                                    result = s.a(biometricManager, 255);
                                } else {
                                    Log.e("BiometricManager", "Failure in canAuthenticate(). BiometricManager was null.");
                                    result = 1;
                                }
                            }
                            if (result != 0) {
                                biometricFragment.f0_3.n = true;
                                biometricFragment.X();
                                return;
                            }
                        }
                        if (biometricFragment.f0_3.p) {
                            biometricFragment.e0.postDelayed(new p_2(biometricFragment), 600L);
                            return;
                        }
                        biometricFragment.c0();
                        return;
                    }
                    str = "Unable to start authentication. Called after onSaveInstanceState().";
                }
                Log.e("BiometricPromptCompat", str);
                return;
            }
            case 1: {
                ClearTextDelegate clearTextDelegate = (ClearTextDelegate) this.target;
                EditText editText = clearTextDelegate.editText;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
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
                PasswordToggleDelegate toggleDelegate = (PasswordToggleDelegate) this.target;
                TextView textView = toggleDelegate.editText;
                if (textView != null) {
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
