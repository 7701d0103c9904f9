/*
 * Ties a clear icon to an edit text. A text watcher refreshes the icon after every edit, and the
 * icon's clicks go to ActionClickListener with kind 1 and this delegate.
 */
package inputfield;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.login.mpin.ActionClickListener;

// A text field's clear icon: shown while the field has text, and a click on it empties the field.
public final class ClearTextDelegate {
    public final EditText editText;
    public final ImageView icon;

    public ClearTextDelegate(EditText editText, ImageView icon) {
        this.editText = editText;
        this.icon = icon;
        icon.setOnClickListener(new ActionClickListener(1, this));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                // Runs after every change, including text set from code, so the icon follows the
                // field whichever way it changes.
                refreshIconState();
            }
        });
        // The first refresh matches the icon to any text the field already holds before edits
        // begin.
        refreshIconState();
    }

    public final void refreshIconState() {
        // GONE, not INVISIBLE, so the icon frees its space while the field is empty.
        this.icon.setVisibility(this.editText.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
