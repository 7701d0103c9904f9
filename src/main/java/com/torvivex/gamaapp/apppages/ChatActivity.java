/*
 * Shows one ticket's messages in a list behind a MultiListAdapter of kind 0 and lets the user send
 * new ones. Back and send go to ChatClickListener with actions 0 and 1, and ChatLoadCallback
 * receives each loaded chat with this activity.
 */
package com.torvivex.gamaapp.apppages;

import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gameui.MultiListAdapter;
import app.gameui.ChatClickListener;
import app.gameui.ChatLoadCallback;
import app.json.RequestParams;
import app.network.ApiHolder;
import app.prefs.SessionPrefs;

import com.torvivex.gamaapp.R;
import com.torvivex.gamaapp.utils.BaseActivity;

import java.util.ArrayList;

import validation.InputValidator;

/**
 * The support chat of one ticket: the user's messages and the support's replies.
 */
public final class ChatActivity extends BaseActivity {
    public final ArrayList messages = new ArrayList();
    public MultiListAdapter messageAdapter;
    public RecyclerView messageList;
    public EditText messageInput;
    public String ticketId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // Read before loadMessages runs, because every load sends it. A missing extra leaves
        // ticketId null.
        this.ticketId = getIntent().getStringExtra("ticket_id");
        this.messageInput = findViewById(R.id.editmessage);
        this.messageList = findViewById(R.id.recyclerchat);
        this.messageList.setLayoutManager(new LinearLayoutManager(1));
        // messages is final, so the list the adapter is built with stays the one this activity
        // holds across reloads.
        this.messageAdapter = new MultiListAdapter(this, this.messages, 0);
        this.messageList.setAdapter(this.messageAdapter);
        findViewById(R.id.btnback).setOnClickListener(new ChatClickListener(this, 0));
        findViewById(R.id.btnsend).setOnClickListener(new ChatClickListener(this, 1));
        loadMessages();
    }

    /**
     * Public, and it rebuilds its parameters on each call, so other classes can call it again to
     * reload with the current app key and token.
     */
    public final void loadMessages() {
        RequestParams params = InputValidator.create("env_type", "Prod");
        params.put("app_key", SessionPrefs.getString(this, "appKey"));
        params.put("unique_token", SessionPrefs.getString(this, "uniqueToken"));
        params.put("ticket_id", this.ticketId);
        ApiHolder.getInstance().api.userChatApp(params).enqueue(new ChatLoadCallback(this));
    }
}
