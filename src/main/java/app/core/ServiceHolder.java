/*
 * Holds four untyped slots, main, first, second and third, which each constructor fills for a
 * different job; each method casts them to what it needs. The Database constructor sets up a
 * progress store whose delete, deleteAll and insert run inside transactions. The provider
 * constructor backs get, which builds a WorkScheduler, and the view constructor backs detachView.
 * Each crypto constructor sets exactly one slot.
 */
package app.core;

import android.content.Context;
import android.security.identity.IdentityCredential;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.SpecialEffectsController;

import clock.ClockProvider;

import components.RegistrarProcessor;

import eventstore.EventStore;

import executor.MainExecutor;

import factory.Factory;

import app.inject.InstanceProvider;

import java.security.Signature;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.Mac;

import platform.Checks;

import room.Database;
import room.InsertionAdapter;

import app.scheduling.SchedulerSettings;
import scheduling.WorkScheduler;

import signal.CancelListener;

import sqlite.Statement;

import statement.SharedStatement;

import support.ObjectPool;
import support.PoolEntry;

import app.time.TimeSource;

public final class ServiceHolder implements CancelListener, Factory {
    public Object first;
    public Object second;
    public Object third;
    public Object main;
    // Kind 4 (the contact dialog) keeps its dialog and views in these plain slots.
    public Object owner;
    public Object items;
    public Object callbacks;
    public Object factory;

    public ServiceHolder() {
        MainExecutor executor = MainExecutor.INSTANCE;
        first = new ArrayList();
        second = new ArrayList();
        third = RegistrarProcessor.DEFAULT;
        main = executor;
    }

    public ServiceHolder(int kind) {
        // Kind 4 leaves main, first, second and third null and keeps its state in the named
        // fields. Every other kind gets three ObjectPool instances and a 32-entry PoolEntry array.
        if (kind != 4) {
            main = new ObjectPool(256, 0);
            first = new ObjectPool(256, 0);
            second = new ObjectPool(256, 0);
            third = new PoolEntry[32];
        }
    }

    public ServiceHolder(View view, ViewGroup viewGroup, DefaultSpecialEffectsController.AnimationInfo animationInfo, SpecialEffectsController.Operation fragmentInfo) {
        this.third = fragmentInfo;
        this.main = view;
        this.first = viewGroup;
        this.second = animationInfo;
    }

    public ServiceHolder(IdentityCredential identityCredential) {
        // Each crypto constructor fills just one slot: the credential in third, a Signature in
        // main, a Cipher in first and a Mac in second, so the non-null slot tells which object is
        // held.
        this.main = null;
        this.first = null;
        this.second = null;
        this.third = identityCredential;
    }

    public ServiceHolder(Signature signature) {
        this.main = signature;
        this.first = null;
        this.second = null;
        this.third = null;
    }

    public ServiceHolder(Cipher cipher) {
        this.main = null;
        this.first = cipher;
        this.second = null;
        this.third = null;
    }

    public ServiceHolder(Mac mac) {
        this.main = null;
        this.first = null;
        this.second = mac;
        this.third = null;
    }

    public ServiceHolder(Database database) {
        this.main = database;
        // delete uses second and deleteAll uses third, so the order of these two statements
        // decides which query each method runs.
        this.first = new EntityInserter(this, database, 4);
        this.second = new QueryStatement(database, 0);
        this.third = new QueryStatement(database, 1);
    }

    public ServiceHolder(InstanceProvider contextProvider, InstanceProvider storeProvider, TaggedDispatcher taggedDispatcher) {
        ClockProvider clockProvider = Checks.clockProvider;
        this.main = contextProvider;
        this.first = storeProvider;
        this.second = taggedDispatcher;
        this.third = clockProvider;
    }

    public final void delete(String id) {
        ((Database) this.main).assertNotMainThread();
        // Runs only after the off-main-thread assertion. The shared statement is acquired before
        // binding, and a null id is bound as SQL NULL rather than skipped.
        Statement statement = ((SharedStatement) this.second).acquire();
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        ((Database) this.main).beginTransaction();
        // The update is marked successful only if executeUpdate returns. Ending the transaction
        // and releasing the statement in finally returns the statement to its holder even when the
        // update throws.
        try {
            statement.executeUpdate();
            ((Database) this.main).setTransactionSuccessful();
        } finally {
            ((Database) this.main).endTransaction();
            ((SharedStatement) this.second).release(statement);
        }
    }

    @Override
    public final Object get() {
        // Each call resolves the four providers anew and returns a new WorkScheduler built from
        // the context, the event store and the scheduler settings.
        Context context = (Context) ((InstanceProvider) this.main).get();
        EventStore eventStore = (EventStore) ((InstanceProvider) this.first).get();
        SchedulerSettings config = (SchedulerSettings) ((InstanceProvider) this.second).get();
        TimeSource clock = (TimeSource) ((InstanceProvider) this.third).get();
        return new WorkScheduler(context, eventStore, config);
    }

    public final void deleteAll() {
        ((Database) this.main).assertNotMainThread();
        // Same pattern as delete, except that the statement in third takes no parameters.
        Statement statement = ((SharedStatement) this.third).acquire();
        ((Database) this.main).beginTransaction();
        try {
            statement.executeUpdate();
            ((Database) this.main).setTransactionSuccessful();
        } finally {
            ((Database) this.main).endTransaction();
            ((SharedStatement) this.third).release(statement);
        }
    }

    public final void insert(WorkProgress workProgress) {
        ((Database) this.main).assertNotMainThread();
        ((Database) this.main).beginTransaction();
        // The inserter in first writes the row inside the transaction, which is ended in finally
        // whether or not the insert succeeds.
        try {
            ((InsertionAdapter) this.first).insert(workProgress);
            ((Database) this.main).setTransactionSuccessful();
        } finally {
            ((Database) this.main).endTransaction();
        }
    }

    /**
     * The animation is cleared and the view transition is ended before the effect is reported
     * complete.
     */
    @Override
    public final void detachView() {
        ((View) this.main).clearAnimation();
        ((ViewGroup) this.first).endViewTransition((View) this.main);
        ((DefaultSpecialEffectsController.AnimationInfo) this.second).completeSpecialEffect();
    }
}
