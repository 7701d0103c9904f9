// Stand-in for the image loader's LruCache: entries weighed by getSize (1 each by default), the least recently used evicted past the maximum and handed to onItemEvicted.
package com.bumptech.glide.util;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache {
    public final LinkedHashMap<Object, Object> cache = new LinkedHashMap<>(100, 0.75f, true);
    public final long maxSize;
    public long currentSize;

    public LruCache(long maxSize) {
        this.maxSize = maxSize;
    }

    // The weight of one entry.
    public int getSize(Object item) {
        return 1;
    }

    // Told of each entry that leaves by eviction or replacement.
    public void onItemEvicted(Object key, Object item) {
    }

    public final synchronized Object get(Object key) {
        return this.cache.get(key);
    }

    // An entry that alone weighs the whole maximum is not kept, and goes to onItemEvicted at once;
    // a null item is weighed by getSize like any other.
    public final synchronized Object put(Object key, Object item) {
        int size = getSize(item);
        if (size >= this.maxSize) {
            onItemEvicted(key, item);
            return null;
        }
        // A null item's weight is counted here; Glide counts only non-null items.
        this.currentSize += size;
        boolean had = this.cache.containsKey(key);
        Object old = this.cache.put(key, item);
        if (had) {
            this.currentSize -= getSize(old);
            if (old != null && !old.equals(item)) {
                onItemEvicted(key, old);
            }
        }
        trimToSize(this.maxSize);
        return old;
    }

    public final synchronized Object remove(Object key) {
        if (!this.cache.containsKey(key)) {
            return null;
        }
        Object item = this.cache.remove(key);
        this.currentSize -= getSize(item);
        return item;
    }

    public final synchronized void clearMemory() {
        trimToSize(0L);
    }

    public final synchronized void trimToSize(long size) {
        Iterator<Map.Entry<Object, Object>> it = this.cache.entrySet().iterator();
        while (this.currentSize > size && it.hasNext()) {
            Map.Entry<Object, Object> eldest = it.next();
            it.remove();
            this.currentSize -= getSize(eldest.getValue());
            onItemEvicted(eldest.getKey(), eldest.getValue());
        }
    }
}
