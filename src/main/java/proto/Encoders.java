/*
 * Keeps one DataBuilder, made at class load and shared by all message encoding.
 */
package proto;

import app.core.DataBuilder;

/**
 * The protobuf encoder messages are written with.
 */
public final class Encoders {
    public static final DataBuilder ENCODER = new DataBuilder(1);
}
