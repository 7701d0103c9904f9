/*
 * Dismisses a BidDialog when the button is clicked; the tag only tells the uses apart.
 */
package app.common;

import android.view.View;

import app.gameui.BidDialog;

/**
 * The bid dialogs' cancel buttons: tag 6 (markets), 7 (starline) and 14 (king jackpot) each close
 * the dialog, keeping the bids.
 */
public final class TaggedClickListener implements View.OnClickListener {
    public final int tag;
    public final Object target;

    public TaggedClickListener(int tag, Object target) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Every tag reaches the default branch, so target must be a BidDialog whatever the tag.
        switch (this.tag) {
            default:
                ((BidDialog) this.target).dismissDialog();
        }
    }
}
