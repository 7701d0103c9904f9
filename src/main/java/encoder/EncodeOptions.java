/*
 * Plain holder: one mutable map from setting name to value.
 */
package encoder;

import java.util.HashMap;

// Named settings handed to an encoder, such as a quality or a format.
public final class EncodeOptions {
    public final HashMap<String, Object> values = new HashMap<>();
}
