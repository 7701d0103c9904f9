/*
 * Holds a context whose payload array is stored as passed; the payload may be null when the
 * backend has no extras.
 */
package transport;

import app.core.DataBuilder;
import app.transport.PriorityLevel;

/**
 * A transport context: the backend events go to, their priority and the backend's extras.
 */
public final class ContextRecord {
    public final String name;
    public final byte[] payload;
    public final PriorityLevel priority;

    public ContextRecord(String name, byte[] payload, PriorityLevel priority) {
        this.name = name;
        this.payload = payload;
        this.priority = priority;
    }

    public static DataBuilder builder() {
        DataBuilder builder = new DataBuilder(0);
        // Presets DEFAULT, so callers set a priority only when they want a different one.
        builder.setPriority(PriorityLevel.DEFAULT);
        return builder;
    }
}
