/*
 * A message-dialog listener that closes its dialog on confirm.
 */
package app.core;

import app.dialogs.StatusDialog;

import com.torvivex.gamaapp.utils.MessageListener;

/**
 * The listener of a message dialog made by owner; kind tells the screens apart.
 */
public final class ButtonAction implements MessageListener {
    public final Object owner;
    public final StatusDialog dialog;
    public final int kind;

    public ButtonAction(Object owner, StatusDialog dialog, int kind) {
        this.owner = owner;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onConfirm(String value) {
        // Every kind reaches the default branch and only dismisses the dialog. The confirmed value
        // is ignored.
        switch (this.kind) {
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
