/*
 * Gives each thread its own lazily created Random or HTTP date formatter, chosen by kind;
 * SimpleDateFormat is not thread-safe, so sharing one instance across threads would corrupt
 * parsing.
 */
package app.random;

import app.http.HttpSupport;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

public final class ThreadLocalHolder extends ThreadLocal {

    // 0 holds a Random, any other value an HTTP date format
    public final int kind;

    @Override
    public final Object initialValue() {
        switch (this.kind) {
            case 0:
                return new Random();
            default:
                DateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                // Non-lenient parsing rejects out-of-range fields such as day 32 instead of
                // rolling them over into the next month.
                simpleDateFormat.setLenient(false);
                simpleDateFormat.setTimeZone(HttpSupport.TIME_ZONE);
                return simpleDateFormat;
        }
    }

    public ThreadLocalHolder(int i) {
        this.kind = i;
    }
}
