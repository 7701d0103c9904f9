// Stand-in for the compat library's main-thread executor lookup: the platform's Context.getMainExecutor().
package compat;

import android.content.Context;

import java.util.concurrent.Executor;

public final class MainThreadExecutor {
    public static Executor get(Context context) {
        return context.getMainExecutor();
    }
}
