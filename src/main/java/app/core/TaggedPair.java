/*
 * Two mutable slots whose use depends on tag.
 */
package app.core;

import java.util.HashMap;

/**
 * Two slots chosen by tag. Tag 25 builds scheduler settings: first takes the clock, second maps
 * each priority to its delay config.
 */
public final class TaggedPair {
    public final int tag;
    public Object first;
    public Object second;

    public TaggedPair(int tag) {
        this.tag = tag;
        // first starts as null and second as an empty HashMap, whatever the tag.
        this.second = new HashMap();
    }
}
