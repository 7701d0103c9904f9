/*
 * Starline home screen. onCreate binds the game list and the four rate views and wires back and
 * results to StarLineClickListener actions 1 and 0. It also sends the history button to
 * StarBitHistoryActivity and ties the notification switch to a backend update. Each onResume calls
 * refreshScreen on refreshListener, a TaggedDispatcher built with tag 0 and this screen.
 * refreshData queues the games and the rates requests, each with its own callback and loading
 * dialog.
 */
package com.torvivex.gamaapp.starline;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvivex.gamaapp.R;
import com.torvivex.gamaapp.utils.BaseActivity;

import java.util.ArrayList;

import app.core.LoadingDialog;
import app.core.TaggedDispatcher;
import app.gameui.MultiListAdapter;
import app.json.RequestParams;
import app.network.ApiHolder;
import app.prefs.SessionPrefs;
import app.starline.ui.StarLineChartCallback;
import app.starline.ui.StarLineClickListener;
import app.starline.ui.StarLineNotifyCallback;
import app.starline.ui.StarLineRatesCallback;
import app.starline.ui.StarlineGameItem;
import retrofit2.Call;
import validation.InputValidator;

/**
 * Starline: today's games with their results and state, the four rates, the notification switch,
 * and the way to the results and the bid history.
 */
public final class StarLineActivity extends BaseActivity {
    public final ArrayList<StarlineGameItem> gameList = new ArrayList<>();
    public MultiListAdapter gameAdapter;
    public RecyclerView gameRecycler;
    public Call lastCall;
    public TextView singleDigitRate;
    public TextView singlePanaRate;
    public TextView doublePanaRate;
    public TextView triplePanaRate;
    public CompoundButton notifySwitch;
    public app.screens.RefreshListener refreshListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_line);
        this.gameRecycler = findViewById(R.id.starrecycler);
        this.singleDigitRate = findViewById(R.id.singledigitrate);
        this.singlePanaRate = findViewById(R.id.singlepanarate);
        this.doublePanaRate = findViewById(R.id.doublepanarate);
        this.triplePanaRate = findViewById(R.id.triplepanarate);
        this.notifySwitch = findViewById(R.id.notifyswitch);
        // Adapter type 12, the same one StarlineResultActivity uses for its result list.
        this.gameAdapter = new MultiListAdapter(this, this.gameList, 12);
        this.gameRecycler.setLayoutManager(new LinearLayoutManager(1));
        this.gameRecycler.setAdapter(this.gameAdapter);
        findViewById(R.id.backbtn).setOnClickListener(new StarLineClickListener(this, 1));
        findViewById(R.id.starresults).setOnClickListener(new StarLineClickListener(this, 0));
        // A plain intent with no extras; the history screen loads its first page itself.
        findViewById(R.id.starhistory).setOnClickListener(view -> startActivity(new Intent(this, StarBitHistoryActivity.class)));
        // On unless "0" was saved; a change is sent, and saved once the backend takes it.
        this.notifySwitch.setChecked(!SessionPrefs.get(this, "starline_notification").equals("0"));
        // The listener is attached after setChecked, so setting the initial state from the saved
        // value sends no request.
        this.notifySwitch.setOnCheckedChangeListener((button, on) -> {
            RequestParams params = params(this);
            params.putString("starline_notification", on ? "1" : "0");
            // StarLineNotifyCallback gets the new state as 1 or 0, matching the "1" or "0" sent.
            ApiHolder.getInstance().api.updateNotificationSetting(params).enqueue(new StarLineNotifyCallback(this, on ? 1 : 0));
        });
        // Set only here, and onCreate runs before onResume, so onResume always finds it.
        this.refreshListener = new TaggedDispatcher(0, this);
    }

    // Loaded again each time the screen shows, so the games follow bids and results.
    @Override
    protected void onResume() {
        super.onResume();
        this.refreshListener.refreshScreen();
    }

    /**
     * Two independent requests with separate dialogs and callbacks, so games and rates can arrive
     * in either order.
     */
    public void refreshData() {
        LoadingDialog gamesDialog = new LoadingDialog(23, null);
        gamesDialog.show(this);
        ApiHolder.getInstance().api.getStarlineGame(params(this)).enqueue(new StarLineChartCallback(this, gamesDialog));
        LoadingDialog ratesDialog = new LoadingDialog(23, null);
        ratesDialog.show(this);
        ApiHolder.getInstance().api.starlineGameRates(params(this)).enqueue(new StarLineRatesCallback(this, ratesDialog));
    }

    // The keys every request of these screens carries.
    public static RequestParams params(android.content.Context context) {
        RequestParams params = InputValidator.create("env_type", "Prod");
        params.putString("app_key", SessionPrefs.get(context, "appKey"));
        params.putString("unique_token", SessionPrefs.get(context, "uniqueToken"));
        return params;
    }
}
