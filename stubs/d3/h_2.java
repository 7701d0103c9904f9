// Stand-in for the image loader's LRU cache base: entries weighed by a (1 each by default), the least recently used evicted past the maximum and handed to b.
package d3;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class h_2 {
    public final LinkedHashMap<Object, Object> map = new LinkedHashMap<>(100, 0.75f, true);
    public final long maxSize;
    public long currentSize;

    public h_2(long maxSize) {
        this.maxSize = maxSize;
    }

    // The weight of one entry.
    public int a(Object item) {
        return 1;
    }

    // Told of each entry that leaves by eviction or replacement.
    public void b(Object key, Object item) {
    }

    public final synchronized Object get(Object key) {
        return this.map.get(key);
    }

    // An entry that alone weighs the whole maximum is not kept, and goes to b at once; a null
    // item is weighed by a like any other.
    public final synchronized Object put(Object key, Object item) {
        int size = a(item);
        if (size >= this.maxSize) {
            b(key, item);
            return null;
        }
        this.currentSize += size;
        boolean had = this.map.containsKey(key);
        Object old = this.map.put(key, item);
        if (had) {
            this.currentSize -= a(old);
            if (old != null && !old.equals(item)) {
                b(key, old);
            }
        }
        trimToSize(this.maxSize);
        return old;
    }

    public final synchronized Object remove(Object key) {
        if (!this.map.containsKey(key)) {
            return null;
        }
        Object item = this.map.remove(key);
        this.currentSize -= a(item);
        return item;
    }

    public final synchronized void clear() {
        trimToSize(0L);
    }

    public final synchronized void trimToSize(long size) {
        Iterator<Map.Entry<Object, Object>> it = this.map.entrySet().iterator();
        while (this.currentSize > size && it.hasNext()) {
            Map.Entry<Object, Object> eldest = it.next();
            it.remove();
            this.currentSize -= a(eldest.getValue());
            b(eldest.getKey(), eldest.getValue());
        }
    }
}
