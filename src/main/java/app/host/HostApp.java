/*
 * Ties an application context to an instance name, keeps a deleted flag that ensureNotDeleted
 * turns into an IllegalStateException, and derives a persistence key from both the name and the
 * package.
 */
package app.host;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * A named app instance over the application context. Its persistence key names its files.
 */
public final class HostApp {
    public final Context context;
    public final String name;
    public boolean deleted;

    public HostApp(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public final void ensureNotDeleted() {
        if (this.deleted) {
            throw new IllegalStateException("HostApp was deleted");
        }
    }

    /**
     * The name and the package, each URL-safe Base64 without padding, joined by "+".
     */
    public final String getPersistenceKey() {
        // URL_SAFE uses - and _ in place of + and /, so the joining + never occurs inside either
        // encoded part and the key splits back in one way. NO_WRAP keeps each part on one line.
        int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        return Base64.encodeToString(this.name.getBytes(StandardCharsets.UTF_8), flags) + "+"
                + Base64.encodeToString(this.context.getPackageName().getBytes(StandardCharsets.UTF_8), flags);
    }
}
