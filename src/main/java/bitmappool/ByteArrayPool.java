/*
 * Keeps returned byte arrays in a deque. get takes the first one that is long enough, and put
 * pushes to the front, so the most recently returned array is tried first.
 */
package bitmappool;

import java.util.ArrayDeque;
import java.util.Iterator;

/**
 * Lends byte arrays and takes them back, so buffered streams reuse their buffers. At most 8 arrays
 * are kept.
 */
public final class ByteArrayPool {
    public final ArrayDeque<byte[]> arrays = new ArrayDeque<>();

    // A kept array at least size long, or a new one of exactly size.
    public final synchronized byte[] get(int size) {
        // Scans at most 8 arrays. A longer array is handed out whole, so callers can't assume its
        // length equals size.
        for (Iterator<byte[]> it = this.arrays.iterator(); it.hasNext(); ) {
            byte[] array = it.next();
            if (array.length >= size) {
                it.remove();
                return array;
            }
        }
        return new byte[size];
    }

    public final synchronized void put(byte[] array) {
        // Once 8 arrays are kept, a returned one is not stored and is left to the garbage
        // collector.
        if (this.arrays.size() < 8) {
            this.arrays.push(array);
        }
    }
}
