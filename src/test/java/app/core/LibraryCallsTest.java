/*
 * Exercises library pieces through PoolHolder and ComponentFactory variants, using Robolectric's
 * package manager and a real SQLite event store. Covered are backend discovery from service
 * metadata, cached availability checks, font and status delivery, cursor readers, timeout errors
 * and protobuf encoding.
 */
package app.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import api.ApiClientInfo;
import api.StatusException;
import availability.AvailabilityChecker;
import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.common.api.Status;
import compat.FontCallback;
import eventstore.SqlEventStore;
import font.FontResult;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import message.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import sync.SynchronizationException;
import tasks.ResultListener;
import transport.ContextRecord;

@RunWith(RobolectricTestRunner.class)
public class LibraryCallsTest {
    /**
     * Has the implicit no-argument constructor, so discovery can create it from its class name.
     */
    public static class Alt extends CctBackendFactory {
    }

    /**
     * Only an int constructor exists, so reflective creation fails and the name it registers maps
     * to null.
     */
    public static class NoDefault extends CctBackendFactory {
        public NoDefault(int unused) {
        }
    }

    final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void manifestBackendMakesTheCctFactory() {
        PoolHolder registry = new PoolHolder(app);
        assertEquals(CctBackendFactory.class, registry.getFactory("cct").getClass());
        assertNull(registry.getFactory("other"));
    }

    @Test
    public void backendNamesAreTrimmedReadOnceAndUnmakeableClassesGiveNull() {
        Bundle meta = new Bundle();
        meta.putString("backend:" + Alt.class.getName(), " alt , ,x2");
        meta.putString("backend:" + NoDefault.class.getName(), "nodef");
        meta.putString("backend:no.such.Factory", "gone");
        meta.putString("front:" + Alt.class.getName(), "skip");
        setMeta(meta);
        PoolHolder registry = new PoolHolder(app);
        // " alt , ,x2" is split on commas and trimmed, giving "alt" and "x2" for Alt plus an empty
        // name that is skipped.
        assertTrue(registry.getFactory("alt") instanceof Alt && registry.getFactory("x2") instanceof Alt);
        // "cct" is null too, because setMeta replaced the discovery service's metadata and the
        // manifest's entry went with it.
        for (String name : Arrays.asList("", "nodef", "gone", "skip", "cct")) {
            assertNull(name, registry.getFactory(name));
        }
        meta.putString("backend:" + Alt.class.getName(), "late");
        setMeta(meta);
        // The registry read the metadata once, when it was built, so later changes reach only a
        // new instance.
        assertNull(registry.getFactory("late"));
        assertTrue(new PoolHolder(app).getFactory("late") instanceof Alt);
    }

    void setMeta(Bundle meta) {
        ServiceInfo info = new ServiceInfo();
        info.packageName = app.getPackageName();
        info.name = TransportBackendDiscovery.class.getName();
        // A copy is stored, so editing meta afterwards has no effect until setMeta runs again.
        info.metaData = new Bundle(meta);
        shadowOf(app.getPackageManager()).addOrUpdateService(info);
    }

    @Test
    public void availabilityIsCachedPerVersionAndReusesOnlyAHigherZero() {
        PoolHolder cache = new PoolHolder(new AvailabilityChecker());
        ApiClientInfo v12 = new ApiClientInfo(true, 12000);
        // With nothing installed the result is 1; an installed version below the requirement gives
        // 2, and one that meets it gives 0.
        assertEquals(1, cache.getAvailability(app, v12));
        PackageInfo services = new PackageInfo();
        services.packageName = AvailabilityChecker.PACKAGE;
        services.setLongVersionCode(12000);
        shadowOf(app.getPackageManager()).installPackage(services);
        // Still 1, because the answer for 12000 is cached; installing the package changes nothing
        // until clearCache.
        assertEquals(1, cache.getAvailability(app, v12));
        cache.clearCache();
        assertEquals(0, cache.getAvailability(app, v12));
        assertEquals(2, cache.getAvailability(app, new ApiClientInfo(true, 13000)));
        shadowOf(app.getPackageManager()).removePackage(AvailabilityChecker.PACKAGE);
        // The package is gone, yet 11000 reuses the cached 0 for 12000, since a zero for a higher
        // requirement also covers a lower one.
        assertEquals(0, cache.getAvailability(app, new ApiClientInfo(true, 11000)));
        // 12500 has no cached zero at or above it, so a fresh check finds no package and gives 1.
        assertEquals(1, cache.getAvailability(app, new ApiClientInfo(true, 12500)));
    }

