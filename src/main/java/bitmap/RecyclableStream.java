/*
 * Buffers reads from another stream with a pooled array. The constructor swaps the superclass's
 * buffer for one of at least 65536 bytes from the pool, and close returns that array to the same
 * pool once.
 */
package bitmap;

import bitmappool.ByteArrayPool;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A buffered stream whose 64 KiB buffer is borrowed from a byte array pool. close gives the
 * buffer back and leaves the wrapped stream open: its descriptor belongs to whoever opened it
 * (readType's rewinder rewinds it afterwards).
 */
public final class RecyclableStream extends BufferedInputStream {
    public final ByteArrayPool pool;

    public RecyclableStream(InputStream in, ByteArrayPool pool) {
        // Size 1 keeps the superclass from allocating a large buffer that the next lines replace.
        super(in, 1);
        this.pool = pool;
        this.buf = pool.get(65536);
    }

    @Override
    public final synchronized void close() throws IOException {
        byte[] buffer = this.buf;
        // After the first close buf is null, so later closes do nothing and the array never goes
        // back to the pool twice.
        if (buffer != null) {
            this.buf = null;
            this.in = null;
            this.pool.put(buffer);
        }
    }
}
