/*
 * Opens the work database with its WorkProgress table and exposes statements and transactions on
 * it. The raw SQLiteDatabase is held in db. Callers run statements between beginTransaction,
 * setTransactionSuccessful and endTransaction, in that order.
 */
package room;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import sqlite.Statement;

/**
 * The work database on the platform's SQLite. A null name opens it in memory. Its tables are
 * created on open.
 */
public final class Database {
    public final SQLiteDatabase db;

    public Database(Context context, String name) {
        // With a name, Context.MODE_PRIVATE keeps the file to this app.
        this.db = name == null ? SQLiteDatabase.create(null) : context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
        // IF NOT EXISTS lets every open run this without losing rows, and work_spec_id as primary
        // key allows one progress row per work.
        this.db.execSQL("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL,"
                + " `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`))");
    }

    /**
     * A query on the main thread could hold up the UI, so it is refused there.
     */
    public final void assertNotMainThread() {
        // Looper.isCurrentThread needs API level 23.
        if (Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    public final Statement compileStatement(String sql) {
        return new Statement(this.db.compileStatement(sql));
    }

    public final void beginTransaction() {
        this.db.beginTransaction();
    }

    public final void setTransactionSuccessful() {
        this.db.setTransactionSuccessful();
    }

    public final void endTransaction() {
        // Ending without setTransactionSuccessful rolls the transaction's changes back.
        this.db.endTransaction();
    }
}
