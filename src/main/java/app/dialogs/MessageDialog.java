/*
 * Builds and shows an AlertDialog that tells the user a game is closed.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.content.Context;

import com.torvivex.gamaapp.R;

/**
 * Tells that a game is closed: the game's name as title, its open time and a note.
 */
public final class MessageDialog {
    public final String title;
    public final String openTime;
    public final String note;
    public AlertDialog dialog;

    public MessageDialog(String title, String openTime, String note) {
        this.title = title;
        this.openTime = openTime;
        this.note = note;
    }

    public final void show(Context context) {
        this.dialog = new AlertDialog.Builder(context)
                .setTitle(this.title)
                .setMessage(context.getString(R.string.opens_at, this.openTime) + this.note)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        this.dialog.show();
    }
}
