/*
 * Caches the views of one king jackpot row, so binding a recycled row needs no fresh lookups.
 */
package kingjack;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvivex.gamaapp.R;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One king jackpot game row (layout kingjackdataitem).
 */
public final class KingJackViewHolder extends RecyclerView.ViewHolder {
    public final View cardLayout;
    public final TextView gameNameText;
    public final TextView resultText;
    public final TextView statusText;
    public final ImageView alarmIcon;
    public final View playButton;

    /**
     * Each lookup runs once per holder. An id missing from the layout leaves its field null, and a
     * view of another type makes the cast throw ClassCastException.
     */
    public KingJackViewHolder(View view) {
        super(view);
        // cardLayout and playButton stay plain Views, which is enough for click listeners and
        // visibility.
        this.cardLayout = view.findViewById(R.id.layoutcard);
        this.gameNameText = (TextView) view.findViewById(R.id.bzrname);
        this.resultText = (TextView) view.findViewById(R.id.openResult);
        this.statusText = (TextView) view.findViewById(R.id.statusmsg);
        this.alarmIcon = (ImageView) view.findViewById(R.id.alarmicon);
        this.playButton = view.findViewById(R.id.playBtn);
    }
}
