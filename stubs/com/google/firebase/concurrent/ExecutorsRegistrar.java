// Stand-in for Firebase's executors registrar: its background, lightweight and blocking pools are JDK scheduled pools of daemon threads, registered with the main-thread executor.
package com.google.firebase.concurrent;

import app.core.ComponentFactory;
import app.gameui.ComponentBuilder;

import com.google.firebase.components.ComponentRegistrar;

import components.LazyValue;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import wiring.TypeKey;

public final class ExecutorsRegistrar implements ComponentRegistrar {
    public static final LazyValue BG_EXECUTOR = pool("Firebase Background", Math.max(2, Runtime.getRuntime().availableProcessors()));
    public static final LazyValue LITE_EXECUTOR = pool("Firebase Lite", Runtime.getRuntime().availableProcessors());
    /**
     * Four threads here; Firebase's blocking pool is an unbounded cached pool.
     */
    public static final LazyValue BLOCKING_EXECUTOR = pool("Firebase Blocking", 4);

    static LazyValue pool(String name, int threads) {
        return new LazyValue(() -> Executors.newScheduledThreadPool(threads, task -> {
            // Threads keep the default priority here; Firebase sets a priority for each pool.
            Thread thread = new Thread(task, name);
            thread.setDaemon(true);
            return thread;
        }));
    }

    // ComponentFactory variants 0 to 3 hand out the pools and the main executor.
    @Override
    public List getComponents() {
        return Arrays.asList(
                component("Background", ScheduledExecutorService.class, 0),
                component("Blocking", ScheduledExecutorService.class, 1),
                component("Lightweight", ScheduledExecutorService.class, 2),
                component("UiThread", Executor.class, 3));
    }

    static Object component(String qualifier, Class type, int variant) {
        ComponentBuilder builder = new ComponentBuilder(new TypeKey(qualifier, type), new TypeKey[0]);
        builder.factory = new ComponentFactory(variant);
        return builder.build();
    }
}
