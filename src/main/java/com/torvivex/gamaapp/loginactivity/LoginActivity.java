/*
 * Takes a mobile number on one screen; the next button's ClickHandler, with tag 0, does the work
 * from the public fields.
 */
package com.torvivex.gamaapp.loginactivity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.torvivex.gamaapp.R;
import com.torvivex.gamaapp.utils.BaseActivity;

import handlers.ClickHandler;

/**
 * Takes the mobile number: a registered one may recover its MPIN, a new one registers.
 */
public final class LoginActivity extends BaseActivity {
    public EditText mobileInput;
    public Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        this.mobileInput = findViewById(R.id.editmobile);
        this.nextButton = findViewById(R.id.nextmobile);
        // The tag picks this screen's branch in the shared ClickHandler; the registration and
        // recovery screens use tags 1, 2 and 3.
        this.nextButton.setOnClickListener(new ClickHandler(0, this));
    }
}
