/*
 * CURRENT is the one shared instance. Every defaultRandom call returns a new
 * ThreadLocalRandomSource, never a cached one.
 */
package app.platform;

import app.random.IntSource;
import app.random.ThreadLocalRandomSource;

/**
 * The platform the app runs on; it picks the random source IntSource delegates to.
 */
public final class Platforms {

    public static final Platforms CURRENT = new Platforms();

    public final IntSource defaultRandom() {
        return new ThreadLocalRandomSource();
    }
}
