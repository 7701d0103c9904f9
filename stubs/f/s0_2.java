// Stand-in for the image loader's model cache: values by model and size, the 500 most recent kept.
package f;

import app.cache.BoundedLruCache;

import q2.s;

public final class s0_2 {
    public final BoundedLruCache cache = new BoundedLruCache(this);

    public final Object get(Object model, int width, int height) {
        s key = s.obtain(model, width, height);
        Object value = this.cache.get(key);
        key.release();
        return value;
    }

    public final void put(Object model, int width, int height, Object value) {
        this.cache.put(s.obtain(model, width, height), value);
    }
}
