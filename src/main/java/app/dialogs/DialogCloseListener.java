/*
 * A button listener that dismisses a Dialog held by the given holder.
 */
package app.dialogs;

import android.app.Dialog;
import android.view.View;

import app.core.ServiceHolder;
import app.gameui.ComponentBuilder;

/**
 * The close button of a dialog kept in a holder: kind 5 the contact dialog (ServiceHolder.owner),
 * any other kind the withdraw dialog (ComponentBuilder.dependencies).
 */
public final class DialogCloseListener implements View.OnClickListener {
    public final int kind;
    public final Object holder;

    public DialogCloseListener(int kind, Object holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The holder must be the type that matches the kind, or the cast throws
        // ClassCastException.
        switch (this.kind) {
            case 5:
                ((Dialog) ((ServiceHolder) this.holder).owner).dismiss();
                return;
            default:
                ((Dialog) ((ComponentBuilder) this.holder).dependencies).dismiss();
        }
    }
}
