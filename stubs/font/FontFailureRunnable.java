// Stand-in for the androidx font callback's failure runnable: tells a font callback, on whichever thread runs it, that its request failed with the given reason (kind 4).
package font;

import compat.FontCallback;

public final class FontFailureRunnable implements Runnable {
    public final Object owner;
    public final Object target;
    public final int value;
    public final int kind;

    public FontFailureRunnable(Object owner, Object target, int value, int kind) {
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
