package keyed;

import java.util.HashMap;

/**
 * A map from a cache key to what was stored under it.
 */
public final class KeyedStore extends HashMap<Object, Object> {
}
