/*
 * Puts an empty language list behind a MultiListAdapter of kind 1, shows a loading dialog and
 * requests the languages. HowtoPlyCallback receives both this activity and the loader, so
 * dismissing the dialog is left to it.
 */
package com.torvivex.gamaapp;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contact.listeners.HowtoPlyCallback;
import app.core.LoadingDialog;
import app.gameui.MultiListAdapter;
import app.json.RequestParams;
import app.network.ApiHolder;
import app.prefs.SessionPrefs;

import com.torvivex.gamaapp.utils.BaseActivity;

import java.util.ArrayList;

import validation.InputValidator;

/**
 * Lists the languages the how-to-play videos come in; a language opens its videos.
 */
public final class HowtoPlyActivity extends BaseActivity {
    /**
     * Final, so the list object handed to the adapter below stays the one this activity holds for
     * the whole screen.
     */
    public final ArrayList languages = new ArrayList();
    public MultiListAdapter adapter;
    public RecyclerView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_howto_ply);
        this.list = findViewById(R.id.recyclerlanguage);
        this.list.setLayoutManager(new LinearLayoutManager(1));
        this.adapter = new MultiListAdapter(this, this.languages, 1);
        this.list.setAdapter(this.adapter);
        LoadingDialog loader = new LoadingDialog(23, null);
        loader.show(this);
        RequestParams params = InputValidator.create("env_type", "Prod");
        params.put("app_key", SessionPrefs.getString(this, "appKey"));
        params.put("unique_token", SessionPrefs.getString(this, "uniqueToken"));
        // The request reads the saved app key and session token at the moment it is sent; the
        // screen stays behind the loader until the callback acts.
        ApiHolder.getInstance().api.getLanguage(params).enqueue(new HowtoPlyCallback(this, loader));
    }
}
