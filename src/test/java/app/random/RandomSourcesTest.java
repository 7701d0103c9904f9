/*
 * Checks three small helpers of the random package: a serializable int source whose copy must
 * still produce varying values, a per-thread Random cache, and the date format returned by a
 * ThreadLocalHolder of kind 1. Each test builds its own objects, so the tests share no state and
 * may run in any order.
 */
package app.random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

public class RandomSourcesTest {

    @Test
    public void deserializedSourceStillDrawsFromThePlatformRandom() throws Exception {
        // Checked first, so a failure here points at the delegate's type and not at the
        // serialization round trip.
        assertTrue(IntSource.DELEGATE instanceof ThreadLocalRandomSource);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(IntSource.SERIALIZABLE_SOURCE);
        }
        // The copy comes back through plain Java deserialization, and the object it yields only
        // has to behave as an IntSource.
        IntSource copy = (IntSource) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        // Full-range draws: two runs of 64 that all match would mean it does not draw at all.
        boolean differs = false;
        int first = copy.nextInt();
        // The loop stops at the first value that differs from the first draw, so it makes at most
        // 64 more calls.
        for (int i = 0; i < 64 && !differs; i++) {
            differs = copy.nextInt() != first;
        }
        assertTrue(differs);
    }

    @Test
    public void eachThreadGetsItsOwnRandom() throws Exception {
        ThreadLocalRandomSource source = new ThreadLocalRandomSource();
        Random mine = source.getRandom();
        assertSame(mine, source.getRandom());
        AtomicReference<Random> other = new AtomicReference<>();
        Thread thread = new Thread(() -> other.set(source.getRandom()));
        thread.start();
        // join makes the other thread's write to the reference visible here before the comparison.
        thread.join();
        assertNotSame(mine, other.get());
    }

    @Test
    public void httpDateFormatIsStrictAndInGmt() throws Exception {
        DateFormat format = (DateFormat) new ThreadLocalHolder(1).get();
        assertEquals(784111777000L, format.parse("Sun, 06 Nov 1994 08:49:37 GMT").getTime());
        assertEquals("Sun, 06 Nov 1994 08:49:37 GMT", format.format(format.parse("Sun, 06 Nov 1994 08:49:37 GMT")));
        try {
            // A lenient format would roll day 32 into the next month, so a ParseException shows
            // that leniency is off.
            format.parse("Tue, 32 Nov 1994 08:49:37 GMT");
            fail("day 32 parsed");
        } catch (ParseException expected) {
        }
    }
}
