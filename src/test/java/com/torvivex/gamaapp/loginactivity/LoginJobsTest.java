/*
 * Drives the login screens under Robolectric against a BackendServer whose BackendState the tests
 * seed and then read back: users, their MPIN, token, try count and the last OTP sent to each
 * mobile. Each test launches a screen through AppRun and types and clicks as a user would. It then
 * follows the next started activity, or the fragment shown in the framlayout container, and checks
 * dialogs, field errors, SessionPrefs values and server state. Tests that start from a stored
 * session first call AppRun.signIn, whose saved MPIN later screens read. The static helpers at the
 * end chain the multi-step flows: name, then new MPIN, then OTP.
 */
package com.torvivex.gamaapp.loginactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.biometric.BiometricFragment;

import app.login.mpin.ChangeMpinFragment;
import app.login.mpin.EnterNewMpinFragment;
import app.login.mpin.VerifyOtpFragment;
import app.prefs.SessionPrefs;

import com.torvivex.gamaapp.R;
import com.torvivex.gamaapp.dashbord.MainActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;
import server.BackendState;
import testing.AppRun;

/**
 * Jobs 3 to 7: mobile login, registration, MPIN login, MPIN recovery and MPIN change, then the
 * rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * Mobile number shared by most tests; tests that need a second user, or a number with no user,
     * use their own numbers so the two states stay apart.
     */
    static final String MOBILE = "9876543210";
    BackendServer server;

    @Before
    public void setUp() throws Exception {
        // AppRun.server() supplies the server that each test seeds and checks.
        server = AppRun.server();
        // BiometricFragment.outcome is a static field, so it is reset before each test; otherwise
        // an outcome set by one test, such as SUCCEEDED, would carry into the next.
        BiometricFragment.outcome = BiometricFragment.NONE;
    }

    /**
     * A registered number does not log in directly: the popup offers recovery, and confirming it
     * starts RecoverMpinLogin with the mobile filled in, while the server has sent a four-digit
     * OTP.
     */
    @Test
    public void knownMobileConfirmsAndGetsRecoveryOtp() {
        server.state.addUser(MOBILE, "Asha", "1234");
        LoginActivity login = AppRun.launch(LoginActivity.class);
        AppRun.type(login, R.id.editmobile, MOBILE);
        AppRun.click(login.nextButton);
        // The latest dialog is polled until it holds the confirm button, so the popup is read only
        // once it is the one on top.
        AppRun.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btnpopupconfirm) != null);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals(login.getString(R.string.mobile_registered_recover), text(popup.findViewById(R.id.textpopupmsg)));
        AppRun.click(popup.findViewById(R.id.btnpopupconfirm));
        RecoverMpinLogin recover = (RecoverMpinLogin) AppRun.next(login);
        assertFalse(popup.isShowing());
        assertEquals(MOBILE, text(recover.mobileText));
        // the code went to the phone only; the app holds none of it
        assertEquals(4, server.lastOtp(MOBILE).length());
        assertFalse(recover.getIntent().hasExtra("otp"));
    }

    /**
     * An unknown number leads to UserNameActivity; verifyStep enters a name and the MPIN 4321, and
     * the OTP read from the server completes registration, so the server user must hold that name
     * and MPIN and SessionPrefs must hold the same token and the mobile.
     */
    @Test
    public void newMobileRegistersWithOtpAndOpensDashboard() {
        LoginActivity login = AppRun.launch(LoginActivity.class);
        AppRun.type(login, R.id.editmobile, MOBILE);
        AppRun.click(login.nextButton);
        UserNameActivity names = (UserNameActivity) AppRun.next(login);
        VerifyOtpFragment verify = verifyStep(names);
        assertEquals(MOBILE, text(verify.mobileText));
        // The OTP is taken from the server's record, which is the only place the test can read it.
        verify.otpInput.setText(server.lastOtp(MOBILE));
        AppRun.click(verify.nextButton);
        assertTrue(AppRun.next(names) instanceof MainActivity);
        BackendState.User user = server.state.users.get(MOBILE);
        assertEquals("Asha", user.name);
        assertEquals("4321", user.mpin);
        assertEquals(user.token, SessionPrefs.getString(names, "uniqueToken"));
        assertEquals(MOBILE, SessionPrefs.getString(names, "usermobile"));
    }

    @Test
    public void rightMpinOpensDashboard() {
        // AppRun.signIn registers the user with MPIN 1234; the right MPIN then starts MainActivity
        // and finishes the login screen.
        AppRun.signIn(server, MOBILE, "1234");
        LoginWithMpinActivity login = AppRun.launch(LoginWithMpinActivity.class);
        AppRun.type(login, R.id.editmpin, "1234");
        AppRun.click(login.findViewById(R.id.btnlogin));
        assertTrue(AppRun.next(login) instanceof MainActivity);
        assertTrue(login.isFinishing());
    }

    @Test
    public void biometricSuccessLogsInWithSavedMpin() {
        AppRun.signIn(server, MOBILE, "1234");
        LoginWithMpinActivity login = AppRun.launch(LoginWithMpinActivity.class);
        // A failed prompt must start nothing; the second tap, with SUCCEEDED, logs in without any
        // MPIN typed, so the MPIN used is the one signIn saved.
        BiometricFragment.outcome = BiometricFragment.FAILED;
        AppRun.click(login.findViewById(R.id.btnbiometric));
        assertNull(shadowOf(login).getNextStartedActivity());
        BiometricFragment.outcome = BiometricFragment.SUCCEEDED;
        AppRun.click(login.findViewById(R.id.btnbiometric));
        assertTrue(AppRun.next(login) instanceof MainActivity);
    }

    @Test
    public void forgotMpinRecoversWithOtpAndNewMpin() {
        // Recovery from the MPIN screen: the server's OTP plus the new MPIN 8642 must reach both
        // the server user and the SessionPrefs key mPin, and the stored token must equal the
        // server's.
        AppRun.signIn(server, MOBILE, "1234");
        LoginWithMpinActivity login = AppRun.launch(LoginWithMpinActivity.class);
        AppRun.click(login.findViewById(R.id.textforgotmpin));
        RecoverMpinLogin recover = (RecoverMpinLogin) AppRun.next(login);
        assertEquals(MOBILE, text(recover.mobileText));
        AppRun.type(recover, R.id.editotp, server.lastOtp(MOBILE));
        AppRun.type(recover, R.id.editnewmpin, "8642");
        AppRun.click(recover.submitButton);
        assertTrue(AppRun.next(recover) instanceof MainActivity);
        BackendState.User user = server.state.users.get(MOBILE);
        assertEquals("8642", user.mpin);
        assertEquals("8642", SessionPrefs.getString(recover, "mPin"));
        assertEquals(user.token, SessionPrefs.getString(recover, "uniqueToken"));
    }

    @Test
    public void changeMpinUpdatesAndClearsFields() {
        // After the success dialog is accepted, the new MPIN is on the server and in SessionPrefs,
        // both inputs are empty, and focus is back on the old-MPIN field.
        AppRun.signIn(server, MOBILE, "1234");
        ChangeMpinFragment change = changeMpin();
        change.oldMpinInput.setText("1234");
        change.newMpinInput.setText("5678");
        AppRun.click(change.updateButton);
        AlertDialog dialog = AppRun.alert();
        assertEquals("MPIN updated successfully", AppRun.message(dialog));
        AppRun.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("5678", server.state.users.get(MOBILE).mpin);
        assertEquals("5678", SessionPrefs.getString(AppRun.context(), "mPin"));
        // Concatenating both texts checks in one assert that both fields are empty.
        assertEquals("", text(change.oldMpinInput) + text(change.newMpinInput));
        assertTrue(change.oldMpinInput.isFocused());
    }

    @Test
    public void mpinUnderFourDigitsShowsItsError() {
        // The same string, R.string.editotpmsg, is the short-MPIN error on all four screens.
        // Another number is signed in so that MOBILE has no user and no OTP, which lets the
        // registration part assert that no OTP was sent.
        AppRun.signIn(server, "9000000001", "1234");
        String error = AppRun.context().getString(R.string.editotpmsg);
        LoginWithMpinActivity login = AppRun.launch(LoginWithMpinActivity.class);
        AppRun.type(login, R.id.editmpin, "123");
        AppRun.click(login.findViewById(R.id.btnlogin));
        assertEquals(error, String.valueOf(login.mpinInput.getError()));
        assertNull(shadowOf(login).getNextStartedActivity());

        UserNameActivity names = AppRun.launch(UserNameActivity.class, new Intent(AppRun.context(), UserNameActivity.class).putExtra("mobile", MOBILE));
        AppRun.type(names, R.id.editusername, "Asha");
        AppRun.click(names.nextButton);
        EnterNewMpinFragment mpin = (EnterNewMpinFragment) shown(names);
        mpin.mpinInput.setText("432");
        AppRun.click(mpin.nextButton);
        assertEquals(error, String.valueOf(mpin.mpinInput.getError()));
        // No OTP is recorded for MOBILE, so the short MPIN stopped registration before any OTP was
        // sent.
        assertNull(server.lastOtp(MOBILE));

        RecoverMpinLogin recover = recover("9000000001");
        // Any OTP will do here: the short MPIN must stop the submit, and no next screen may start.
        AppRun.type(recover, R.id.editotp, "5555");
        AppRun.type(recover, R.id.editnewmpin, "12");
        AppRun.click(recover.submitButton);
        assertEquals(error, String.valueOf(recover.mpinInput.getError()));
        assertNull(shadowOf(recover).getNextStartedActivity());

        ChangeMpinFragment change = changeMpin();
        // The MPIN inputs keep only four characters, so six typed digits leave the first four.
        change.oldMpinInput.setText("123456");
        assertEquals("1234", text(change.oldMpinInput));
        change.newMpinInput.setText("567890");
        assertEquals("5678", text(change.newMpinInput));
        change.newMpinInput.setText("56");
        AppRun.click(change.updateButton);
        assertEquals(error, String.valueOf(change.newMpinInput.getError()));
        // With the new field still short, a short old MPIN must also show its error, and the
        // server MPIN stays 1234 throughout.
        change.oldMpinInput.setText("12");
        AppRun.click(change.updateButton);
        assertEquals(error, String.valueOf(change.oldMpinInput.getError()));
        assertEquals("1234", server.state.users.get("9000000001").mpin);
    }

    @Test
    public void wrongMpinIsRefusedWithItsDialog() {
        // A wrong MPIN shows the invalid_mpin dialog, starts nothing and raises the server's try
        // count to one.
        AppRun.signIn(server, MOBILE, "1234");
        LoginWithMpinActivity login = AppRun.launch(LoginWithMpinActivity.class);
        AppRun.type(login, R.id.editmpin, "9999");
        AppRun.click(login.findViewById(R.id.btnlogin));
        AlertDialog dialog = AppRun.alert();
        assertEquals(login.getString(R.string.invalid_mpin), AppRun.message(dialog));
        AppRun.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(1, server.state.users.get(MOBILE).tries);

        // On the change page a wrong old MPIN is refused; unlike a success, this leaves the typed
        // value in place and both stored MPINs at 1234.
        ChangeMpinFragment change = changeMpin();
        change.oldMpinInput.setText("9999");
        change.newMpinInput.setText("5678");
        AppRun.click(change.updateButton);
        dialog = AppRun.alert();
        assertEquals("Old MPIN is wrong", AppRun.message(dialog));
        AppRun.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("9999", text(change.oldMpinInput));
        assertEquals("1234", SessionPrefs.getString(AppRun.context(), "mPin"));
        assertEquals("1234", server.state.users.get(MOBILE).mpin);
    }

    @Test
    public void serverErrorsEndTheStepWithoutACrash() {
        AppRun.signIn(server, MOBILE, "1234");
        // Adding an endpoint name to server.state.failing makes that call fail: a failed MPIN
        // update shows the Request failed toast and leaves SessionPrefs unchanged.
        server.state.failing.add("api-update-pin");
        ChangeMpinFragment change = changeMpin();
        change.oldMpinInput.setText("1234");
        change.newMpinInput.setText("5678");
        AppRun.click(change.updateButton);
        AppRun.until(() -> "Request failed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1234", SessionPrefs.getString(AppRun.context(), "mPin"));

        // With the OTP send failing, registration must stay on the new-MPIN step once the latest
        // dialog has closed.
        server.state.failing.add("api-otp-sent");
        UserNameActivity names = AppRun.launch(UserNameActivity.class, new Intent(AppRun.context(), UserNameActivity.class).putExtra("mobile", "9000000002"));
        AppRun.type(names, R.id.editusername, "Ravi");
        AppRun.click(names.nextButton);
        EnterNewMpinFragment mpin = (EnterNewMpinFragment) shown(names);
        mpin.mpinInput.setText("4321");
        AppRun.click(mpin.nextButton);
        // The null check keeps the wait from throwing before any dialog has appeared.
        AppRun.until(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shown(names) instanceof EnterNewMpinFragment);
    }

    @Test
    public void wrongOtpIsRefusedByTheServerAndAnEmptyOneBeforeAnyRequest() {
        server.state.addUser("9000000001", "Ravi", "1234");
        // sendOtp is called on the state directly, so the number has an OTP without going through
        // the app; appending 0 makes the typed code one digit longer, so it can never match.
        server.state.sendOtp(BackendState.json("mobile", "9000000001"));
        RecoverMpinLogin recover = recover("9000000001");
        AppRun.type(recover, R.id.editotp, server.lastOtp("9000000001") + "0");
        AppRun.type(recover, R.id.editnewmpin, "8642");
        AppRun.click(recover.submitButton);
        AlertDialog refusal = AppRun.alert();
        assertEquals("Invalid OTP", AppRun.message(refusal));
        AppRun.click(refusal.getButton(AlertDialog.BUTTON_POSITIVE));
        // The server's refusal leaves the MPIN at 1234.
        assertEquals("1234", server.state.users.get("9000000001").mpin);
        // A blank OTP gets the invalid_otp error on the field instead of the server's dialog.
        AppRun.type(recover, R.id.editotp, " ");
        AppRun.click(recover.submitButton);
        assertEquals(AppRun.context().getString(R.string.invalid_otp), String.valueOf(recover.otpInput.getError()));

        // Registration with a wrong OTP gets the same refusal and creates no user.
        UserNameActivity names = AppRun.launch(UserNameActivity.class, new Intent(AppRun.context(), UserNameActivity.class).putExtra("mobile", MOBILE));
        VerifyOtpFragment verify = verifyStep(names);
        verify.otpInput.setText(server.lastOtp(MOBILE) + "0");
        AppRun.click(verify.nextButton);
        refusal = AppRun.alert();
        assertEquals("Invalid OTP", AppRun.message(refusal));
        assertFalse(server.state.users.containsKey(MOBILE));
    }

    @Test
    public void resendWaitsForTheTimerThenReplacesTheOtp() {
        // Both OTP screens count down from four minutes and keep resend disabled until the count
        // ends; the main looper drives both timers, so one idleFor advances them together.
        server.state.addUser("9000000001", "Ravi", "1234");
        RecoverMpinLogin recover = recover("9000000001");
        // the first tick comes with the looper's next step, a little after the start
        assertEquals("03:59", text(recover.timerText));
        assertFalse(recover.resendLayout.isEnabled());
        // Idling 61 seconds moves the display from 03:59 to 02:58, one second per tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("02:58", text(recover.timerText));
        assertFalse(recover.resendLayout.isEnabled());

        UserNameActivity names = AppRun.launch(UserNameActivity.class, new Intent(AppRun.context(), UserNameActivity.class).putExtra("mobile", MOBILE));
        VerifyOtpFragment verify = verifyStep(names);
        assertEquals("03:59", text(verify.timerText));
        assertFalse(verify.resendLayout.isEnabled());
        // 240 seconds covers the full count for both screens, including the one already 61 seconds
        // in, so both resend controls become enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(240));
        assertTrue(recover.resendLayout.isEnabled() && verify.resendLayout.isEnabled());

        // Switching the server to six-digit codes lets the wait tell the resent OTPs from the
        // four-digit ones already issued.
        server.state.otpLength = 6;
        AppRun.click(recover.resendLayout);
        AppRun.click(verify.resendLayout);
        // String.valueOf turns a code not yet recorded into text, so the wait does not throw on
        // null.
        AppRun.until(() -> String.valueOf(server.lastOtp("9000000001")).length() == 6 && server.lastOtp(MOBILE).length() == 6);
        // Resending disables both controls again, and the resent code then completes registration.
        assertFalse(recover.resendLayout.isEnabled() || verify.resendLayout.isEnabled());
        verify.otpInput.setText(server.lastOtp(MOBILE));
        AppRun.click(verify.nextButton);
        assertTrue(AppRun.next(names) instanceof MainActivity);
    }

    // The registration steps after the name: a new MPIN, then the OTP step.
    static VerifyOtpFragment verifyStep(UserNameActivity names) {
        AppRun.type(names, R.id.editusername, "Asha");
        AppRun.click(names.nextButton);
        // Tapping next hides the name layout and shows EnterNewMpinFragment in the framlayout
        // container.
        assertFalse(names.nameLayout.isShown());
        EnterNewMpinFragment mpin = (EnterNewMpinFragment) shown(names);
        // 4321 is the MPIN the registration test expects the server to store.
        mpin.mpinInput.setText("4321");
        AppRun.click(mpin.nextButton);
        // The OTP step appears only once the OTP send has gone through, so the shown fragment is
        // polled for.
        AppRun.until(() -> shown(names) instanceof VerifyOtpFragment);
        return (VerifyOtpFragment) shown(names);
    }

    static RecoverMpinLogin recover(String mobile) {
        // Starts RecoverMpinLogin directly, with the number passed in the mobile extra.
        Intent intent = new Intent(AppRun.context(), RecoverMpinLogin.class).putExtra("mobile", mobile);
        return AppRun.launch(RecoverMpinLogin.class, intent);
    }

    // The dashboard's change-MPIN page (menu action 7).
    static ChangeMpinFragment changeMpin() {
        // Opens the dashboard and taps its MPIN menu item, which shows ChangeMpinFragment in the
        // framlayout container.
        MainActivity main = AppRun.launch(MainActivity.class);
        AppRun.click(main.findViewById(R.id.menumpin));
        return (ChangeMpinFragment) shown(main);
    }

    static android.app.Fragment shown(Activity activity) {
        // Reads the framlayout container through the platform FragmentManager, not the AndroidX
        // one; the result is null when no fragment is shown there.
        return activity.getFragmentManager().findFragmentById(R.id.framlayout);
    }

    static String text(Object view) {
        // Takes any view as Object and casts it, so a view that is not a TextView throws
        // ClassCastException.
        return ((TextView) view).getText().toString();
    }
}
