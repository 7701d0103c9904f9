// Stand-in for the compat library's ExecutorCompat, reduced to its handler executor: runs each task on the handler's thread.
package androidx.core.os;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class ExecutorCompat {

    public static final class HandlerExecutor implements Executor {
        public final Handler handler;

        public HandlerExecutor(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void execute(Runnable runnable) {
            // A refused post is ignored here; androidx throws RejectedExecutionException.
            this.handler.post(runnable);
        }
    }
}
