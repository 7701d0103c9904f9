/*
 * Handles a click on a king jackpot game row or its play button. A status of "2" opens a
 * MessageDialog with the game name and open time; any other status starts StarlineDataScreen with
 * the game in its intent.
 */
package kingjack;

import android.content.Intent;
import android.view.View;

import com.torvivex.gamaapp.starline.StarlineDataScreen;

import app.dialogs.MessageDialog;
import app.gameui.MultiListAdapter;

/**
 * A king jackpot row (0) or its play button (1): a closed game ("2") tells its open time, an open
 * one opens the bid screen for it.
 */
public final class KingJackClickListener implements View.OnClickListener {
    public final MultiListAdapter adapter;
    public final String status;
    public final String gameName;
    public final int position;
    public final KingJackItem game;
    /**
     * 0 for the row, 1 for the play button.
     */
    public final int action;

    public KingJackClickListener(MultiListAdapter adapter, String status, String gameName, int position, KingJackItem game, int action) {
        this.adapter = adapter;
        this.status = status;
        this.gameName = gameName;
        this.position = position;
        this.game = game;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // status must not be null, since equals is called on it.
        if (this.status.equals("2")) {
            new MessageDialog(this.gameName, this.game.openTime, "").show(this.adapter.context);
        } else {
            Intent intent = new Intent(this.adapter.context, StarlineDataScreen.class);
            // KingJackItem is Serializable, so it goes into the intent whole under this key, which
            // the started screen must read back with the same spelling.
            intent.putExtra("stralineobject", this.game);
            // The screen is started from adapter.context, so that context must be able to start
            // activities.
            this.adapter.context.startActivity(intent);
        }
    }
}
