/*
 * Toggles an AutoCompleteTextView's dropdown from an icon, whose clicks reach onIconClicked
 * through ActionClickListener with kind 2.
 */
package inputfield;

import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import app.login.mpin.ActionClickListener;

/**
 * A text field's dropdown icon: a click opens the field's suggestions, or closes them when they
 * show. The icon is activated while they show.
 */
public final class IconClickDelegate {
    public final AutoCompleteTextView field;
    public final ImageView icon;

    public IconClickDelegate(AutoCompleteTextView field, ImageView icon) {
        this.field = field;
        this.icon = icon;
        icon.setOnClickListener(new ActionClickListener(2, this));
    }

    public final void onIconClicked() {
        if (this.field.isPopupShowing()) {
            this.field.dismissDropDown();
        } else {
            // The field takes focus before its dropdown is shown.
            this.field.requestFocus();
            this.field.showDropDown();
        }
        // Read after the toggle, so the activated state follows whether the popup actually shows.
        this.icon.setActivated(this.field.isPopupShowing());
    }
}