    @Test
    public void fontResultsArePostedToTheHandlerAndStatusToSelectedListeners() {
        List<Object> got = new ArrayList<>();
        FontCallback callback = new FontCallback() {
            public void onTypefaceRetrieved(Typeface typeface) {
                got.add(typeface);
            }

            public void onTypefaceRequestFailed(int reason) {
                got.add(reason);
            }
        };
        PoolHolder delivery = new PoolHolder(callback, 0, new Handler(Looper.getMainLooper()));
        delivery.deliver(new FontResult(0, Typeface.MONOSPACE));
        delivery.deliver(new FontResult(-3, null));
        // Results are posted to the handler, so nothing arrives until the looper idles, and then
        // they arrive in posting order.
        assertTrue(got.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(Typeface.MONOSPACE, -3), got);
        got.clear();
        PoolHolder dispatcher = new PoolHolder(27);
        Status status = new Status(7, "busy");
        ResultListener on = result -> got.add(((StatusException) result).status == status ? "on" : null);
        ResultListener off = result -> got.add(((StatusException) result).status == status ? "off" : null);
        ((Map) dispatcher.second).put(on, true);
        ((Map) dispatcher.second).put(off, false);
        ResultListener pending = result -> got.add(((StatusException) result).status == status ? "pending" : null);
        ((Map) dispatcher.first).put(pending, true);
        // With false, only listeners mapped to true hear the status, those in first before those
        // in second; true reaches all three, bringing the list to 5.
        dispatcher.dispatchStatus(false, status);
        assertEquals(Arrays.asList("pending", "on"), got);
        dispatcher.dispatchStatus(true, status);
        assertEquals(5, got.size());
        assertTrue(got.contains("off"));
    }

    SQLiteDatabase db;

    /**
     * The rows are inserted once per test instance, and JUnit makes a new instance for each test.
     */
    SQLiteDatabase store() {
        if (db != null) {
            return db;
        }
        db = new SqlEventStore(app).getWritableDatabase();
        // Context 1 gets two events, context 3 one and context 2 none; the fourth column is
        // next_request_ms, which variant 11 reads back.
        db.execSQL("INSERT INTO transport_contexts VALUES (1, 'cct', 2, 0, ?)", new Object[] {Base64.encodeToString(new byte[] {9, 8}, 0)});
        db.execSQL("INSERT INTO transport_contexts VALUES (2, 'idle', 2, 5, NULL), (3, 'log', 1, 7, NULL)");
        db.execSQL("INSERT INTO events VALUES (10, 1, 't', 0, X'0102'), (11, 1, 't', 0, X'03'), (12, 3, 't', 0, X'040506')");
        return db;
    }

    Object read(int variant, String sql) {
        return new ComponentFactory(variant).apply(store().rawQuery(sql, null));
    }

    @Test
    public void contextsWithEventsAreReadOnceEach() {
        // Variant 3 returns each context that has events exactly once: "idle" has none, and cct's
        // two events still give one record. Priority 2 reads as HIGHEST and 1 as VERY_LOW.
        List<ContextRecord> contexts = (List<ContextRecord>) new ComponentFactory(3).apply(store());
        contexts.sort((a, b) -> a.name.compareTo(b.name));
        assertEquals(2, contexts.size());
        assertEquals("cct HIGHEST log VERY_LOW", contexts.get(0).name + " " + contexts.get(0).priority + " " + contexts.get(1).name + " " + contexts.get(1).priority);
        // The stored Base64 extras decode back to the raw bytes, and a NULL column gives a null
        // payload.
        assertArrayEquals(new byte[] {9, 8}, contexts.get(0).payload);
        assertNull(contexts.get(1).payload);
    }

    @Test
    public void cursorReadersOnRowsAndOnNone() {
        String none = " FROM events WHERE _id > 99";
        // On no rows, variant 5 gives 0, variants 8 and 9 give false and variant 10 an empty
        // array, but variant 11 gives null.
        assertEquals(3L, read(5, "SELECT COUNT(*) FROM events"));
        assertEquals(0L, read(5, "SELECT _id" + none));
        assertEquals(true, read(8, "SELECT _id FROM events"));
        assertEquals(false, read(8, "SELECT _id" + none));
        assertEquals(true, read(9, "SELECT _id FROM events"));
        assertEquals(false, read(9, "SELECT _id" + none));
        // Variant 10 joins the blobs in row order: 0102, 03 and 040506 make 1 through 6.
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5, 6}, (byte[]) read(10, "SELECT payload FROM events ORDER BY _id"));
        assertArrayEquals(new byte[0], (byte[]) read(10, "SELECT payload" + none));
        assertEquals(7L, read(11, "SELECT next_request_ms FROM transport_contexts WHERE _id = 3"));
        assertEquals(0L, read(11, "SELECT next_request_ms FROM transport_contexts WHERE _id = 1"));
        assertNull(read(11, "SELECT _id" + none));
    }

    @Test
    public void timeoutsThrowWithTheirCause() {
        Exception cause = new Exception();
        String[] waits = {"open db", "acquire the lock"};
        for (int i = 0; i < 2; i++) {
            try {
                // Variant 4 reports an open timeout and variant 6 a lock timeout, each keeping the
                // cause it was given.
                new ComponentFactory(4 + 2 * i).apply(cause);
                fail();
            } catch (SynchronizationException e) {
                assertEquals("Timed out while trying to " + waits[i] + ".", e.getMessage());
                assertSame(cause, e.getCause());
            }
        }
    }

    @Test
    public void messagesEncodeAsProtobufUpToAnUnsupportedField() {
        Message message = new Message();
        message.fields.put(3, new Object());
        message.fields.put(1, 150);
        message.fields.put(2, "hi");
        // Field 1's tag is 1<<3|0 = 8, and 150 becomes the varint 0x96 0x01; field 2's tag is
        // 2<<3|2 = 0x12, followed by length 2 and "hi". Field 3 holds a plain Object, which is
        // unsupported, so encoding stops before it. Fields go out in number order whatever order
        // they were put in.
        assertArrayEquals(new byte[] {8, (byte) 0x96, 1, 0x12, 2, 'h', 'i'}, (byte[]) new ComponentFactory(0).apply(message));
    }
}
