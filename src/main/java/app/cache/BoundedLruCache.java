/*
 * Glide LruCache subclass with two modes fixed by the constructor. Type 0 sizes each entry by its
 * Resource size within a caller-given budget and recycles evicted resources through the owner.
 * Type 1 holds up to 500 entries, counted as one each, and returns each evicted model key to the
 * shared key queue for reuse.
 */
package app.cache;

import java.util.ArrayDeque;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.util.LruCache;

public final class BoundedLruCache extends LruCache {
    public final int type;
    /**
     * The size-bounded constructor leaves this null, so type 0 evictions recycle nothing until it
     * is assigned.
     */
    public Object owner;

    public BoundedLruCache(long maxSize) {
        super(maxSize);
        this.type = 0;
    }
    public BoundedLruCache(ModelCache pool) {
        super(500L);
        this.type = 1;
        this.owner = pool;
    }

    @Override
    public final int getSize(Object obj) {
        int i = this.type;
        int i2 = 1;
        switch (i) {
            case 0:
                Resource entry = (Resource) obj;
                if (entry == null) {
                    return i2;
                }
                return entry.getSize();
            default:
                return 1;
        }
    }

    @Override
    public final void onItemEvicted(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                Key key = (Key) obj;
                Resource entry = (Resource) obj2;
                CacheOwner owner = (CacheOwner) this.owner;
                if (owner != null && entry != null) {
                    Engine engine = (Engine) owner;
                    engine.resourceRecycler.recycle(entry, true);
                    return;
                }
                return;
            default:
                ModelCache.ModelKey buffer = (ModelCache.ModelKey) obj;
                // Calling getClass() on a null key throws NullPointerException here, before the
                // key can reach the queue.
                buffer.getClass();
                ArrayDeque pool = ModelCache.ModelKey.KEY_QUEUE;
                synchronized (pool) {
                    pool.offer(buffer);
                }
                return;
        }
    }
}
