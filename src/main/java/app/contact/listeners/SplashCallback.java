/*
 * Decides where the app goes after the splash screen, once the server's reply arrives. It first
 * hands the reply's app_key to a TaggedDispatcher, then sends the user to the permission screen if
 * any required permission is missing, and otherwise to one of the two login screens depending on
 * whether a token is stored. A null body or a failed request does nothing, so the splash screen
 * stays up.
 */
package app.contact.listeners;

import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import app.core.TaggedDispatcher;

import app.json.RequestParams;

import app.prefs.SessionPrefs;

import com.torvivex.gamaapp.PermissionActivity;
import com.torvivex.gamaapp.SplashLayout;
import com.torvivex.gamaapp.loginactivity.LoginActivity;
import com.torvivex.gamaapp.loginactivity.LoginWithMpinActivity;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SplashCallback implements Callback {
    public final SplashLayout activity;

    public SplashCallback(SplashLayout splashLayout) {
        this.activity = splashLayout;
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
    }

    @Override
    public final void onResponse(Call call, Response response) {
        SplashLayout splashLayout = this.activity;
        // The empty onFailure means no screen is started on a null body.
        if (response.body() == null) {
            onFailure(call, null);
            return;
        }
        try {
            JSONObject json = new JSONObject(((RequestParams) response.body()).toString());
            // The key is loaded before any navigation, so it is in place whichever screen opens
            // next; a reply without app_key throws and nothing opens.
            new TaggedDispatcher(splashLayout).loadAppKey(json.getString("app_key"));
            // Any missing permission leads to the permission screen first
            String[] permissions = SplashLayout.permissions;
            // The bound is fixed at 3, so only the first three entries of SplashLayout.permissions
            // are checked, and the array must hold at least three.
            for (int i = 0; i < 3; i++) {
                if (ActivityCompat.checkSelfPermission(splashLayout, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    // Returns without finish, so the splash screen stays in the back stack behind
                    // the permission screen.
                    splashLayout.startActivity(new Intent(splashLayout, PermissionActivity.class));
                    return;
                }
            }
            // A stored token means the user only needs the MPIN
            splashLayout.startActivity(SessionPrefs.getString(splashLayout, "uniqueToken").isEmpty() ? new Intent(splashLayout, LoginActivity.class) : new Intent(splashLayout, LoginWithMpinActivity.class));
            // Finishing here keeps Back on the login screen from returning to the splash screen.
            splashLayout.finish();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
