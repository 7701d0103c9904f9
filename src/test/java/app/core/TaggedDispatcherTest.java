/*
 * Each test builds TaggedDispatcher in a different role, chosen by its constructor arguments.
 * Given a Context, it clears restored messaging preferences once and leaves a marker file in the
 * no-backup directory. Given tag 0 and a clock provider, it builds scheduler settings. Given tag
 * 21 and a Type, it creates EnumMaps, while other forms refuse with their message. Given a future,
 * it records a failure. The no-argument form works as a latch released by any callback.
 */
package app.core;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.fragment.app.Fragment;
import app.async.SettableResult;
import app.inject.InstanceProvider;
import app.scheduling.DelayConfig;
import app.scheduling.SchedulerSettings;
import app.scheduling.SchedulingFlag;
import app.time.TimeSource;
import app.transport.PriorityLevel;
import com.google.gson.JsonIOException;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.EnumMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaggedDispatcherTest {
    public EnumMap<PriorityLevel, String> sample;

    @Test
    public void appRestoreClearsMessagingStateOnce() {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("com.google.android.gms.appid", 0);
        // The preference is seeded as if it had been restored from a backup.
        prefs.edit().putString("token", "restored").commit();
        new TaggedDispatcher(app);
        assertTrue(prefs.getAll().isEmpty());
        // The marker file left in the no-backup directory is what stops a second clearing.
        assertTrue(new File(app.getNoBackupFilesDir(), "com.google.android.gms.appid-no-backup").exists());
        prefs.edit().putString("token", "fresh").commit();
        // With the marker present, this construction leaves the newly written token alone.
        new TaggedDispatcher(app);
        assertEquals("fresh", prefs.getString("token", null));
    }

    @Test
    public void schedulerConfigHasThreePrioritiesCappedAt24Hours() {
        TimeSource clock = new TimeSource(1);
        SchedulerSettings settings = (SchedulerSettings) new TaggedDispatcher(0, (InstanceProvider) () -> clock).buildConfig();
        assertSame(clock, settings.clock);
        // The deltas are indexed by ordinal, so their order must follow the declaration order of
        // PriorityLevel. For example, ordinal 1 expects 86400000 ms.
        long[] deltas = {30000, 86400000, 1000};
        for (PriorityLevel priority : PriorityLevel.values()) {
            DelayConfig config = (DelayConfig) settings.values.get(priority);
            assertEquals(deltas[priority.ordinal()], config.delta);
            // Every priority is capped at 86400000 ms, which is 24 hours.
            assertEquals(86400000, config.maxDelay);
            assertEquals(priority == PriorityLevel.VERY_LOW ? Collections.singleton(SchedulingFlag.DEVICE_IDLE) : Collections.emptySet(), config.flags);
        }
        try {
            // A provider that returns null fails the build with a NullPointerException that names
            // the missing clock.
            new TaggedDispatcher(0, (InstanceProvider) () -> null).buildConfig();
            fail();
        } catch (NullPointerException e) {
            assertEquals("missing required property: clock", e.getMessage());
        }
    }

    @Test
    public void enumMapsNeedAParameterizedTypeAndOtherTagsRefuse() throws Exception {
        // The type comes from a parameterized field, which gives the key type. The put of a
        // PriorityLevel key proves the map accepts it.
        EnumMap map = (EnumMap) new TaggedDispatcher(21, getClass().getField("sample").getGenericType()).createEnumMap();
        map.put(PriorityLevel.HIGHEST, "x");
        // A raw EnumMap class carries no key type and is refused with the type named in the
        // message.
        assertRefused(new TaggedDispatcher(21, EnumMap.class), "Invalid EnumMap type: class java.util.EnumMap");
        assertRefused(new TaggedDispatcher(4, "Unable to create"), "Unable to create");
    }

    void assertRefused(TaggedDispatcher factory, String message) {
        try {
            factory.createEnumMap();
            fail();
        } catch (JsonIOException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void firstFailureWins() throws Exception {
        SettableResult future = new SettableResult();
        Exception first = new Exception("first");
        // Both dispatchers settle the same future. The second report leaves the first failure in
        // place.
        new TaggedDispatcher(0, future).reportFailure(first);
        new TaggedDispatcher(0, future).reportFailure(new Exception("second"));
        try {
            future.get();
            fail();
        } catch (ExecutionException e) {
            assertSame(first, e.getCause());
        }
    }

    @Test
    public void latchOpensOnAnyCallbackAndToStringNamesTheTarget() throws Exception {
        // Each latch gets a different callback. Any one of them brings the count to zero, and a
        // repeated onResult keeps it at zero.
        TaggedDispatcher[] latches = {new TaggedDispatcher(), new TaggedDispatcher(), new TaggedDispatcher()};
        latches[0].onComplete();
        latches[1].onError(null);
        latches[2].onResult(null);
        latches[2].onResult(null);
        for (TaggedDispatcher latch : latches) {
            assertEquals(0, ((CountDownLatch) latch.target).getCount());
        }
        Fragment fragment = new Fragment();
        // The fragment-wrapping form appends "{fragment=...}" to its string.
        assertTrue(new TaggedDispatcher(1, fragment).toString().endsWith("{fragment=" + fragment + "}"));
        Field field = getClass().getField("sample");
        // The Field-wrapping form prints exactly as the field does.
        assertEquals(field.toString(), new TaggedDispatcher(field).toString());
    }
}
