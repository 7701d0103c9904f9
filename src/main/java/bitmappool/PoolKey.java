/*
 * A mutable lookup key for bitmaps by width, height and config. Keys come from a KeyPool and go
 * back through offer, so one object serves many lookups.
 */
package bitmappool;

import android.graphics.Bitmap;

import app.core.PoolHolder;

import java.util.Objects;

// Equal width, height and config make equal keys.
public final class PoolKey {
    public final KeyPool pool;
    /**
     * These are mutable so a pooled key can be refilled. Changing them while the key sits in a
     * hash map would strand its entry, since hashCode follows them.
     */
    public int width;
    public int height;
    public Bitmap.Config config;

    public PoolKey(KeyPool pool) {
        this.pool = pool;
    }

    // Hands the key back to its pool once the map no longer needs it.
    public final void offer() {
        this.pool.offer(this);
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof PoolKey)) {
            return false;
        }
        PoolKey key = (PoolKey) other;
        return this.width == key.width && this.height == key.height && this.config == key.config;
    }

    @Override
    public final int hashCode() {
        // Hashes exactly the three fields equals compares, so equal keys always land in the same
        // bucket.
        return Objects.hash(this.width, this.height, this.config);
    }

    @Override
    public final String toString() {
        return PoolHolder.formatSize(this.width, this.height, this.config);
    }
}
