/*
 * A static check, never instantiated, that tells whether a Uri points into the media store.
 */
package app.media;

import android.net.Uri;

public final class MediaUris {
    private MediaUris() {
    }

    // A content Uri of the media store, such as content://media/external/images/media/12.
    public static boolean isMediaUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }
}
