/*
 * Requests notification, audio-recording and camera permissions together on create. Both the
 * permission result and a return with request code 101 lead to showGranted. showGranted updates
 * the audio switch and, once every permission is granted, opens the right login screen and
 * finishes. The switch goes to PermissionCheckedListener action 0, and the two buttons go to
 * PermissionClickListener actions 0 and 1.
 */
package com.torvivex.gamaapp;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Switch;

import androidx.core.app.ActivityCompat;

import app.contact.listeners.PermissionCheckedListener;
import app.contact.listeners.PermissionClickListener;
import app.prefs.SessionPrefs;

import com.torvivex.gamaapp.loginactivity.LoginActivity;
import com.torvivex.gamaapp.loginactivity.LoginWithMpinActivity;
import com.torvivex.gamaapp.utils.BaseActivity;

/**
 * Asks for the app's permissions; once all are granted it opens the login screen the splash
 * would have opened.
 */
public final class PermissionActivity extends BaseActivity {
    /**
     * Static and shared: SplashLayout.permissions points at this same array, so changing its
     * contents changes what both screens see.
     */
    public static String[] permissions = {"android.permission.POST_NOTIFICATIONS", "android.permission.RECORD_AUDIO", "android.permission.CAMERA"};

    public Switch audioSwitch;
    public Button allowButton;
    public Button settingsButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        this.audioSwitch = findViewById(R.id.switchaudio);
        this.allowButton = findViewById(R.id.btnallow);
        this.settingsButton = findViewById(R.id.btnsettings);
        // Set from the real grant state before the listener is attached, so this first setChecked
        // doesn't reach the listener.
        this.audioSwitch.setChecked(ActivityCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED);
        this.audioSwitch.setOnCheckedChangeListener(new PermissionCheckedListener(this, 0));
        this.allowButton.setOnClickListener(new PermissionClickListener(this, 0));
        this.settingsButton.setOnClickListener(new PermissionClickListener(this, 1));
        requestAllPermissions();
    }

    public final void requestAllPermissions() {
        // Request code 100 isn't compared in onRequestPermissionsResult; any result there leads to
        // showGranted.
        ActivityCompat.requestPermissions(this, permissions, 100);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] requested, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, requested, grantResults);
        showGranted();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes only reach the superclass.
        if (requestCode == 101) {
            showGranted();
        }
    }

    /**
     * Turns the record-audio switch on once that is granted (a denial leaves it as the user set
     * it, so the switch's listener does not ask again), and goes on to login once all are granted.
     */
    public final void showGranted() {
        if (ActivityCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
            this.audioSwitch.setChecked(true);
        }
        // One missing permission is enough to return and keep the user here. For example, with
        // notifications and camera granted but audio denied, nothing opens.
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        // An empty uniqueToken opens LoginActivity and any other token opens
        // LoginWithMpinActivity. finish drops this screen, so Back doesn't return to it.
        startActivity(SessionPrefs.getString(this, "uniqueToken").isEmpty() ? new Intent(this, LoginActivity.class) : new Intent(this, LoginWithMpinActivity.class));
        finish();
    }
}
