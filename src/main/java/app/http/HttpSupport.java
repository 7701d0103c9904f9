/*
 * Holds one shared GMT TimeZone for handling HTTP dates.
 */
package app.http;

import java.util.TimeZone;

public final class HttpSupport {

    // HTTP dates are always in GMT.
    public static final TimeZone TIME_ZONE = TimeZone.getTimeZone("GMT");
}
