/*
 * Base for int generators: DELEGATE is taken from Platforms.CURRENT, and SERIALIZABLE_SOURCE
 * forwards to it.
 */
package app.random;

import app.platform.Platforms;

public abstract class IntSource {

    public static final SerializableIntSource SERIALIZABLE_SOURCE = new SerializableIntSource();

    public static final IntSource DELEGATE = Platforms.CURRENT.defaultRandom();

    public abstract int nextInt();
}
