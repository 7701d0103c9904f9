package com.torvivex.gamaapp.point;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvivex.gamaapp.R;
import com.torvivex.gamaapp.utils.BaseActivity;

import java.util.ArrayList;

import app.core.LoadingDialog;
import app.gameui.BidListAdapter;
import app.json.RequestParams;
import app.network.ApiHolder;
import app.prefs.SessionPrefs;
import app.wallet.PassbookCallback;
import validation.InputValidator;

/**
 * The passbook: every change of the user's wallet, newest first.
 */
public final class PassbookHistory extends BaseActivity {
    public final ArrayList items = new ArrayList();
    public BidListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_history);
        RecyclerView list = findViewById(R.id.historylist);
        list.setLayoutManager(new LinearLayoutManager(1));
        this.adapter = new BidListAdapter(this, this.items, 10);
        list.setAdapter(this.adapter);
        LoadingDialog loader = new LoadingDialog(23, null);
        loader.show(this);
        RequestParams params = InputValidator.create("env_type", "Prod");
        params.put("app_key", SessionPrefs.getString(this, "appKey"));
        params.put("unique_token", SessionPrefs.getString(this, "uniqueToken"));
        ApiHolder.getInstance().api.walletTransactionHistoryFilter(params).enqueue(new PassbookCallback(this, loader));
    }
}
