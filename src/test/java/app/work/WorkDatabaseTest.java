/*
 * Checks the WorkProgress table through the DAO built by ServiceHolder(database), the value types
 * IdAndState and WorkProgress, the operation built by PoolHolder(0), and the providers that
 * assemble a WorkScheduler and a TaskRunner. Database calls run on another thread through offMain.
 * rows() reads the table back with raw SQL as each id followed by the hex of its stored progress,
 * so row builds the expected rows the same way. Each test gets a new database, which is closed
 * after it.
 */
package app.work;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Looper;
import androidx.lifecycle.MutableLiveData;
import app.async.SettableResult;
import app.core.EntityInserter;
import app.core.IdAndState;
import app.core.PoolHolder;
import app.core.ServiceHolder;
import app.core.WorkProgress;
import app.core.TaggedDispatcher;
import app.gameui.FilterDialog;
import clock.EventClocks;
import eventstore.EventStore;
import executor.MainExecutor;
import java.util.HexFormat;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import operation.OperationState;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import room.Database;
import scheduling.WorkScheduler;
import support.ObjectPool;
import work.FailureState;
import work.SuccessState;
import work.TaskRunner;
import work.WorkData;
import work.WorkOperation;

@RunWith(RobolectricTestRunner.class)
public class WorkDatabaseTest {
    public final Database database = new Database(RuntimeEnvironment.getApplication(), null);
    public final ServiceHolder dao = new ServiceHolder(database);

    // The database refuses the main thread, which is the test's under Robolectric.
    public static void offMain(Runnable call) throws Exception {
        // runAsync runs the call on the common pool, and get waits and rethrows any failure
        // wrapped in ExecutionException.
        CompletableFuture.runAsync(call).get();
    }

    public static WorkProgress progress(String id, Object percent) {
        return new WorkProgress(id, new WorkData(Map.of("percent", percent)));
    }

    public static String row(String id, Object percent) {
        // Upper case matches what SQLite's hex() returns for the stored blob.
        return id + HexFormat.of().withUpperCase().formatHex(progress(id, percent).progress.toByteArray());
    }

    public String rows() {
        // Rows come out sorted by the first column. group_concat yields NULL over no rows, which
        // ifnull turns into an empty string.
        return DatabaseUtils.stringForQuery(database.db, "SELECT ifnull(group_concat(work_spec_id || hex(progress), ';'), '') FROM (SELECT * FROM WorkProgress ORDER BY 1)", null);
    }

    @After
    public void close() {
        database.db.close();
    }

    @Test
    public void progressIsInsertedDeletedAndCleared() throws Exception {
        offMain(() -> {
            dao.insert(progress("a", 10));
            dao.insert(progress("b", 20));
        });
        assertEquals(row("a", 10) + ";" + row("b", 20), rows());
        offMain(() -> dao.delete("a"));
        assertEquals(row("b", 20), rows());
        offMain(dao::deleteAll);
        assertEquals("", rows());
    }

    @Test
    public void mainThreadNullIdsAndFailedInsertsChangeNothing() throws Exception {
        offMain(() -> dao.insert(progress("a", 10)));
        for (Runnable call : new Runnable[] {() -> dao.insert(progress("b", 1)), () -> dao.delete("a"), dao::deleteAll}) {
            // Each call refuses the main thread with IllegalStateException before writing.
            assertThrows(IllegalStateException.class, call::run);
        }
        offMain(() -> dao.delete(null));
        // Deleting a null id removes nothing, and the main-thread calls above left row a in place.
        assertEquals(row("a", 10), rows());
        // A value that cannot be stored fails the insert; its transaction ends.
        assertThrows(ExecutionException.class, () -> offMain(() -> dao.insert(progress("b", new Object()))));
        // The same work spec's row is replaced, here through the other DAO's adapter.
        EntityInserter other = (EntityInserter) new PoolHolder(database).second;
        offMain(() -> {
            dao.insert(progress("b", 2));
            other.insert(progress("a", 11));
        });
        // a's value 10 is replaced by 11 and b holds only 2, so the failed insert of b left no
        // row.
        assertEquals(row("a", 11) + ";" + row("b", 2), rows());
    }

