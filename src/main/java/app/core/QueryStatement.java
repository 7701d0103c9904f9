/*
 * Gives Room the delete query for WorkProgress that kind selects.
 */
package app.core;

import room.Database;

import statement.SharedStatement;

/**
 * The work progress deletes: kind 0 removes one work spec's row, any other kind every row.
 */
public final class QueryStatement extends SharedStatement {
    public final int kind;

    public QueryStatement(Database database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        // Kind 0's query has one placeholder, which the caller binds to the work spec id before
        // running it.
        return this.kind == 0 ? "DELETE from WorkProgress where work_spec_id=?" : "DELETE FROM WorkProgress";
    }
}
