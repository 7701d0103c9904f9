/*
 * Takes one bid out of an ItemAdapter's list when a row button is tapped. It then rebinds the list
 * and, when the adapter belongs to a PlayActivity, recomputes that screen's total.
 */
package com.torvivex.gamaapp.mainproject;

import android.view.View;

import app.gameui.ItemAdapter;

/**
 * The two buttons of a bid row (delete icon 0, row 1): each takes the bid out of the list. On the
 * play screen the total follows.
 */
public final class BidClickListener implements View.OnClickListener {
    public final ItemAdapter adapter;
    public final int position;
    public final int action;

    public BidClickListener(ItemAdapter adapter, int position, int action) {
        this.adapter = adapter;
        this.position = position;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // position is an int, so this removes by index. The index was fixed when the listener was
        // made, so all rows must be rebound so that later rows match the shortened list.
        this.adapter.items.remove(this.position);
        this.adapter.notifyDataSetChanged();
        // The total is summed from the same list, so it must be recomputed after the removal.
        if (this.adapter.context instanceof PlayActivity) {
            ((PlayActivity) this.adapter.context).updateTotal();
        }
    }
}
