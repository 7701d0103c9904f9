/*
 * Serves the permission screen's buttons, either repeating the permission request or sending the
 * user to this app's page in the system settings, where permissions can be changed by hand.
 */
package app.contact.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.torvivex.gamaapp.PermissionActivity;

public final class PermissionClickListener implements View.OnClickListener {
    public final int action;
    public final PermissionActivity activity;

    public PermissionClickListener(PermissionActivity permissionActivity, int action) {
        this.action = action;
        this.activity = permissionActivity;
    }

    // 0 asks for the permissions again, anything else opens the app's system settings
    @Override
    public final void onClick(View view) {
        int action = this.action;
        PermissionActivity permissionActivity = this.activity;
        switch (action) {
            case 0:
                permissionActivity.requestAllPermissions();
                return;
            default:
                Intent intent = new Intent();
                // Uri.fromParts builds a package: URI from the app's own package name, so the
                // settings page opens for this app only.
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", permissionActivity.getPackageName(), null));
                // Request code 101 lets the activity recognise the return from settings in its
                // onActivityResult.
                permissionActivity.startActivityForResult(intent, 101);
                return;
        }
    }
}
