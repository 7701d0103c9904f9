/*
 * Both formatters are made anew on each call, so no SimpleDateFormat instance is shared across
 * threads.
 */
package util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateUtils {
    /**
     * Shows a "yyyy-MM-dd" date as "dd/MM/yyyy"; any other text is shown as it is.
     */
    public static String format(String date) {
        // Parsing is lenient and reads only a leading date, so out-of-range fields roll over and
        // trailing text is dropped rather than failing.
        try {
            return new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
