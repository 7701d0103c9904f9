/*
 * Asks the backend whether a market takes bids before any game type is offered. A click shows a
 * LoadingDialog on the dashboard and sends the game's id, with the session's app key and unique
 * token, to checkGameStatus. The reply and the loader are left to DashboardCallback in mode 2 with
 * the game.
 */
package mainlist;

import android.view.View;

import com.torvivex.gamaapp.dashbord.DashboardCallback;
import com.torvivex.gamaapp.dashbord.MainActivity;

import app.core.LoadingDialog;
import app.gameui.MultiListAdapter;
import app.json.RequestParams;
import app.network.ApiHolder;
import app.prefs.SessionPrefs;
import games.GameItem;
import validation.InputValidator;

/**
 * A market row's play button: asks the backend whether the market takes bids and for which
 * sessions; DashboardCallback then offers the game types.
 */
public final class PlayClickListener implements View.OnClickListener {
    public final MultiListAdapter adapter;
    public final GameItem game;
    public final String gameName;
    public final int position;

    public PlayClickListener(MultiListAdapter adapter, GameItem game, String gameName, int position) {
        this.adapter = adapter;
        this.game = game;
        this.gameName = gameName;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The adapter's context must be MainActivity, or the cast throws ClassCastException.
        MainActivity activity = (MainActivity) this.adapter.context;
        LoadingDialog loadingDialog = new LoadingDialog(23, null);
        // The loader is shown before the call is enqueued, and then handed to the callback along
        // with the activity and the game.
        loadingDialog.show(activity);
        RequestParams params = InputValidator.create("env_type", "Prod");
        params.putString("app_key", SessionPrefs.get(activity, "appKey"));
        params.putString("unique_token", SessionPrefs.get(activity, "uniqueToken"));
        // game.id is the only per-market value sent; gameName and position are kept with the
        // listener but not sent.
        params.putString("game_id", this.game.id);
        ApiHolder.getInstance().api.checkGameStatus(params).enqueue(new DashboardCallback(activity, 2, this.game, loadingDialog));
    }
}
