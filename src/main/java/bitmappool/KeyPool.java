/*
 * Supplies PoolKey instances through BaseKeyPool's create hook, each tied back to this pool so
 * offer can return it.
 */
package bitmappool;

import pools.BaseKeyPool;

// Makes the size-and-config keys of the bitmap attribute strategy.
public final class KeyPool extends BaseKeyPool {
    public final int kind;

    public KeyPool(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object create() {
        return new PoolKey(this);
    }
}
