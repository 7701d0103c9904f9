/*
 * Handles a filter dialog's buttons: mode 0 closes it, and mode 1 closes it and hands the dialog's
 * choices to the owning history screen.
 */
package app.gameui;

import android.app.Dialog;
import android.view.View;

import com.torvivex.gamaapp.starline.StarBitHistoryActivity;

public final class DismissClickListener implements View.OnClickListener {
    public final int mode;

    public final FilterDialog owner;
    @Override
    public final void onClick(View view) {
        // Mode 0 (cancel) dismisses; mode 1 (filter) also applies the checked choices to the history.
        switch (this.mode) {

            case 0:
                ((Dialog) owner.dialog).dismiss();
                break;
            // The cast requires the dialog's owner activity to be a StarBitHistoryActivity.
            // FilterDialog.showDialog sets this through setOwnerActivity.
            case 1:
                ((Dialog) owner.dialog).dismiss();
                ((StarBitHistoryActivity) ((Dialog) owner.dialog).getOwnerActivity()).applyFilter(owner);
                break;

        }
    }

    public DismissClickListener(FilterDialog owner,int mode) {

        this.mode = mode;
        this.owner= owner;
    }

}
