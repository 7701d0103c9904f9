// Stand-in for the image loader's pooled model key (model, width, height): obtained from and given back to the shared queue d.
package q2;

import java.util.ArrayDeque;
import java.util.Objects;

public final class s {
    public static final ArrayDeque d = new ArrayDeque(0);
    public Object model;
    public int width;
    public int height;

    public static s obtain(Object model, int width, int height) {
        s key;
        synchronized (d) {
            key = (s) d.poll();
        }
        if (key == null) {
            key = new s();
        }
        key.model = model;
        key.width = width;
        key.height = height;
        return key;
    }

    public final void release() {
        synchronized (d) {
            d.offer(this);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof s)) {
            return false;
        }
        s key = (s) other;
        return this.width == key.width && this.height == key.height && Objects.equals(this.model, key.model);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.model, this.width, this.height);
    }
}
