/*
 * Lets BitmapRecycler keep its byte count without knowing how bitmaps are filed: the recycler adds
 * and subtracts getByteCount around store and removeLast.
 */
package bitmappool;

import android.graphics.Bitmap;

/**
 * How a bitmap pool files its bitmaps: store and obtain by attributes, removeLast gives up the
 * least recently used one, get and describe name the attributes for logs.
 */
public interface PoolStrategy {
    void store(Bitmap bitmap);

    Bitmap obtain(int width, int height, Bitmap.Config config);

    Bitmap removeLast();

    String get(int width, int height, Bitmap.Config config);

    String describe(Bitmap bitmap);

    int getByteCount(Bitmap bitmap);
}
