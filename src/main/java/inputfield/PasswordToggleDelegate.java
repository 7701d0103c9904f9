/*
 * Masks a password field and keeps its eye icon's activated state in step with the masking. The
 * icon's clicks go to ActionClickListener with kind 3 and this delegate. refreshIconState must run
 * after each change of the transformation method, since nothing watches it.
 */
package inputfield;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

import app.login.mpin.ActionClickListener;

/**
 * A password field's eye icon: the field starts masked, a click shows or hides the password, and
 * the icon is activated while the password shows.
 */
public final class PasswordToggleDelegate {
    public final EditText editText;
    public final ImageView icon;

    public PasswordToggleDelegate(EditText editText, ImageView icon) {
        this.editText = editText;
        this.icon = icon;
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        icon.setOnClickListener(new ActionClickListener(3, this));
        refreshIconState();
    }

    public final void refreshIconState() {
        // Any method other than PasswordTransformationMethod, null included, counts as showing:
        // after setTransformationMethod(null) the icon is activated.
        this.icon.setActivated(!(this.editText.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
