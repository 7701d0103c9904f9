// Stand-in for the image loader's engine, reduced to owning the memory cache: resources the cache drops go to its recycler (e).
package m2;

import app.cache.BoundedLruCache;
import app.cache.CacheOwner;

public final class q_2 implements CacheOwner {
    public final h0_2 e = new h0_2();
    public final BoundedLruCache cache;

    public q_2(BoundedLruCache cache) {
        this.cache = cache;
        cache.owner = this;
    }
}
