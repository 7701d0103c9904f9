/*
 * Each delegate attaches an icon to a text field when it is constructed. The clear icon shows only
 * while there is text and empties the field when clicked. The eye icon toggles password masking
 * without moving the cursor. The dropdown icon opens and closes the suggestions popup, with the
 * icon's activated state following each toggle.
 */
package app.login.mpin;

import static org.junit.Assert.*;

import android.app.Activity;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import inputfield.ClearTextDelegate;
import inputfield.IconClickDelegate;
import inputfield.PasswordToggleDelegate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextFieldIconsTest {
    /**
     * The activity supplies the context for the views, and for the popup in the last test.
     */
    public final Activity activity = Robolectric.setupActivity(Activity.class);
    public final EditText field = new EditText(activity);
    public final ImageView icon = new ImageView(activity);

    @Test
    public void clearIconEmptiesTheFieldAndHidesItself() {
        new ClearTextDelegate(field, icon);
        // The icon starts hidden while the field is empty.
        assertEquals(View.GONE, icon.getVisibility());
        field.setText("1234");
        // Entering text makes the clear icon visible.
        assertEquals(View.VISIBLE, icon.getVisibility());
        icon.performClick();
        assertEquals("", field.getText().toString());
        // After clearing, the empty field hides the icon again.
        assertEquals(View.GONE, icon.getVisibility());
    }

    @Test
    public void eyeIconShowsAndHidesThePasswordKeepingTheCursor() {
        new PasswordToggleDelegate(field, icon);
        field.setText("1234");
        // The cursor is placed mid-text so the toggles can be shown to keep it there.
        field.setSelection(2);
        icon.performClick();
        // The first click removes masking and activates the icon.
        assertNull(field.getTransformationMethod());
        assertTrue(icon.isActivated());
        assertEquals(2, field.getSelectionEnd());
        icon.performClick();
        // The second click brings masking back and deactivates the icon.
        assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertFalse(icon.isActivated());
        assertEquals(2, field.getSelectionEnd());
    }

    @Test
    public void dropdownIconOpensAndClosesTheSuggestions() {
        AutoCompleteTextView choice = new AutoCompleteTextView(activity);
        choice.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[] {"UPI", "Card"}));
        LinearLayout root = new LinearLayout(activity);
        root.addView(choice);
        root.addView(icon);
        // The popup can only show from a window, so the views are attached to the activity first.
        activity.setContentView(root);
        new IconClickDelegate(choice, icon);
        icon.performClick();
        assertTrue(choice.isPopupShowing());
        assertTrue(icon.isActivated());
        icon.performClick();
        assertFalse(choice.isPopupShowing());
        assertFalse(icon.isActivated());
    }
}
