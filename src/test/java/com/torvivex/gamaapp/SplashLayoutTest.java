/*
 * Follows the splash screen's start-up path. It stores the key returned by the backend, then opens
 * the permission screen while any permission is missing. Otherwise it opens a login screen chosen
 * by whether a sign-in is saved. The key transform and the error path are tested by handing
 * responses straight to SplashCallback on an activity that is built but never set up.
 */
package com.torvivex.gamaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.contact.listeners.SplashCallback;
import app.prefs.SessionPrefs;

import com.torvivex.gamaapp.loginactivity.LoginActivity;
import com.torvivex.gamaapp.loginactivity.LoginWithMpinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;
import server.BackendServer;
import testing.AppRun;
import validation.InputValidator;

@RunWith(RobolectricTestRunner.class)
public class SplashLayoutTest {

    @Test
    public void newInstallSavesTheKeyAndOpensPermissions() throws Exception {
        BackendServer server = AppRun.server();
        SplashLayout splash = AppRun.launch(SplashLayout.class);
        assertTrue(AppRun.next(splash) instanceof PermissionActivity);
        assertEquals(server.state.appKey, SessionPrefs.getString(splash, "appKey"));
        assertEquals("0", SessionPrefs.getString(splash, "updateFlag"));
        // The splash stays open under the permission screen, unlike the granted path below, where
        // it finishes.
        assertFalse(splash.isFinishing());
    }

    @Test
    public void grantedOpensLoginOrMpinLoginBySavedToken() throws Exception {
        BackendServer server = AppRun.server();
        // The last of the permissions still missing is enough for the permission screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS", "android.permission.RECORD_AUDIO");
        assertEquals(PermissionActivity.class.getName(), AppRun.started(AppRun.launch(SplashLayout.class)).getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionActivity.permissions);
        SplashLayout splash = AppRun.launch(SplashLayout.class);
        assertEquals(LoginActivity.class.getName(), AppRun.started(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        AppRun.signIn(server, "9876543210", "1234");
        assertEquals(LoginWithMpinActivity.class.getName(), AppRun.started(AppRun.launch(SplashLayout.class)).getComponent().getClassName());
    }

    @Test
    public void appKeyKeepsFifteenAndShiftsTheRestBackWithWrap() {
        // get() without setup() skips onCreate, so only the callback under test acts on the
        // activity and no backend call is made.
        SplashLayout splash = Robolectric.buildActivity(SplashLayout.class).get();
        // 'D' -> 'A', 'd' -> 'a'; 'A' and 'a' wrap to 'X' and 'x'; '3' wraps to 'J'.
        new SplashCallback(splash).onResponse(null, Response.success(InputValidator.create("app_key", "ABCDEFGHIJ12345DdAa3Zz")));
        // The first fifteen characters pass through unchanged. Of the rest, Z and z move back
        // three to W and w, and the 22-character input gives a 22-character key.
        assertEquals("ABCDEFGHIJ12345AaXxJWw", SessionPrefs.getString(splash, "appKey"));
    }

    @Test
    public void serverErrorStaysOnTheSplash() {
        SplashLayout splash = Robolectric.buildActivity(SplashLayout.class).get();
        new SplashCallback(splash).onResponse(null, AppRun.refused());
        // A refused reply starts nothing and leaves the splash open.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }
}
