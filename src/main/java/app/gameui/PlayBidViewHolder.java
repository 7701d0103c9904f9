/*
 * Wraps one bid row view for a RecyclerView and exposes its pana, point and session text views and
 * its delete and final row layouts for a binder to fill, show or hide.
 */
package app.gameui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.torvivex.gamaapp.R;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one bid row's pana, point and session text views and its two row layouts. They are looked
 * up once in the constructor, so binding does not repeat findViewById.
 */
public final class PlayBidViewHolder extends RecyclerView.ViewHolder {
    public final TextView panaView;
    public final TextView pointView;
    public final TextView sessionView;
    public final RelativeLayout deleteLayout;
    public final RelativeLayout finalLayout;
    public PlayBidViewHolder(View view) {
        super(view);
        // The casts assume the layout's views have these types; if a view has another type,
        // building the holder fails with ClassCastException rather than binding later.
        this.panaView = (TextView) view.findViewById(R.id.textpana);
        this.pointView = (TextView) view.findViewById(R.id.textpoint);
        this.sessionView = (TextView) view.findViewById(R.id.textsession);
        ImageView deleteIcon = (ImageView) view.findViewById(R.id.textdelet);
        CardView bidsLay = (CardView) view.findViewById(R.id.cardbidslay);
        this.deleteLayout = (RelativeLayout) view.findViewById(R.id.layoutdelet);
        this.finalLayout = (RelativeLayout) view.findViewById(R.id.layoutrelfinal);
    }
}
