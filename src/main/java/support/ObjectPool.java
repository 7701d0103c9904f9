/*
 * Allocates the slot array once at the given capacity; count starts at zero and kind is kept as
 * passed.
 */
package support;

/**
 * A pool of reusable objects with room for a fixed number of them.
 */
public final class ObjectPool {
    public final Object[] items;
    public final int kind;
    public int count;

    public ObjectPool(int capacity, int kind) {
        this.items = new Object[capacity];
        this.kind = kind;
    }
}
