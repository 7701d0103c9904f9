/*
 * Helpers that run the app's activities under Robolectric against the shared backend server.
 * server resets it, signIn saves the session values the screens read, and launch takes an activity
 * through its full start-up. click, next and alert act on a screen and then wait. Replies need
 * real time as well as looper time, so idle and until alternate advancing the paused main looper
 * with short real sleeps.
 */
package testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.prefs.SessionPrefs;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.ResponseBody;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import retrofit2.Response;
import server.BackendServer;
import server.BackendState;

/**
 * Test runs of the app's screens against the backend stand-in: fresh server data, screens
 * started as the app starts them, and a bounded wait for the answers that arrive on the main
 * looper.
 */
public final class AppRun {

    /**
     * The shared server with fresh seed data; the app's hosts point at it.
     */
    public static BackendServer server() throws Exception {
        BackendServer server = BackendServer.shared();
        server.reset();
        return server;
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * A registered user whose session is saved, as after a login.
     */
    public static BackendState.User signIn(BackendServer server, String mobile, String mpin) {
        BackendState.User user = server.state.addUser(mobile, "Test User", mpin);
        SessionPrefs.saveString(context(), "appKey", server.state.appKey);
        SessionPrefs.saveString(context(), "uniqueToken", user.token);
        SessionPrefs.saveString(context(), "usermobile", mobile);
        SessionPrefs.saveString(context(), "mPin", mpin);
        return user;
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(context(), type));
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, and the idle after
        // it lets the first server replies arrive.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Runs the main looper a little, letting replies from the server arrive.
     */
    public static void idle() {
        // Five passes of 20 ms of looper time and a 10 ms real sleep each: about 100 ms of looper
        // time, with no condition checked.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            sleep(10);
        }
    }

    /**
     * Idles until the condition holds, for at most five seconds.
     */
    public static void until(BooleanSupplier condition) {
        // The deadline is real time. A condition that is already true returns at once, and the
        // assertion fails the test once five seconds pass with the condition still false.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep(20);
        }
    }

    /**
     * Waits for the screen to start another of the app's activities, and starts it.
     */
    public static Activity next(Activity from) {
        Intent intent = started(from);
        try {
            // The same intent is passed on, so its extras reach the launched screen. An unknown
            // class name fails the test.
            return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waits for the screen to start another of the app's activities and gives that intent;
     * intents outside the app (the system's permission request, settings) are passed over.
     */
    public static Intent started(Activity from) {
        // The one-element array lets the lambda keep the intent it read. getNextStartedActivity
        // removes each intent it returns, so intents with no component are dropped and polling
        // moves on to the next.
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null && next[0].getComponent() != null);
        return next[0];
    }

    /**
     * Waits for a message dialog and gives it.
     */
    public static AlertDialog alert() {
        // The dialog must also be showing, so an older, dismissed alert does not end the wait.
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    public static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    /**
     * A reply with a server error status, which has no body.
     */
    public static <T> Response<T> refused() {
        // Status 500, with an empty body of no media type.
        return Response.error(500, ResponseBody.create(null, ""));
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(View view) {
        // performClick returns true only when a click listener ran, so a view without one fails
        // the test.
        assertTrue(view.performClick());
        idle();
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of throwing, so the wait goes on.
            Thread.currentThread().interrupt();
        }
    }
}
