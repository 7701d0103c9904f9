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
import app.wallet.BankHistoryCallback;
import retrofit2.Call;
import validation.InputValidator;

/**
 * The bank accounts the user saved; coming back to the screen loads them again through the kept
 * call.
 */
public final class BankChangesHistoryActiviy extends BaseActivity {
    public final ArrayList items = new ArrayList();
    public BidListAdapter adapter;
    public Call activeCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_history);
        RecyclerView list = findViewById(R.id.historylist);
        list.setLayoutManager(new LinearLayoutManager(1));
        this.adapter = new BidListAdapter(this, this.items, 7);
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
        Call call = this.activeCall != null ? this.activeCall.clone() : ApiHolder.getInstance().api.getUserPaymentMethodList(params);
        call.enqueue(new BankHistoryCallback(this, loader));
    }
}
