/*
 * Reports how much memory a bitmap's pixels take, refusing recycled bitmaps.
 */
package imageutil;

import android.graphics.Bitmap;

public final class ImageUtils {
    private ImageUtils() {
    }

    // The bytes the bitmap's pixels take in memory.
    public static int getByteSize(Bitmap bitmap) {
        if (bitmap.isRecycled()) {
            throw new IllegalStateException("Cannot obtain size for recycled Bitmap: " + bitmap + "[" + bitmap.getWidth() + "x" + bitmap.getHeight() + "] " + bitmap.getConfig());
        }
        // The allocation size can exceed width times height times bytes per pixel when the bitmap
        // reuses a larger buffer.
        return bitmap.getAllocationByteCount();
    }
}
