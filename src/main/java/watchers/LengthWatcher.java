/*
 * Enforces the limit after each edit, in afterTextChanged, and leaves the other two callbacks
 * empty; kind is only stored.
 */
package watchers;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a field to at most length characters: text typed past it is cut off.
 */
public final class LengthWatcher implements TextWatcher {
    public final EditText field;
    public final int length;
    public final int kind;

    public LengthWatcher(EditText field, int length, int kind) {
        this.field = field;
        this.length = length;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable text) {
        // setText fires this watcher again, but the cut text is no longer too long, so it stops
        // after one more pass. With length 4, pasting "123456" leaves "1234" with the cursor at 4.
        if (text.length() > this.length) {
            this.field.setText(text.subSequence(0, this.length));
            this.field.setSelection(this.length);
        }
    }
}
