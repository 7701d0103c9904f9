/*
 * These tests drive PoolHolder in three roles, each picked by its constructor arguments. The
 * single-int form is an attribute-keyed bitmap pool that buckets bitmaps by width, height and
 * config. The recycler-and-writer form encodes a drawable by passing a BitmapResource to the
 * writer. Recycling that resource puts the bitmap back into the pool. The rewinder-and-pool form
 * reads an image type through a pooled buffer and then resets the descriptor to its start.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.ParcelFileDescriptor;

import bitmap.BitmapResource;
import bitmappool.BitmapRecycler;
import bitmappool.ByteArrayPool;

import com.bumptech.glide.load.ImageHeaderParser;

import encoder.EncodeOptions;
import encoder.FileEncoder;
import encoder.TypeReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import resource.DrawableResource;
import rewind.DescriptorRewinder;

@RunWith(RobolectricTestRunner.class)
public class PoolHolderTest {

    @Test
    public void encodedDrawableIsHandedOnAndItsBitmapFoundAgainInThePool() {
        PoolHolder strategy = new PoolHolder(6);
        // The recycler stores into the strategy above, so a bitmap recycled through it can later
        // be obtained from the strategy. 1048576 is far above the 20000 bytes of the bitmap below,
        // and the test does find that bitmap pooled.
        BitmapRecycler recycler = new BitmapRecycler(strategy, 1048576L);
        Bitmap bitmap = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        File file = new File("out.png");
        EncodeOptions options = new EncodeOptions();
        List<Object> handed = new ArrayList<>();
        FileEncoder writer = new FileEncoder() {
            @Override
            public boolean encode(Object data, File to, EncodeOptions with) {
                handed.add(data);
                handed.add(to);
                handed.add(with);
                ((BitmapResource) data).recycle();
                return true;
            }

            @Override
            public int getEncodeMode(EncodeOptions with) {
                return with == options ? 2 : 0;
            }
        };
        // The encoder unwraps the BitmapDrawable's bitmap into a BitmapResource before calling the
        // writer, and it returns the writer's result.
        PoolHolder encoder = new PoolHolder(recycler, 26, writer);
        assertTrue(encoder.encode(new DrawableResource(new BitmapDrawable(null, bitmap)), file, options));
        assertEquals(2, encoder.getEncodeMode(options));
        assertSame(bitmap, ((BitmapResource) handed.get(0)).bitmap);
        assertSame(file, handed.get(1));
        assertSame(options, handed.get(2));
        assertEquals(20000, strategy.getByteCount(bitmap));
        // A pool key is described as "[WxH], CONFIG".
        assertEquals("[100x50], ARGB_8888", strategy.describe(bitmap));
        assertSame(bitmap, strategy.obtain(100, 50, Bitmap.Config.ARGB_8888));
    }

    @Test
    public void obtainNeedsEqualSizeAndConfigAndPutTakesFromTheLeastRecentlyUsedGroup() {
        PoolHolder strategy = new PoolHolder(6);
        Bitmap small = Bitmap.createBitmap(10, 10, Bitmap.Config.RGB_565);
        Bitmap first = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        Bitmap second = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        strategy.store(small);
        // The two 100x50 ARGB_8888 bitmaps share one group, so the toString below counts 2 for it.
        strategy.store(first);
        strategy.store(second);
        assertEquals("AttributeStrategy:\n  GroupedMap( {[10x10], RGB_565:1}, {[100x50], ARGB_8888:2} )", strategy.toString());
        // get returns the key's description string, not a bitmap.
        assertEquals("[10x10], RGB_565", strategy.get(10, 10, Bitmap.Config.RGB_565));
        // Lookup needs an exact match: a different config or swapped dimensions gives null, with
        // no fallback.
        assertNull(strategy.obtain(100, 50, Bitmap.Config.RGB_565));
        assertNull(strategy.obtain(50, 100, Bitmap.Config.ARGB_8888));
        // Within a group the most recently stored bitmap comes out first. The obtain also makes
        // the ARGB group the most recently used one.
        assertSame(second, strategy.obtain(100, 50, Bitmap.Config.ARGB_8888));
        // removeLast takes from the least recently used group, the RGB_565 one, and then from the
        // ARGB group.
        assertSame(small, strategy.removeLast());
        assertSame(first, strategy.removeLast());
        assertNull(strategy.removeLast());
        // Groups that have become empty are dropped from the printout.
        assertEquals("AttributeStrategy:\n  GroupedMap(  )", strategy.toString());
    }

    @Test
    public void byteCountOfARecycledBitmapIsRefused() {
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.RGB_565);
        // A recycled bitmap can no longer be measured, so getByteCount must throw
        // IllegalStateException.
        bitmap.recycle();
        try {
            new PoolHolder(6).getByteCount(bitmap);
            fail("recycled bitmap measured");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void readTypeRewindsTheDescriptorAfterASuccessAndAFailure() throws Exception {
        File file = File.createTempFile("header", ".gif");
        // Only the first three bytes matter to the reader below.
        Files.write(file.toPath(), "GIF89a...".getBytes());
        ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        ByteArrayPool pool = new ByteArrayPool();
        PoolHolder holder = new PoolHolder(new DescriptorRewinder(descriptor), 26, pool);
        TypeReader gif = in -> in.read() == 'G' && in.read() == 'I' && in.read() == 'F' ? ImageHeaderParser.ImageType.GIF : ImageHeaderParser.ImageType.UNKNOWN;
        assertEquals(ImageHeaderParser.ImageType.GIF, holder.readType(gif));
        // A new stream on the same descriptor shares its file offset, so reading 'G' proves the
        // offset was reset to 0 after the read.
        assertEquals('G', new FileInputStream(descriptor.getFileDescriptor()).read());
        // The read borrowed a 65536-byte buffer from the pool and returned it afterwards.
        byte[] buffer = pool.arrays.peek();
        assertEquals(65536, buffer.length);
        IOException broken = new IOException("bad header");
        try {
            holder.readType(in -> {
                in.read();
                throw broken;
            });
            fail("failed read passed");
        } catch (IOException e) {
            // The reader's own exception comes through unwrapped.
            assertSame(broken, e);
        }
        assertEquals('G', new FileInputStream(descriptor.getFileDescriptor()).read());
        // The same buffer is returned, not a second one, so the pool still holds exactly one
        // array.
        assertEquals(1, pool.arrays.size());
        assertSame(buffer, pool.arrays.peek());
    }
}
