/*
 * Keeps currentSize equal to the bytes of the bitmaps it has handed to its PoolStrategy. After
 * each put it evicts through removeLast until that count fits maxSize again.
 */
package bitmappool;

import android.graphics.Bitmap;

/**
 * Keeps released bitmaps for reuse through its strategy, up to maxSize bytes; past that the least
 * recently used ones are recycled. Bitmaps that cannot be reused are recycled at once.
 */
public final class BitmapRecycler {
    public final PoolStrategy strategy;
    public final long maxSize;
    public long currentSize;

    public BitmapRecycler(PoolStrategy strategy, long maxSize) {
        this.strategy = strategy;
        this.maxSize = maxSize;
    }

    public final synchronized void put(Bitmap bitmap) {
        // Recycled or immutable bitmaps can't be drawn into again, and one larger than maxSize
        // would be evicted at once, so all three cases are freed on the spot.
        if (bitmap.isRecycled() || !bitmap.isMutable() || this.strategy.getByteCount(bitmap) > this.maxSize) {
            bitmap.recycle();
            return;
        }
        this.currentSize += this.strategy.getByteCount(bitmap);
        this.strategy.store(bitmap);
        // For example, with maxSize 100 and currentSize 80, putting a 40-byte bitmap makes 120, so
        // least recently used bitmaps are removed and recycled until at most 100 remain.
        while (this.currentSize > this.maxSize) {
            Bitmap removed = this.strategy.removeLast();
            if (removed == null) {
                // Bitmaps taken out through the strategy itself are no longer counted.
                this.currentSize = 0;
                return;
            }
            this.currentSize -= this.strategy.getByteCount(removed);
            removed.recycle();
        }
    }
}
