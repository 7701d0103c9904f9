package androidx.appcompat.widget;

import android.app.AlertDialog;
import android.content.Context;

import com.torvivex.gamaapp.utils.MessageListener;

/**
 * The app's message dialog: shows a message with one OK button. The button closes the dialog and
 * hands the status it was made with ("true" or "false") to the listener g.
 */
public final class d4_2 {
    public final String message;
    public final String status;
    public MessageListener g;
    public AlertDialog dialog;

    public d4_2(String message, String status) {
        this.message = message;
        this.status = status;
    }

    /**
     * Shows the dialog over the given activity.
     */
    public final void j(Context context) {
        this.dialog = new AlertDialog.Builder(context)
                .setMessage(this.message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (shown, which) -> {
                    if (this.g != null) {
                        this.g.onConfirm(this.status);
                    }
                })
                .create();
        this.dialog.show();
    }

    /**
     * Dismisses the dialog if it is showing.
     */
    public final void h() {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
