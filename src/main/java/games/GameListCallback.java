/*
 * Parses a game-list reply into one of two screens. Each path dismisses the loader first, reads
 * the body as JSON, and maps each "result" element to an item with id, name, open time, open
 * result and message status. Kind 0 casts the screen to KingJackpotActivity and fills
 * KingJackItems. Any other kind casts it to StarlineResultActivity and fills StarlineGameItems.
 * Each path clears its list, refills it and notifies its adapter.
 */
package games;

import com.torvivex.gamaapp.kingjackpot.KingJackpotActivity;
import com.torvivex.gamaapp.starline.StarlineResultActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.LoadingDialog;
import app.json.RequestParams;
import app.starline.ui.StarlineGameItem;
import kingjack.KingJackItem;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A game list reply ("result"): kind 0 the king jackpot games of KingJackpotActivity, kind 1 the
 * starline results of StarlineResultActivity. A status other than "true" keeps the list.
 */
public final class GameListCallback implements Callback {
    public final Object screen;
    public final int kind;
    public final LoadingDialog loader;

    public GameListCallback(Object screen, int kind, LoadingDialog loader) {
        this.screen = screen;
        this.kind = kind;
        this.loader = loader;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        // A failed call only closes the loader; the screen's list stays as it was.
        this.loader.dismiss();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        this.loader.dismiss();
        try {
            // The body is the RequestParams the call returns, re-parsed from its text as a
            // JSONObject.
            JSONObject json = new JSONObject(((RequestParams) response.body()).toString());
            if (!json.getString("status").equals("true")) {
                return;
            }
            JSONArray games = json.getJSONArray("result");
            switch (this.kind) {
                case 0:
                    KingJackpotActivity jackpot = (KingJackpotActivity) this.screen;
                    // Cleared before adding, so a repeated request replaces the games rather than
                    // appending to them.
                    jackpot.gameList.clear();
                    for (int i = 0; i < games.length(); i++) {
                        JSONObject game = games.getJSONObject(i);
                        KingJackItem item = new KingJackItem();
                        item.id = game.getString("game_id");
                        item.gameName = game.getString("game_name");
                        item.openTime = game.getString("open_time");
                        // The reply's open_result goes into the item's result field, and
                        // msg_status into status.
                        item.result = game.getString("open_result");
                        item.status = game.getString("msg_status");
                        jackpot.gameList.add(item);
                    }
                    jackpot.gameAdapter.notifyDataSetChanged();
                    return;
                // Any kind other than 0 lands here, so an unknown kind is handled as starline
                // results.
                default:
                    StarlineResultActivity results = (StarlineResultActivity) this.screen;
                    results.resultList.clear();
                    for (int i = 0; i < games.length(); i++) {
                        JSONObject game = games.getJSONObject(i);
                        StarlineGameItem item = new StarlineGameItem();
                        item.id = game.getString("game_id");
                        item.gameName = game.getString("game_name");
                        item.openTime = game.getString("open_time");
                        item.result = game.getString("open_result");
                        item.status = game.getString("msg_status");
                        results.resultList.add(item);
                    }
                    results.resultAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            // A reply missing "status", "result" or any game key ends here, rethrown unchecked
            // after the loader was already dismissed.
            throw new RuntimeException(e);
        }
    }
}
