package app.core;

import androidx.appcompat.widget.d4_2;

import com.torvivex.gamaapp.utils.MessageListener;

/**
 * The listener of a message dialog made by owner; kind tells the screens apart.
 */
public final class ButtonAction implements MessageListener {
    public final Object owner;
    public final d4_2 dialog;
    public final int kind;

    public ButtonAction(Object owner, d4_2 dialog, int kind) {
        this.owner = owner;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onConfirm(String value) {
        switch (this.kind) {
            default:
                this.dialog.h();
                return;
        }
    }
}
