/*
 * Loads the notices into a list behind a MultiListAdapter of kind 2. It does this on create and
 * again on every restart, each time behind a new loading dialog that NotificationCallback receives
 * with this activity.
 */
package com.torvivex.gamaapp;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contact.listeners.NotificationCallback;
import app.core.LoadingDialog;
import app.gameui.MultiListAdapter;
import app.json.RequestParams;
import app.network.ApiHolder;
import app.prefs.SessionPrefs;

import com.torvivex.gamaapp.utils.BaseActivity;

import java.util.ArrayList;

import retrofit2.Call;

import validation.InputValidator;

/**
 * Lists the notices; coming back to the screen loads them again through the kept call.
 */
public final class NotificationActivity extends BaseActivity {
    public final ArrayList noticeList = new ArrayList();
    public MultiListAdapter adapter;
    public RecyclerView list;
    public Call noticeCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        this.list = findViewById(R.id.recyclernotice);
        this.list.setLayoutManager(new LinearLayoutManager(1));
        this.adapter = new MultiListAdapter(this, this.noticeList, 2);
        this.list.setAdapter(this.adapter);
        loadNotices();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        loadNotices();
    }

    public final void loadNotices() {
        // Each load makes its own dialog, so a restart while an earlier load is still pending
        // shows a second one.
        LoadingDialog loader = new LoadingDialog(23, null);
        loader.show(this);
        Call call;
        if (this.noticeCall != null) {
            // A Retrofit call can run only once, so a kept call is cloned to send the same request
            // again. The clone keeps the parameters the original was built with.
            call = this.noticeCall.clone();
        } else {
            // Without a kept call the request is built fresh, reading the app key and session
            // token at call time.
            RequestParams params = InputValidator.create("env_type", "Prod");
            params.put("app_key", SessionPrefs.getString(this, "appKey"));
            params.put("unique_token", SessionPrefs.getString(this, "uniqueToken"));
            call = ApiHolder.getInstance().api.getNotice(params);
        }
        call.enqueue(new NotificationCallback(this, loader));
    }
}
