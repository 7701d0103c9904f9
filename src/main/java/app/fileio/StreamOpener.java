/*
 * Opens a file as an input stream.
 */
package app.fileio;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

// Opens a file as a stream for the file loader.
public final class StreamOpener {
    public final InputStream open(File file) throws IOException {
        // Throws FileNotFoundException when the file can't be opened; the caller must close the
        // stream.
        return new FileInputStream(file);
    }
}
