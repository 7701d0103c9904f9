/*
 * Caches the views of one bid history row so binding code can set them directly; every lookup runs
 * once, here, and RecyclerView then reuses the holder for other rows.
 */
package com.torvivex.gamaapp.mainproject;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvivex.gamaapp.R;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One row of a bid history (layout bithistorybititem), as MultiListAdapter binds it.
 */
public class BidViewHolder extends RecyclerView.ViewHolder {
    /**
     * All fields are final and public, assigned only in the constructor, so binding code reads
     * them without further lookups.
     */
    public final TextView gameNameText;
    public final TextView gameTypeText;
    public final TextView pointsText;
    public final TextView digitsText;
    /**
     * Typed as a plain View, so only View methods such as visibility apply to it.
     */
    public final View panaLayout;
    public final TextView panaText;
    public final TextView bidIdText;
    public final TextView dateText;
    public final TextView transactionIdText;
    public final ImageView resultIcon;
    public final TextView resultText;

    /**
     * findViewById returns null when the given row view lacks that id, leaving that field null.
     */
    public BidViewHolder(View view) {
        super(view);
        this.gameNameText = view.findViewById(R.id.bzrname);
        this.gameTypeText = view.findViewById(R.id.pananame);
        this.pointsText = view.findViewById(R.id.pointbzr);
        this.digitsText = view.findViewById(R.id.bzrdigit);
        this.panaLayout = view.findViewById(R.id.bzrview);
        this.panaText = view.findViewById(R.id.bzrclosedigit);
        this.bidIdText = view.findViewById(R.id.bidId);
        this.dateText = view.findViewById(R.id.biddate);
        this.transactionIdText = view.findViewById(R.id.bzrdate);
        this.resultIcon = view.findViewById(R.id.bidthumb);
        this.resultText = view.findViewById(R.id.bidmsg);
    }
}
