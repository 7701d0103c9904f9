/*
 * A RecyclerView adapter that shows each GameBid as one row of digits, points and session.
 * onCreateViewHolder inflates the row, and onBindViewHolder finds the three TextViews again on
 * every bind and fills them. The code and gameType given at construction decide whether the
 * session column is shown.
 */
package app.gameui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvivex.gamaapp.R;
import com.torvivex.gamaapp.mainproject.GameBid;

import java.util.ArrayList;

/**
 * The bids listed in a bid dialog: digits, points and session. Code 0 (markets) shows the session
 * column unless the game type has none (2, 12, 13, 16, 17, 18); code 2 (starline, jackpot) never
 * shows it. The sangam types show their digits joined to their close digits, as "3-120".
 */
public final class CheckedBidAdapter extends RecyclerView.Adapter {
    public final LayoutInflater inflater;
    public final ArrayList<GameBid> bids;
    public final String gameType;
    public final int code;

    public CheckedBidAdapter(Context context, ArrayList<GameBid> bids, String gameType, int code) {
        this.inflater = LayoutInflater.from(context);
        this.bids = bids;
        this.gameType = gameType;
        this.code = code;
    }

    @Override
    public final int getItemCount() {
        return this.bids.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // When the bid's digitpana is empty the digits stand alone; otherwise, digit "3" with pana
        // "120" shows as "3-120".
        GameBid bid = this.bids.get(position);
        ((TextView) holder.itemView.findViewById(R.id.checkdigit)).setText(bid.getDigitpana().equals("") ? bid.getDigit() : bid.getDigit() + "-" + bid.getDigitpana());
        ((TextView) holder.itemView.findViewById(R.id.checkpoint)).setText(bid.getPoint());
        TextView sessionText = (TextView) holder.itemView.findViewById(R.id.checktype);
        sessionText.setText(bid.getSession());
        // matches tests the whole string, so type "12" hides the session but "120" and "1" don't.
        // Any code other than 0 hides it regardless of type; code 0 with type "5" shows it.
        sessionText.setVisibility(this.code != 0 || this.gameType.matches("2|12|13|16|17|18") ? View.GONE : View.VISIBLE);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous subclass is used because RecyclerView.ViewHolder is abstract; it adds
        // nothing to the base class.
        return new RecyclerView.ViewHolder(this.inflater.inflate(R.layout.checkbiditem, parent, false)) {
        };
    }
}
