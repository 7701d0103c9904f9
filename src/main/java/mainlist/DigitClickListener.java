/*
 * Lets a tap on a market row act like its play button, gated by the stored playing status.
 */
package mainlist;

import android.view.View;

import app.gameui.MultiListAdapter;
import app.prefs.SessionPrefs;
import games.GameItem;

/**
 * A market row itself: plays the market, as its play button does, while the user may play.
 */
public final class DigitClickListener implements View.OnClickListener {
    public final MultiListAdapter adapter;
    public final String gameName;
    public final int position;

    public DigitClickListener(MultiListAdapter adapter, String gameName, int position) {
        this.adapter = adapter;
        this.gameName = gameName;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Only a stored "plyingstatus" of exactly "1" plays; any other value makes the tap do
        // nothing.
        if (SessionPrefs.getString(this.adapter.context, "plyingstatus").equals("1")) {
            // Builds a PlayClickListener from the item at position and calls it at once, so the
            // row and the button share one request path; the item there must be a GameItem.
            new PlayClickListener(this.adapter, (GameItem) this.adapter.items.get(this.position), this.gameName, this.position).onClick(view);
        }
    }
}
