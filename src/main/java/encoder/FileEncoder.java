/*
 * Contract for writing data to a file. encode returns a boolean result, and getEncodeMode returns
 * an int code chosen from the same options object.
 */
package encoder;

import java.io.File;

/**
 * Writes a resource to a file; getEncodeMode tells how the encoder wants to be used for the given
 * options. The caller of the image library hands its encoders in.
 */
public interface FileEncoder {
    boolean encode(Object data, File file, EncodeOptions options);

    int getEncodeMode(EncodeOptions options);
}
