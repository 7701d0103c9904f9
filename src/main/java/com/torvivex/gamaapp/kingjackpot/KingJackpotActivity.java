/*
 * Shows a list of games and loads it again each time the screen resumes. onCreate binds gameList
 * to a MultiListAdapter and makes a TaggedDispatcher the refresh listener. onResume asks that
 * listener to refresh. refreshData shows a loading dialog and enqueues the galidisswarGame
 * request, built with StarLineActivity's params, handing the dialog to a GameListCallback.
 */
package com.torvivex.gamaapp.kingjackpot;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvivex.gamaapp.R;
import com.torvivex.gamaapp.starline.StarLineActivity;
import com.torvivex.gamaapp.utils.BaseActivity;

import java.util.ArrayList;

import app.core.LoadingDialog;
import app.core.TaggedDispatcher;
import app.gameui.MultiListAdapter;
import app.network.ApiHolder;
import games.GameListCallback;
import kingjack.KingJackItem;

/**
 * King jackpot: today's games with their results, running or closed.
 */
public final class KingJackpotActivity extends BaseActivity {
    /**
     * The adapter is built over this same list instance, so rows change only when the list is
     * changed and the adapter is notified.
     */
    public final ArrayList<KingJackItem> gameList = new ArrayList<>();
    public MultiListAdapter gameAdapter;
    public app.screens.RefreshListener refreshListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_king_jackpot);
        RecyclerView list = findViewById(R.id.jackpotrecycler);
        this.gameAdapter = new MultiListAdapter(this, this.gameList, 5);
        list.setLayoutManager(new LinearLayoutManager(1));
        list.setAdapter(this.gameAdapter);
        findViewById(R.id.backbtn).setOnClickListener(view -> onBackPressed());
        // Made here, before onResume first runs, because onResume calls it straight away; creating
        // it later would leave onResume with a null listener.
        this.refreshListener = new TaggedDispatcher(3, this);
    }

    // Loaded again each time the screen shows, so the games follow bids and results.
    @Override
    protected void onResume() {
        super.onResume();
        this.refreshListener.refreshScreen();
    }

    public void refreshData() {
        LoadingDialog loadingDialog = new LoadingDialog(23, null);
        loadingDialog.show(this);
        // The call runs asynchronously; after this method returns, the callback is the only holder
        // of the loading dialog.
        ApiHolder.getInstance().api.galidisswarGame(StarLineActivity.params(this)).enqueue(new GameListCallback(this, 0, loadingDialog));
    }
}
