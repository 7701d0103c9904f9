/*
 * Reacts to the switches on the permission screen: action 0 requests only audio recording, and any
 * other action asks the activity for its full set of permissions. The new checked value is
 * ignored, so turning a switch off triggers the same request as turning it on.
 */
package app.contact.listeners;

import android.content.pm.PackageManager;
import android.widget.CompoundButton;

import androidx.core.app.ActivityCompat;

import com.torvivex.gamaapp.PermissionActivity;

public final class PermissionCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final PermissionActivity activity;

    public PermissionCheckedListener(PermissionActivity permissionActivity, int action) {
        this.action = action;
        this.activity = permissionActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Fixed at construction and chosen per switch.
        int action = this.action;
        PermissionActivity permissionActivity = this.activity;
        switch (action) {
            case 0:
                // The request goes out only while recording audio is not yet allowed.
                // Code 111 marks its result.
                if (ActivityCompat.checkSelfPermission(permissionActivity, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(permissionActivity, new String[]{"android.permission.RECORD_AUDIO"}, 111);
                    return;
                }
                // Already granted: nothing is requested and no result will arrive.
                return;
            default:
                // The activity decides which permissions to ask for.
                permissionActivity.requestAllPermissions();
                return;
        }
    }
}
