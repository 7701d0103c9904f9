/*
 * Models one protobuf message as a map from field number to value.
 */
package message;

import java.util.TreeMap;

/**
 * A protobuf message: field numbers mapped to their values. Integer, Long and Boolean values are
 * varints; String, byte[] and nested Message values are length-delimited.
 */
public final class Message {
    /**
     * A TreeMap keeps field numbers in ascending order, so walking fields gives them lowest first.
     */
    public final TreeMap<Integer, Object> fields = new TreeMap<>();
}
