/*
 * Implements many single-method interfaces in one class, and the constructor's variant number
 * picks what each method does. create hands out shared executors, objects built by the transport,
 * installations and messaging registrars, or a VersionPublisher. apply serves the SQL event store:
 * it reads cursors, raises timeout errors and encodes messages. then returns fixed numbers, and
 * process lists a registrar's components. A variant number means something different in each
 * method, so an instance only works through the method it was built for; apply's variant 3 builds
 * a variant 7 instance to read the rows its query returns.
 */
package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import app.dialogs.StatusDialog;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import components.InstanceFactory;
import components.LazyValue;
import wiring.TypeKey;
import components.RegistrarProcessor;

import convert.EncodeFunction;

import encoding.EncodingFormat;

import eventstore.SqlEventStore;
import eventstore.StoreFunction;

import executor.MainExecutor;

import functions.Mapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import message.Message;

import platform.ComponentCreator;
import platform.VersionEntry;
import platform.VersionPublisher;
import platform.VersionRegistry;

import priority.PriorityTable;

import proto.Encoders;
import proto.MessagingConfig;

import reactive.Converter;
import reactive.Selector;

import sync.SynchronizationException;

import tasks.PendingTask;
import tasks.TaskStep;

import transport.ContextRecord;

public final class ComponentFactory implements Mapper, StoreFunction, EncodeFunction, ComponentCreator, RegistrarProcessor, TaskStep, Converter, Selector, InstanceFactory {
    // Selects which role this instance plays.
    public final int variant;

    public ComponentFactory(int variant) {
        this.variant = variant;
    }

    @Override
    public Object create(StatusDialog container) {
        // Variants 0 to 2 return the matching shared executor from ExecutorsRegistrar, cast to
        // ScheduledExecutorService; variant 3 returns MainExecutor.INSTANCE.
        switch (this.variant) {
            case 0:
                return (ScheduledExecutorService) ExecutorsRegistrar.BG_EXECUTOR.get();
            case 1:
                return (ScheduledExecutorService) ExecutorsRegistrar.BLOCKING_EXECUTOR.get();
            case 2:
                return (ScheduledExecutorService) ExecutorsRegistrar.LITE_EXECUTOR.get();
            case 3:
                LazyValue executorValue = ExecutorsRegistrar.BG_EXECUTOR;
                return MainExecutor.INSTANCE;
            case 4:
                // Variants 4 to 6 return whatever the registrar's static method builds from this
                // container.
                return TransportRegistrar.a(container);
            case 5:
                return FirebaseInstallationsRegistrar.a(container);
            case 6:
                return FirebaseMessagingRegistrar.a(container);
            default:
                Set versions = container.e(TypeKey.of(VersionEntry.class));
                // Lazily creates the one shared VersionRegistry. The second read inside the lock
                // stops two threads that both saw null from each creating and publishing their own
                // instance.
                VersionRegistry registry = VersionRegistry.instance;
                if (registry == null) {
                    synchronized (VersionRegistry.class) {
                        registry = VersionRegistry.instance;
                        if (registry == null) {
                            registry = new VersionRegistry(0);
                            VersionRegistry.instance = registry;
                        }
                    }
                }
                return new VersionPublisher(versions, registry);
        }
    }

