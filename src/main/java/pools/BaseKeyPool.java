/*
 * Recycles keys through a bounded queue; subclasses supply create for when the queue is empty.
 */
package pools;

import java.util.ArrayDeque;

/**
 * Keeps up to 20 spare keys. get hands back a spare one, or a new one when none is left; offer
 * takes a key back once nothing holds it.
 */
public abstract class BaseKeyPool {
    public final ArrayDeque queue = new ArrayDeque(20);

    public abstract Object create();

    public final Object get() {
        Object key = this.queue.poll();
        // poll returns null on an empty queue, and only then is a new key made.
        return key != null ? key : create();
    }

    public final void offer(Object key) {
        // With 20 keys held, a 21st offered key is dropped; a null key makes ArrayDeque throw
        // NullPointerException.
        if (this.queue.size() < 20) {
            this.queue.offer(key);
        }
    }
}
