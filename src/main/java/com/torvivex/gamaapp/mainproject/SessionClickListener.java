/*
 * Handles the session dialog: each view gets a listener with a tag, and a tap sets PlayActivity's
 * session label to match and always dismisses the dialog held in the shared SessionPicker.
 */
package com.torvivex.gamaapp.mainproject;

import android.app.Dialog;
import android.view.View;

import app.core.TaggedDispatcher;

/**
 * The session dialog's views: tag 0 (close icon) only closes it, 1 picks the open session and 2
 * the close session for the bids entered next.
 */
public final class SessionClickListener implements View.OnClickListener {
    public final SessionPicker picker;
    public final int tag;

    public SessionClickListener(SessionPicker picker, int tag) {
        this.picker = picker;
        this.tag = tag;
    }

    @Override
    public final void onClick(View view) {
        // The dialog's date listener holds the PlayButtonListener that opened it.
        PlayActivity activity = ((PlayButtonListener) ((TaggedDispatcher) this.picker.callback).target).activity;
        // Tag 0, or any other value, changes nothing and only dismisses.
        switch (this.tag) {
            case 1:
                activity.sessionView.setText("OPEN");
                break;
            case 2:
                activity.sessionView.setText("CLOSE");
                break;
        }
        ((Dialog) this.picker.dialog).dismiss();
    }
}
