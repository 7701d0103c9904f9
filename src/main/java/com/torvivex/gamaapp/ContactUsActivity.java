/*
 * Binds the four contact buttons to ContactUsClickListener with actions 0 to 3, then asks the
 * backend for the contact details. ContactUsResponseCallback receives the reply together with this
 * activity. The number and address fields start as empty strings and are not set anywhere in this
 * class.
 */
package com.torvivex.gamaapp;

import android.os.Bundle;
import android.widget.TextView;

import app.contact.listeners.ContactUsClickListener;
import app.contact.listeners.ContactUsResponseCallback;
import app.json.RequestParams;
import app.network.ApiHolder;
import app.prefs.SessionPrefs;

import com.torvivex.gamaapp.utils.BaseActivity;

import validation.InputValidator;

/**
 * Shows the support contacts; the buttons go back, open WhatsApp, write an e-mail or dial.
 */
public final class ContactUsActivity extends BaseActivity {
    public TextView mobileText;
    public String mobileNumber = "";
    public String whatsappNumber = "";
    public String email = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        this.mobileText = findViewById(R.id.textmobile);
        findViewById(R.id.btnback).setOnClickListener(new ContactUsClickListener(this, 0));
        findViewById(R.id.laywhatsapp).setOnClickListener(new ContactUsClickListener(this, 1));
        findViewById(R.id.layemail).setOnClickListener(new ContactUsClickListener(this, 2));
        findViewById(R.id.laycall).setOnClickListener(new ContactUsClickListener(this, 3));
        // Every request carries env_type Prod plus the app key and session token read from
        // SessionPrefs at this moment.
        RequestParams params = InputValidator.create("env_type", "Prod");
        params.put("app_key", SessionPrefs.getString(this, "appKey"));
        params.put("unique_token", SessionPrefs.getString(this, "uniqueToken"));
        // enqueue returns at once, so the screen shows before the details arrive, and a tap in
        // between finds the fields still at their initial values.
        ApiHolder.getInstance().api.getContactDetails(params).enqueue(new ContactUsResponseCallback(this));
    }
}
