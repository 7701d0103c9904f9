// Stand-in for the image loader's engine, reduced to owning the memory cache: resources the cache drops go to its resource recycler.
package com.bumptech.glide.load.engine;

import app.cache.BoundedLruCache;
import app.cache.CacheOwner;

public final class Engine implements CacheOwner {
    public final ResourceRecycler resourceRecycler = new ResourceRecycler();
    public final BoundedLruCache cache;

    public Engine(BoundedLruCache cache) {
        this.cache = cache;
        cache.owner = this;
    }
}
