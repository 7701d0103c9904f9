/*
 * A Room insertion adapter for WorkProgress rows. The database runs createQuery's statement, and
 * bind fills its two placeholders from each entity.
 */
package app.core;

import room.Database;
import room.InsertionAdapter;

import sqlite.Statement;

/**
 * Inserts WorkProgress rows for its DAO (owner), replacing the row of the same work spec. The kind
 * tells the DAOs apart; WorkProgress is the one entity the code stores.
 */
public final class EntityInserter extends InsertionAdapter {
    public final Object owner;
    public final int kind;

    public EntityInserter(Object owner, Database database, int kind) {
        super(database);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        // With OR REPLACE, inserting a row whose key already exists replaces that row instead of
        // failing.
        return "INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`,`progress`) VALUES (?,?)";
    }

    @Override
    public final void bind(Statement statement, Object entity) {
        WorkProgress workProgress = (WorkProgress) entity;
        // Placeholder indexes start at 1 and follow the column order in the query. Each entity
        // must be a WorkProgress, or the cast fails.
        statement.bindString(1, workProgress.workSpecId);
        // The progress is stored as a blob, through its toByteArray.
        statement.bindBlob(2, workProgress.progress.toByteArray());
    }
}
