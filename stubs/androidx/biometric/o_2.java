// Stand-in for the biometric library's handler executor: runs each task on the handler's thread.
package androidx.biometric;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class o_2 implements Executor {
    public final Handler handler;

    public o_2(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable runnable) {
        this.handler.post(runnable);
    }
}
