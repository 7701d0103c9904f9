/*
 * Wraps one bitmap as a Glide Resource. get hands out the bitmap, getSize measures it through
 * ImageUtils, and recycle returns it to the BitmapRecycler given at construction instead of
 * freeing it.
 */
package bitmap;

import android.graphics.Bitmap;

import bitmappool.BitmapRecycler;

import com.bumptech.glide.load.engine.Resource;

import imageutil.ImageUtils;

// A bitmap in use; recycling hands it back to the recycler it came with.
public final class BitmapResource implements Resource {
    public final Bitmap bitmap;
    public final BitmapRecycler recycler;

    public BitmapResource(Bitmap bitmap, BitmapRecycler recycler) {
        // Both are required up front because get, getSize and recycle use them without further
        // checks.
        if (bitmap == null || recycler == null) {
            throw new NullPointerException("Bitmap and recycler must not be null");
        }
        this.bitmap = bitmap;
        this.recycler = recycler;
    }

    public final Bitmap get() {
        return this.bitmap;
    }

    // The size in bytes.
    @Override
    public final int getSize() {
        return ImageUtils.getByteSize(this.bitmap);
    }

    @Override
    public final void recycle() {
        this.recycler.put(this.bitmap);
    }
}
