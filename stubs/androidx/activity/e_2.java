// Stand-in for a runnable of the androidx libraries; kind 4 tells a font callback that its request failed with the given reason.
package androidx.activity;

import compat.FontCallback;

public final class e_2 implements Runnable {
    public final Object owner;
    public final Object target;
    public final int value;
    public final int kind;

    public e_2(Object owner, Object target, int value, int kind) {
        this.owner = owner;
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ((FontCallback) this.target).onTypefaceRequestFailed(this.value);
    }
}
