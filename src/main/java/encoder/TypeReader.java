/*
 * Contract that turns an input stream into Glide's ImageHeaderParser.ImageType, passing any
 * IOException through.
 */
package encoder;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;

// Reads an image's type from the start of its data; handed in by the caller.
public interface TypeReader {
    ImageHeaderParser.ImageType getType(InputStream in) throws IOException;
}
