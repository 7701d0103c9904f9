/*
 * Each thread gets its own Random, created on that thread's first getRandom call through the
 * holder's initialValue, so threads do not share one generator.
 */
package app.random;

import app.checks.NullChecks;

import java.util.Random;

public final class ThreadLocalRandomSource extends RandomSource {

    public final ThreadLocalHolder storage = new ThreadLocalHolder(0);

    @Override 
    public final Random getRandom() {
        Object obj = this.storage.get();
        NullChecks.checkValueNotNull(obj, "implStorage.get()");
        return (Random) obj;
    }
}
