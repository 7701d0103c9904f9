/*
 * Wraps an SQLiteStatement for the work database, passing binds and executions through.
 */
package sqlite;

import android.database.sqlite.SQLiteStatement;

/**
 * A compiled statement of the work database; the bindings stay until they are bound again.
 */
public final class Statement {
    public final SQLiteStatement statement;

    public Statement(SQLiteStatement statement) {
        this.statement = statement;
    }

    /**
     * Indexes start at 1, as SQLite numbers its parameters.
     */
    public final void bindNull(int index) {
        this.statement.bindNull(index);
    }

    public final void bindString(int index, String value) {
        // A null value makes the platform statement throw IllegalArgumentException, so nulls must
        // go through bindNull.
        this.statement.bindString(index, value);
    }

    public final void bindBlob(int index, byte[] value) {
        // The same null rule as bindString applies.
        this.statement.bindBlob(index, value);
    }

    // Returns the number of rows changed.
    public final int executeUpdate() {
        return this.statement.executeUpdateDelete();
    }

    // Returns the new row id, or -1 when nothing was inserted.
    public final long executeInsert() {
        return this.statement.executeInsert();
    }
}
