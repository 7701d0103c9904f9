/*
 * Hands callers one statement built from the subclass's createQuery, compiled only on the first
 * acquire that finds it free. A fresh statement is compiled whenever another caller holds it. Each
 * acquire must be matched by a release of the statement it returned.
 */
package statement;

import java.util.concurrent.atomic.AtomicBoolean;

import room.Database;

import sqlite.Statement;

/**
 * One compiled statement shared by its callers: acquire hands out the cached one when it is free
 * and a new one while it is in use, and release frees the cached one again.
 */
public abstract class SharedStatement {
    public final Database database;
    public final AtomicBoolean inUse = new AtomicBoolean(false);
    public Statement cached;

    public SharedStatement(Database database) {
        this.database = database;
    }

    public abstract String createQuery();

    public final Statement acquire() {
        this.database.assertNotMainThread();
        if (!this.inUse.compareAndSet(false, true)) {
            // A statement compiled here is never stored, so releasing it later leaves the current
            // holder's inUse flag untouched.
            return this.database.compileStatement(createQuery());
        }
        if (this.cached == null) {
            this.cached = this.database.compileStatement(createQuery());
        }
        return this.cached;
    }

    public final void release(Statement statement) {
        if (statement == this.cached) {
            this.inUse.set(false);
        }
    }
}
