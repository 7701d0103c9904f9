/*
 * Base for the wallet history screens. A subclass supplies a MultiListAdapter view type, the
 * request to make and the callback for it. load shows a loading dialog, adds the session's app key
 * and token, and enqueues the call. load runs on create and again on every restart, reusing a
 * clone of activeCall once one has been set.
 */
package com.torvivex.gamaapp.point;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvivex.gamaapp.R;
import com.torvivex.gamaapp.utils.BaseActivity;

import java.util.ArrayList;

import app.core.LoadingDialog;
import app.gameui.MultiListAdapter;
import app.json.RequestParams;
import app.prefs.SessionPrefs;
import retrofit2.Call;
import retrofit2.Callback;
import validation.InputValidator;

/**
 * A wallet history list of one MultiListAdapter type; coming back to the screen loads it again,
 * through the kept call once its callback has kept one.
 */
public abstract class HistoryScreen extends BaseActivity {
    /**
     * A raw list, since each subclass fills it with its own row type.
     */
    public final ArrayList items = new ArrayList();
    public final int viewType;
    public MultiListAdapter adapter;
    /**
     * Not set in this class; once other code sets it, load clones it instead of asking the
     * subclass for a new request.
     */
    public Call activeCall;

    public HistoryScreen(int viewType) {
        this.viewType = viewType;
    }

    public abstract Call request(RequestParams params);

    public abstract Callback callback(LoadingDialog loader);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_history);
        RecyclerView list = findViewById(R.id.historylist);
        list.setLayoutManager(new LinearLayoutManager(1));
        this.adapter = new MultiListAdapter(this, this.items, this.viewType);
        list.setAdapter(this.adapter);
        load();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        load();
    }

    public final void load() {
        LoadingDialog loader = new LoadingDialog(23, null);
        loader.show(this);
        RequestParams params = InputValidator.create("env_type", "Prod");
        params.put("app_key", SessionPrefs.getString(this, "appKey"));
        params.put("unique_token", SessionPrefs.getString(this, "uniqueToken"));
        // A Retrofit Call can be executed only once, so a kept call is cloned, giving a fresh call
        // for the same request each time.
        Call call = this.activeCall != null ? this.activeCall.clone() : request(params);
        call.enqueue(callback(loader));
    }
}
