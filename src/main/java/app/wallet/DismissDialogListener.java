/*
 * Message listener whose only effect on confirm is to close the StatusDialog given to its
 * constructor.
 */
package app.wallet;

import app.dialogs.StatusDialog;

import com.torvivex.gamaapp.utils.MessageListener;

public final class DismissDialogListener implements MessageListener {
    public final int mode;
    public final StatusDialog dialog;

    public DismissDialogListener(StatusDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onConfirm(String data) {
        int mode = this.mode;
        StatusDialog dialog = this.dialog;
        // The mode switch has identical branches, so any mode value just dismisses the dialog.
        switch (mode) {
            case 0:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
