/*
 * Resets a ParcelFileDescriptor's read position so another reader can start from offset 0.
 */
package rewind;

import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;

// Lets several readers read one file descriptor from its start.
public final class DescriptorRewinder {
    public final ParcelFileDescriptor descriptor;

    public DescriptorRewinder(ParcelFileDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    // Seeks the descriptor back to offset 0 and returns it.
    public final ParcelFileDescriptor rewind() throws IOException {
        // The stream shares the descriptor's file offset, so moving its channel to 0 moves the
        // descriptor's offset; a descriptor that cannot seek makes this throw IOException.
        new FileInputStream(this.descriptor.getFileDescriptor()).getChannel().position(0L);
        return this.descriptor;
    }
}
