/*
 * Builds and shows a title-less confirm dialog. Its message is always the mobile-registered
 * recovery text, whatever kind was passed. listener must be set before the confirm button is
 * tapped.
 */
package core;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import app.core.DataBuilder;

import com.torvivex.gamaapp.R;
import com.torvivex.gamaapp.utils.MessageListener;

/**
 * A confirm popup: its message and two buttons; confirm hands "true" to the listener, cancel
 * closes it. The shown Dialog is kept in target, where the listener closes it.
 */
public final class PopupDialog extends DataBuilder {
    public MessageListener listener;

    // 15: a registered mobile, asking to recover its MPIN
    public PopupDialog(int kind) {
        super(kind);
    }

    public final void show(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_dialog);
        ((TextView) dialog.findViewById(R.id.textpopupmsg)).setText(R.string.mobile_registered_recover);
        // Only "true" is ever handed over, and the cancel button calls no listener.
        dialog.findViewById(R.id.btnpopupconfirm).setOnClickListener(view -> this.listener.onConfirm("true"));
        dialog.findViewById(R.id.btnpopupcancel).setOnClickListener(view -> dialog.dismiss());
        // target is set before show, so it is already in place when any button is tapped.
        this.target = dialog;
        dialog.show();
    }
}
