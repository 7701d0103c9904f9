/*
 * Checks that GoogleSignInPrefs keeps one instance built on the application context, whichever
 * context is passed in, and that its writes land in the application's shared preferences file.
 */
package app.signin;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoogleSignInPrefsTest {

    @Test
    public void oneInstanceOnTheApplicationContext() {
        GoogleSignInPrefs.instance = null;
        Context app = RuntimeEnvironment.getApplication();
        // Any attempt to open preferences through the caller's context fails the test.
        Context screen = new ContextWrapper(app) {
            @Override
            public SharedPreferences getSharedPreferences(String name, int mode) {
                throw new AssertionError("kept the caller's context");
            }
        };
        GoogleSignInPrefs prefs = GoogleSignInPrefs.getInstance(screen);
        assertSame(prefs, GoogleSignInPrefs.getInstance(app));
        // commit writes synchronously, so the read below sees the value.
        prefs.preferences.edit().putString("account", "a@b").commit();
        assertEquals("a@b", app.getSharedPreferences("com.google.android.gms.signin", 0).getString("account", null));
    }
}
