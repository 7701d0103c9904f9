/*
 * Trims a field's text before comparing, measuring or parsing it, so surrounding whitespace never
 * counts. The remaining helpers append a string resource followed by a separator, and wrap one
 * key-value pair in a new RequestParams.
 */
package validation;

import android.content.Context;
import android.widget.TextView;

import app.json.RequestParams;

import java.util.Objects;

/**
 * Reads of the entry fields (trimmed text, its length and number) and the first member of a
 * request body.
 */
public final class InputValidator {

    public static boolean textEquals(TextView view, String text) {
        return view.getText().toString().trim().equals(text);
    }

    public static boolean inputEquals(TextView view, String text) {
        // Makes the same trimmed comparison as textEquals.
        return textEquals(view, text);
    }

    public static int textLength(TextView view) {
        return view.getText().toString().trim().length();
    }

    public static int intValue(TextView view) {
        // Empty or non-numeric text throws NumberFormatException; " 42 " gives 42.
        return Integer.parseInt(view.getText().toString().trim());
    }

    public static void appendString(Context context, int resId, StringBuilder builder, String separator) {
        builder.append(context.getString(resId)).append(separator);
    }

    public static void checkValue(Object value) {
        // Throws NullPointerException for null and has no other effect.
        Objects.requireNonNull(value);
    }

    /**
     * A new body holding the one member given.
     */
    public static RequestParams create(String key, String value) {
        RequestParams params = new RequestParams();
        params.putString(key, value);
        return params;
    }
}