    @Test
    public void valuesCheckTheirArguments() {
        assertThrows(NullPointerException.class, () -> new IdAndState(1, null));
        // Code 0 also fails the non-null check on the state parameter, with this message, while
        // code 2 below maps to RUNNING.
        assertEquals("Parameter specified as non-null is null: parameter state", assertThrows(NullPointerException.class, () -> new IdAndState(0, "w")).getMessage());
        assertThrows(NullPointerException.class, () -> new WorkProgress(null, new WorkData(Map.of())));
        assertThrows(NullPointerException.class, () -> new WorkProgress("w", null));
        IdAndState running = new IdAndState(2, "w");
        assertEquals("IdAndState(id=w, state=RUNNING)", running.toString());
        // Equality follows the state code and the id, so code 3 with the same id differs.
        assertEquals(new IdAndState(2, "w"), running);
        assertNotEquals(new IdAndState(3, "w"), running);
        assertEquals("WM-ConstraintTrkngWrkr", ConstraintTrackingTags.TAG);
    }

    @Test
    public void onlySuccessOrFailureCompletesTheOperation() throws Exception {
        PoolHolder operation = new PoolHolder(0);
        SettableResult future = (SettableResult) operation.second;
        // Idles the main looper first, so any value queued for the live data has arrived.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(WorkOperation.IN_PROGRESS, ((MutableLiveData) operation.first).getValue());
        operation.setState(new OperationState("ENQUEUED"));
        // A non-final state such as ENQUEUED leaves the future pending.
        assertFalse(future.isDone());
        SuccessState success = new SuccessState();
        operation.setState(success);
        assertSame(success, future.get());
        PoolHolder failing = new PoolHolder(0);
        Exception cause = new Exception("disk full");
        failing.setState(new FailureState(cause));
        // The failure's exception becomes the cause of the ExecutionException thrown by get.
        assertSame(cause, assertThrows(ExecutionException.class, ((SettableResult) failing.second)::get).getCause());
    }

    @Test
    public void providersBuildTheSchedulerAndTheRunner() {
        Context context = RuntimeEnvironment.getApplication();
        EventStore store = new EventStore() { };
        Executor executor = Runnable::run;
        ServiceHolder schedulers = new ServiceHolder(() -> context, () -> store, new TaggedDispatcher(0, EventClocks.eventClock));
        FilterDialog runners = new FilterDialog(() -> context, () -> null, () -> store, schedulers, () -> executor, () -> null, () -> null);
        TaskRunner runner = (TaskRunner) runners.get();
        WorkScheduler scheduler = (WorkScheduler) runner.scheduler;
        assertSame(store, scheduler.eventStore);
        // The scheduler's config clock and the runner's clock report kind 0, and the uptime clock
        // reports kind 1.
        assertEquals(0, scheduler.config.clock.kind);
        assertSame(executor, runner.executor);
        assertEquals(0, runner.clock.kind);
        assertEquals(1, runner.uptimeClock.kind);
        // Each get builds a new runner with its own scheduler.
        assertNotSame(scheduler, ((TaskRunner) runners.get()).scheduler);
        // Kind 4 keeps its slots for the contact dialog; other kinds get the pools.
        ServiceHolder pools = new ServiceHolder(0);
        // Kind 0 gives a pool of 256 items and a 32-slot array.
        assertEquals(256, ((ObjectPool) pools.main).items.length);
        assertEquals(32, ((Object[]) pools.third).length);
        assertNull(new ServiceHolder(4).main);
        // The no-argument constructor supplies MainExecutor.INSTANCE.
        assertSame(MainExecutor.INSTANCE, new ServiceHolder().main);
    }
}
