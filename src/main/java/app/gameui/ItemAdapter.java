/*
 * One RecyclerView adapter serves three kinds of list, chosen by the viewType fixed at
 * construction. onCreateViewHolder and onBindViewHolder switch on that field and ignore the
 * RecyclerView's view type, so every row of one adapter uses the same layout. The untyped items
 * list must hold SupportItem objects for type 0 and GameBid objects for every other type, because
 * binding casts each entry to match. Row clicks go to listeners that receive this adapter and the
 * row's position.
 */
package app.gameui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torvivex.gamaapp.R;
import com.torvivex.gamaapp.dashbord.MainActivity;
import com.torvivex.gamaapp.mainproject.BidClickListener;
import com.torvivex.gamaapp.mainproject.GameBid;

import app.starline.ui.BidSummaryViewHolder;

import java.util.ArrayList;

// viewType 0 shows support items, 1 game bids, anything else starline bids.
public final class ItemAdapter extends RecyclerView.Adapter {
    public final int viewType;
    public final LayoutInflater inflater;
    public final ArrayList items;
    public final Context context;
    public Object dialog;

        /**
         * Every branch makes the same assignments, so the resulting state depends only on the
         * arguments. Type 2 and any other value other than 0 or 1 both get the starline layout
         * later.
         */
        public ItemAdapter(Context context, ArrayList items, int viewType) {
            this.viewType = viewType;
            switch (viewType) {
                default: {
                    this.inflater = LayoutInflater.from(context);
                    this.items = items;
                    this.context = context;
                    break;
                }
                case 1: {
                    this.inflater = LayoutInflater.from(context);
                    this.items = items;
                    this.context = context;
                    break;
                }
                case 2: {
                    this.inflater = LayoutInflater.from(context);
                    this.items = items;
                    this.context = context;
                }
            }
    }

    /**
     * Fixes viewType to 0 and keeps the dialog. This is the only constructor that sets dialog, so
     * it stays null with the other one.
     */
    public ItemAdapter(MainActivity context, ArrayList items, Dialog dialog) {
        this.viewType = 0;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.viewType) {
            case 0: {
                View view = this.inflater.inflate(R.layout.supportitems, parent, false);
                return new SupportItemViewHolder(view);
            }
            case 1:{
                View view = this.inflater.inflate(R.layout.playlist, parent, false);
                return new PlayBidViewHolder(view);
            }
            default: {
                View view = this.inflater.inflate(R.layout.starlineplaylist, parent, false);
                return new BidSummaryViewHolder(view);
            }
        }
    }

    @Override
    public final int getItemCount() {
        // Every type counts the whole list, so an empty list shows no rows.
        switch (this.viewType) {
            case 0:
                return items.size();
            case 1:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0: {
                SupportItemViewHolder viewHolder = (SupportItemViewHolder) holder;
                SupportItem supportItem = (SupportItem) items.get(position);
                // The row shows the item's link text, and the click listener gets this row's
                // position with action 3.
                viewHolder.nameText.setText(supportItem.link);
                viewHolder.clickArea.setOnClickListener(new ActionClickListener(position, 3, this));
                break;
            }
            case 1: {
                PlayBidViewHolder bidHolder = (PlayBidViewHolder) holder;
                // Game types "16", "17" and "18" show digit and digitpana joined by a dash, so
                // digit "1" with digitpana "23" shows "1-23". Session is set to empty, not
                // skipped, so a recycled holder doesn't keep an earlier bid's session.
                if (((GameBid)items.get(position)).getGmetype().equals("16")){
                    bidHolder.sessionView.setText( "");
                    bidHolder.panaView.setText(((GameBid)items.get(position)).getDigit()+"-"+((GameBid)items.get(position)).getDigitpana());
                }
                else if (((GameBid)items.get(position)).getGmetype().equals("17")){
                    bidHolder.sessionView.setText("");
                    bidHolder.panaView.setText(((GameBid)items.get(position)).getDigit()+"-"+((GameBid)items.get(position)).getDigitpana());
                } else if (((GameBid)items.get(position)).getGmetype().equals("18")){
                    bidHolder.sessionView.setText( "");
                    bidHolder.panaView.setText(((GameBid)items.get(position)).getDigit()+"-"+((GameBid) items.get(position)).getDigitpana());
                }     else {
                    bidHolder.panaView.setText(((GameBid)items.get(position)).getDigit());
                    bidHolder.sessionView.setText(((GameBid)items.get(position)).getSession());
                }
                String point = ((GameBid) items.get(position)).getPoint();
                bidHolder.pointView.setText(point);
                // The delete area gets mode 0 and the final area gets mode 1, both tied to the
                // position bound here.
                bidHolder.deleteLayout.setOnClickListener(new BidClickListener(this, position, 0));
                bidHolder.finalLayout.setOnClickListener(new BidClickListener(this, position, 1));
                break;
            }
            default: {
                // Starline rows show only digit and point, with no session.
                BidSummaryViewHolder bidHolder = (BidSummaryViewHolder) holder;
                String jodi = ((GameBid) items.get(position)).getDigit();
                bidHolder.panaView.setText(jodi);
                String point = ((GameBid) items.get(position)).getPoint();
                bidHolder.pointView.setText(point);
                bidHolder.layoutDelete.setOnClickListener(new BidClickListener(this, position, 0));
                bidHolder.layoutFinal.setOnClickListener(new BidClickListener(this, position, 1));
                break;
            }
        }
    }
}
