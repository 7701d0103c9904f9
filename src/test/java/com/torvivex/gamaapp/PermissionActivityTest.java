/*
 * Checks the runtime-permission screen: the requests it makes, its record-audio switch, and where
 * it goes once every permission in PermissionActivity.permissions is granted. Grants are made on
 * the shadow application first so the screen's own checks see them, and only then is the result
 * callback delivered, in the same order the system uses. Request code 100 is the full request, 111
 * is the switch's single request and 101 is the return from the app's settings page.
 */
package com.torvivex.gamaapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.Settings;

import com.torvivex.gamaapp.loginactivity.LoginActivity;
import com.torvivex.gamaapp.loginactivity.LoginWithMpinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import testing.AppRun;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {
    static final String AUDIO = "android.permission.RECORD_AUDIO";

    /** The system's answer to a request: the given permissions are granted. */
    static void grant(PermissionActivity screen, String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        // new int[n] holds zeros, which equals PackageManager.PERMISSION_GRANTED, so every listed
        // permission reads as granted; idle() then runs the work the screen posted.
        screen.onRequestPermissionsResult(100, permissions, new int[permissions.length]);
        AppRun.idle();
    }

    @Test
    public void asksForAllAndOpensLoginOnceAllGranted() throws Exception {
        AppRun.server();
        PermissionActivity screen = (PermissionActivity) AppRun.next(AppRun.launch(SplashLayout.class));
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(100, asked.requestCode);
        assertArrayEquals(PermissionActivity.permissions, asked.requestedPermissions);
        assertFalse(screen.audioSwitch.isChecked());
        // Record audio alone turns the switch on; the screen stays.
        grant(screen, AUDIO);
        assertTrue(screen.audioSwitch.isChecked());
        assertFalse(screen.isFinishing());
        AppRun.click(screen.allowButton);
        // The allow button issues a fresh request instead of leaving the earlier one as the last
        // recorded.
        assertNotSame(asked, shadowOf(screen).getLastRequestedPermission());
        assertEquals(100, shadowOf(screen).getLastRequestedPermission().requestCode);
        grant(screen, PermissionActivity.permissions);
        // With all permissions granted and nobody signed in, the screen moves to the login screen
        // and finishes itself.
        assertEquals(LoginActivity.class.getName(), AppRun.started(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void audioSwitchAsksForRecordAudioWhileDenied() {
        PermissionActivity screen = AppRun.launch(PermissionActivity.class);
        screen.audioSwitch.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(111, asked.requestCode);
        assertArrayEquals(new String[]{AUDIO}, asked.requestedPermissions);
        // Turned off again while still denied, it asks again; once granted it asks no more.
        screen.audioSwitch.performClick();
        // Java evaluates the first argument before the assignment in the second, so this compares
        // the old request with the new one and leaves asked holding the new one for the check
        // below.
        assertNotSame(asked, asked = shadowOf(screen).getLastRequestedPermission());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AUDIO);
        screen.audioSwitch.performClick();
        // Once the permission is granted, the switch click makes no request, so the last recorded
        // request is still the same object.
        assertSame(asked, shadowOf(screen).getLastRequestedPermission());
    }

    @Test
    public void settingsPageReturnOpensMpinLoginOnceAllGranted() throws Exception {
        AppRun.signIn(AppRun.server(), "9876543210", "1234");
        PermissionActivity screen = AppRun.launch(PermissionActivity.class);
        AppRun.click(screen.settingsButton);
        ShadowActivity.IntentForResult settings;
        // Other activities may be started for result before the settings page, so the loop skips
        // them until it reaches the app-details settings intent.
        do {
            settings = shadowOf(screen).getNextStartedActivityForResult();
        } while (!Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(settings.intent.getAction()));
        assertEquals(101, settings.requestCode);
        assertEquals("package:com.torvivex.gamaapp", settings.intent.getDataString());
        // The result code is cancelled both times, so only the grant state at return decides
        // whether the screen moves on.
        shadowOf(screen).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertFalse(screen.isFinishing());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionActivity.permissions);
        shadowOf(screen).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        // A saved sign-in sends the user to the MPIN login rather than the full login.
        assertEquals(LoginWithMpinActivity.class.getName(), AppRun.started(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
