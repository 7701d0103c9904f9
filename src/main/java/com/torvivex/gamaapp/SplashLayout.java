/*
 * Sends a request carrying only env_type Prod, with no app key or token yet, and hands the reply
 * to SplashCallback together with this activity.
 */
package com.torvivex.gamaapp;

import android.os.Bundle;

import app.contact.listeners.SplashCallback;
import app.json.RequestParams;
import app.network.ApiHolder;

import com.torvivex.gamaapp.utils.BaseActivity;

import validation.InputValidator;

/**
 * The launcher: asks the backend for the app key; SplashCallback saves it and opens the next
 * screen.
 */
public final class SplashLayout extends BaseActivity {
    // The one list of permissions the app asks for, shared with the permission screen.
    public static String[] permissions = PermissionActivity.permissions;
    public String updateFlag = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout);
        RequestParams params = InputValidator.create("env_type", "Prod");
        // The layout is set before the request, so the splash shows while the reply is pending.
        ApiHolder.getInstance().api.getAppKey(params).enqueue(new SplashCallback(this));
    }
}
