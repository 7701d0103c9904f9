/*
 * Implements nextInt by asking the subclass for a Random on every call.
 */
package app.random;

import java.util.Random;

public abstract class RandomSource extends IntSource {

    public abstract Random getRandom();

    @Override
    public final int nextInt() {
        return getRandom().nextInt();
    }
}
