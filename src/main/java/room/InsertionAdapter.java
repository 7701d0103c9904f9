/*
 * Inserts entities through one shared statement: acquire it, have the subclass bind it, run it,
 * then release it.
 */
package room;

import sqlite.Statement;

import statement.SharedStatement;

/**
 * Inserts one entity with the shared insert statement, its values bound by the subclass.
 */
public abstract class InsertionAdapter extends SharedStatement {
    public InsertionAdapter(Database database) {
        super(database);
    }

    public abstract void bind(Statement statement, Object entity);

    public final void insert(Object entity) {
        Statement statement = acquire();
        try {
            bind(statement, entity);
            // The new row id from executeInsert is not returned to the caller.
            statement.executeInsert();
        } finally {
            // Release sits in finally, so the statement goes back even when bind or executeInsert
            // throws.
            release(statement);
        }
    }
}
