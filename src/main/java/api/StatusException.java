/*
 * An exception that wraps a Play services Status.
 */
package api;

import com.google.android.gms.common.api.Status;

// A failed call, carrying its status; the message is "code: message".
public final class StatusException extends Exception {
    public final Status status;

    public StatusException(Status status) {
        // A null status message becomes empty, so code 8 with no message reads "8: ".
        super(status.statusCode + ": " + (status.statusMessage != null ? status.statusMessage : ""));
        this.status = status;
    }
}
