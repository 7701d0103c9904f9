/*
 * A serializable source that holds no state; every nextInt forwards to the shared DELEGATE.
 */
package app.random;

import java.io.Serializable;

public final class SerializableIntSource extends IntSource implements Serializable {

    @Override
    public final int nextInt() {
        return IntSource.DELEGATE.nextInt();
    }
}
