/*
 * Fetches the data behind a media-store Uri by picking one of two DataLoaders at load time and
 * returning whatever that loader's fetcher loads. All inputs are fixed at construction, and
 * nothing is cached, so each loadData call checks the storage mode, queries or checks permission,
 * and builds a new request. Width, height and options reach the chosen loader unchanged.
 */
package app.loader;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.options.LoadOptions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Loads a media-store Uri through one of the factory's loaders: on legacy external storage the
 * file loader reads the file path the media store gives, otherwise the Uri loader reads the Uri
 * (asking for the original, location included, when the app may see it).
 */
public final class UriFetcher implements DataFetcher {
    public final Context context;
    public final DataLoader uriLoader;
    public final DataLoader fileLoader;
    public final Uri uri;
    public final int width;
    public final int height;
    public final LoadOptions options;
    public final Class dataClass;

    public UriFetcher(Context context, DataLoader uriLoader, DataLoader fileLoader, Uri uri, int width, int height, LoadOptions options, Class dataClass) {
        this.context = context;
        this.uriLoader = uriLoader;
        this.fileLoader = fileLoader;
        this.uri = uri;
        this.width = width;
        this.height = height;
        this.options = options;
        this.dataClass = dataClass;
    }

    @Override
    public final Object loadData() throws IOException {
        LoadRequest request;
        // The storage mode is read on every call, not once at construction.
        if (Environment.isExternalStorageLegacy()) {
            request = this.fileLoader.buildLoadData(queryFile(), this.width, this.height, this.options);
        } else {
            // The permission is checked at the moment of each call, so a grant or revocation takes
            // effect on the next load.
            boolean original = this.context.checkSelfPermission("android.permission.ACCESS_MEDIA_LOCATION") == PackageManager.PERMISSION_GRANTED;
            request = this.uriLoader.buildLoadData(original ? MediaStore.setRequireOriginal(this.uri) : this.uri, this.width, this.height, this.options);
        }
        // A loader returns null when it builds no request; that becomes FileNotFoundException, an
        // IOException, so callers see a single failure type.
        if (request == null) {
            throw new FileNotFoundException("No loader for " + this.uri);
        }
        // The chosen fetcher runs synchronously on the caller's thread, so loadData blocks for as
        // long as that fetch takes.
        return request.fetcher.loadData();
    }

    public final File queryFile() throws FileNotFoundException {
        // Try-with-resources closes the cursor on every path, including the throws below; a null
        // cursor is simply not closed.
        try (Cursor cursor = this.context.getContentResolver().query(this.uri, new String[]{"_data"}, null, null, null)) {
            // A null cursor and a cursor with no rows both mean there is no media-store row for
            // the Uri.
            if (cursor == null || !cursor.moveToFirst()) {
                throw new FileNotFoundException("No media store entry for " + this.uri);
            }
            // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks the _data
            // column.
            String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            // TextUtils.isEmpty covers both a null column value and an empty string.
            if (TextUtils.isEmpty(path)) {
                throw new FileNotFoundException("Empty file path in the media store for " + this.uri);
            }
            return new File(path);
        }
    }
}
