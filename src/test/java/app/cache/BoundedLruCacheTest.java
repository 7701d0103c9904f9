/*
 * Checks least-recently-used eviction in the size-bounded caches and what happens to evicted
 * entries. Evicted bitmaps return to the pool once the main looper runs, plain resources are
 * recycled, and the model cache hands evicted keys back to a shared queue.
 */
package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import app.core.PoolHolder;
import app.keys.SourceKey;
import bitmap.BitmapResource;
import bitmappool.BitmapRecycler;

import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.model.ModelCache;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoundedLruCacheTest {

    @Test
    public void evictedResourceGoesThroughTheOwnersWriterBackToTheBitmapPool() {
        PoolHolder strategy = new PoolHolder(6);
        BitmapRecycler recycler = new BitmapRecycler(strategy, 1 << 20);
        BoundedLruCache cache = new BoundedLruCache(30000);
        new Engine(cache);
        // Each 100x50 ARGB_8888 bitmap takes 20000 bytes, so the second put brings the total to
        // 40000, over the 30000 limit, and evicts "a".
        Bitmap first = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        cache.put(new SourceKey("a"), new BitmapResource(first, recycler));
        cache.put(new SourceKey("b"), new BitmapResource(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888), recycler));

        assertNull(cache.get(new SourceKey("a")));
        // The bitmap reaches the pool only after the main looper runs, so idle must come before
        // obtain.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(first, strategy.obtain(100, 50, Bitmap.Config.ARGB_8888));
    }

    @Test
    public void evictsTheLeastRecentlyUsedAndCountsANullEntryAsOne() {
        BoundedLruCache cache = new BoundedLruCache(3);
        new Engine(cache);
        List<Resource> recycled = new ArrayList<>();
        Resource a = entry(recycled);
        Resource b = entry(recycled);
        cache.put(new SourceKey("none"), null);
        cache.put(new SourceKey("a"), a);
        cache.put(new SourceKey("b"), b);
        // Reading "a" makes it newer than "b", so from oldest to newest the order is the null
        // entry, b, a.
        cache.get(new SourceKey("a"));
        // Four units: the null entry, the oldest, goes first and is handed to no one.
        cache.put(new SourceKey("c"), entry(recycled));
        // With b, a and c held, d again makes four units and evicts b, the only resource that gets
        // recycled.
        cache.put(new SourceKey("d"), entry(recycled));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(b), recycled);
        assertSame(a, cache.get(new SourceKey("a")));
    }

    @Test
    public void modelCacheKeeps500AndGivesTheEvictedKeyBackToItsPool() {
        ModelCache models = new ModelCache();
        // KEY_QUEUE is static, so keys left in it by other tests are cleared first.
        ModelCache.ModelKey.KEY_QUEUE.clear();
        // 501 puts into room for 500, so m0 alone is evicted, and its key is the one returned to
        // the queue.
        for (int i = 0; i <= 500; i++) {
            models.put("m" + i, 10, 10, i);
        }
        assertEquals(1, ModelCache.ModelKey.KEY_QUEUE.size());
        assertEquals("m0", ((ModelCache.ModelKey) ModelCache.ModelKey.KEY_QUEUE.peek()).model);
        assertNull(models.get("m0", 10, 10));
        assertEquals(1, models.get("m1", 10, 10));
        assertEquals(500, models.get("m500", 10, 10));
    }

    private static Resource entry(List<Resource> recycled) {
        return new Resource() {
            @Override
            public int getSize() {
                return 1;
            }

            @Override
            public void recycle() {
                recycled.add(this);
            }
        };
    }
}
