/*
 * Opens the transport events database at schema version 1 and creates its three tables on first
 * use. Rows in events belong to transport_contexts, and rows in event_payloads belong to events.
 * tryWithCursor reads a query result and always closes the cursor.
 */
package eventstore;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import encoding.EncodingFormat;

import functions.Mapper;

import sync.SyncGuard;

/**
 * The event store's SQLite database: transport contexts, the events sent through them and the
 * payload pieces of large events. The cursor readers are ComponentFactory's variants.
 */
public final class SqlEventStore extends SQLiteOpenHelper implements EventStore, SyncGuard {
    public static final EncodingFormat ENCODING = new EncodingFormat("proto");

    public SqlEventStore(Context context) {
        super(context, "com.google.android.datatransport.events", null, 1);
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        // Set in onConfigure, which runs before onCreate and every open, because SQLite enforces
        // FOREIGN KEY clauses only when enabled per connection.
        db.setForeignKeyConstraintsEnabled(true);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL,"
                + " priority INTEGER NOT NULL, next_request_ms INTEGER NOT NULL, extras TEXT)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL,"
                + " transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, payload BLOB NOT NULL,"
                + " FOREIGN KEY (context_id) REFERENCES transport_contexts(_id) ON DELETE CASCADE)");
        // Keyed by (sequence_num, event_id), so each piece number occurs once per event. Deleting
        // a context cascades to its events and on to their pieces.
        db.execSQL("CREATE TABLE event_payloads (sequence_num INTEGER NOT NULL, event_id INTEGER NOT NULL,"
                + " bytes BLOB NOT NULL, PRIMARY KEY (sequence_num, event_id),"
                + " FOREIGN KEY (event_id) REFERENCES events(_id) ON DELETE CASCADE)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Reads the cursor with the function and closes it, whatever the function does.
     */
    public static Object tryWithCursor(Cursor cursor, Mapper function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
