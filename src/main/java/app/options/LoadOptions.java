/*
 * A mutable map from setting name to value; it starts empty and callers fill it.
 */
package app.options;

import java.util.HashMap;

// Named settings for one load, passed on to the loaders that do it.
public final class LoadOptions {
    public final HashMap<String, Object> values = new HashMap<>();
}
