/*
 * First registration step. It keeps the mobile number from the intent, and the next button's
 * ClickHandler, with tag 1, reads nameInput and nameLayout, which is why all of them are public
 * fields.
 */
package com.torvivex.gamaapp.loginactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.torvivex.gamaapp.R;
import com.torvivex.gamaapp.utils.BaseActivity;

import handlers.ClickHandler;

/**
 * Registration: takes the user's name, then the frame shows the new-MPIN and OTP steps.
 */
public final class UserNameActivity extends BaseActivity {
    public String mobile;
    public EditText nameInput;
    public Button nextButton;
    /**
     * Held as a plain View so the handler can work on the whole name section, not just the input.
     */
    public View nameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_name);
        this.mobile = getIntent().getStringExtra("mobile");
        this.nameInput = findViewById(R.id.editusername);
        this.nextButton = findViewById(R.id.nextname);
        this.nameLayout = findViewById(R.id.layusername);
        this.nextButton.setOnClickListener(new ClickHandler(1, this));
    }
}
