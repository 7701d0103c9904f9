package app.cache;

import java.util.ArrayDeque;

import q2.s;

/**
 * One class serves two caches, chosen by type. Type 0 weighs entries by their own size. Type 1
 * counts every item as 1 against a limit of 500.
 */
public final class BoundedLruCache extends d3.h_2 {
    public final int type;
    public Object owner;

    public BoundedLruCache(long maxSize) {
        super(maxSize);
        this.type = 0;
    }
    public BoundedLruCache(f.s0_2 pool) {
        super(500L);
        this.type = 1;
        this.owner = pool;
    }

    @Override
    public final int a(Object obj) {
        int i = this.type;
        int i2 = 1;
        switch (i) {
            case 0:
                m2.e0_2 entry = (m2.e0_2) obj;
                if (entry == null) {
                    // A null entry still counts as 1, so it uses part of the budget.
                    return i2;
                }
                return entry.c();
            default:
                return 1;
        }
    }

    @Override
    public final void b(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                j2.g_2 key = (j2.g_2) obj;
                m2.e0_2 entry = (m2.e0_2) obj2;
                CacheOwner owner = (CacheOwner) this.owner;
                if (owner != null && entry != null) {
                    m2.q_2 writer = (m2.q_2) owner;
                    writer.e.a(entry, true);
                    return;
                }
                return;
            default:
                s buffer = (s) obj;
                buffer.getClass();
                ArrayDeque pool = s.d;
                synchronized (pool) {
                    pool.offer(buffer);
                }
                return;
        }
    }
}