    @Override
    public Object apply(Object input) {
        Long value;
        boolean hasRows = true;
        int variant = this.variant;
        switch (variant) {
            case 3:
                {
                    SQLiteDatabase database = (SQLiteDatabase) input;
                    EncodingFormat encoding = SqlEventStore.ENCODING;
                    // Lists each transport context that has at least one event. DISTINCT keeps a
                    // context with many events to one row, and the cursor goes to a variant 7
                    // instance that turns the rows into ContextRecord objects.
                    return (List) SqlEventStore.tryWithCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new ComponentFactory(7));
                }
            case 4:
                {
                    // Variants 4 and 6 never return; they wrap the given cause in a
                    // SynchronizationException whose message names which wait timed out.
                    Throwable cause = (Throwable) input;
                    EncodingFormat encoding = SqlEventStore.ENCODING;
                    throw new SynchronizationException("Timed out while trying to open db.", cause);
                }
            case 5:
                {
                    Cursor cursor = (Cursor) input;
                    EncodingFormat encoding = SqlEventStore.ENCODING;
                    // Reads the first column of the first row and gives 0 when the cursor is
                    // empty; variant 11 does the same but gives null instead.
                    return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : 0L;
                }
            case 6:
                {
                    Throwable cause = (Throwable) input;
                    EncodingFormat encoding = SqlEventStore.ENCODING;
                    throw new SynchronizationException("Timed out while trying to acquire the lock.", cause);
                }
            case 7:
                {
                    Cursor cursor = (Cursor) input;
                    EncodingFormat encoding = SqlEventStore.ENCODING;
                    ArrayList contexts = new ArrayList();
                    while (cursor.moveToNext()) {
                        DataBuilder builder = ContextRecord.builder();
                        // Column 0, the context id, is selected but not read here; columns 1 to 3
                        // give the backend name, the priority code and the extras text.
                        builder.setName(cursor.getString(1));
                        builder.setPriority(PriorityTable.valueOf(cursor.getInt(2)));
                        String extras = cursor.getString(3);
                        // A null extras column leaves the payload null; otherwise the stored text
                        // is Base64-decoded with default flags.
                        builder.payload = extras == null ? null : Base64.decode(extras, 0);
                        contexts.add(builder.build());
                    }
                    return contexts;
                }
            case 8:
                {
                    Cursor cursor = (Cursor) input;
                    EncodingFormat encoding = SqlEventStore.ENCODING;
                    // Answers whether the query matched any row: a count of 0 turns the preset
                    // true into false.
                    if (cursor.getCount() <= 0) {
                        hasRows = false;
                    }
                    return Boolean.valueOf(hasRows);
                }
            case 9:
                // Advances the cursor and reports whether there was a row to move to.
                return Boolean.valueOf(((Cursor) input).moveToNext());
            case 10:
                {
                    Cursor cursor = (Cursor) input;
                    EncodingFormat encoding = SqlEventStore.ENCODING;
                    ArrayList blobs = new ArrayList();
                    int totalLength = 0;
                    // Two passes are needed because the total size is only known after every row
                    // is read. For blobs of 3 and 5 bytes the result is 8 bytes, with the second
                    // blob starting at offset 3.
                    while (cursor.moveToNext()) {
                        byte[] blob = cursor.getBlob(0);
                        blobs.add(blob);
                        totalLength += blob.length;
                    }
                    byte[] combined = new byte[totalLength];
                    int offset = 0;
                    for (int index = 0; index < blobs.size(); index++) {
                        byte[] part = (byte[]) blobs.get(index);
                        System.arraycopy(part, 0, combined, offset, part.length);
                        offset += part.length;
                    }
                    return combined;
                }
            case 11:
                {
                    Cursor cursor = (Cursor) input;
                    EncodingFormat encoding = SqlEventStore.ENCODING;
                    if (cursor.moveToNext()) {
                        value = Long.valueOf(cursor.getLong(0));
                    } else {
                        value = null;
                    }
                    return value;
                }
            default:
                // Any variant not matched above serializes a Message with the shared encoder and
                // returns the bytes. An IOException is dropped, so the result then holds only what
                // was written before it.
                Message message = (Message) input;
                DataBuilder encoder = Encoders.ENCODER;
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                try {
                    encoder.encode(message, outputStream);
                } catch (IOException ignored) {
                }
                return outputStream.toByteArray();
        }
    }

    @Override
    public Object then(PendingTask task) {
        // Ignores the task and returns a fixed value: 403 for variant 19 and -1 for every other
        // variant.
        switch (this.variant) {
            case 19:
                {
                    Object lock = MessagingConfig.LOCK;
                    return 403;
                }
            default:
                {
                    Object lock = MessagingConfig.LOCK;
                    return -1;
                }
        }
    }

    @Override
    public List process(ComponentRegistrar registrar) {
        // Returns the registrar's component list as it is, with no filtering.
        return registrar.getComponents();
    }
}
