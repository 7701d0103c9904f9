/*
 * One builder class with two roles, selected by kind. The builder role takes a name, priority and
 * payload through setters and build, and only the name is required. The encoder role walks a
 * Message's field map and writes protobuf wire format: varints for integers and booleans, and
 * length-delimited bytes for strings, byte arrays and nested messages.
 */
package app.core;

import app.transport.PriorityLevel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import message.Message;

import transport.ContextRecord;

/**
 * Kind 0 builds a transport context (ContextRecord.builder); kind 1 is the protobuf message
 * encoder (Encoders.ENCODER). A popup that PoolHolder variant 16 closes holds its Dialog in
 * target; it is not final so that popup can be one.
 */
public class DataBuilder {
    public final int kind;
    public Object target;
    public String name;
    public PriorityLevel priority;
    public byte[] payload;

    public DataBuilder(int kind) {
        this.kind = kind;
    }

    public final void setName(String name) {
        // The name must be set before build; a null name throws here rather than at build.
        if (name == null) {
            throw new NullPointerException("Null backendName");
        }
        this.name = name;
    }

    public final void setPriority(PriorityLevel priority) {
        if (priority == null) {
            throw new NullPointerException("Null priority");
        }
        this.priority = priority;
    }

    /**
     * Only the name is checked, so the payload and priority may still be null in the record.
     */
    public final ContextRecord build() {
        if (this.name == null) {
            throw new IllegalStateException("Missing required properties: backendName");
        }
        return new ContextRecord(this.name, this.payload, this.priority);
    }

    /**
     * Writes the message's fields in field-number order as protobuf wire format. A value of
     * another type throws IOException, after the fields before it are written.
     */
    public final void encode(Message message, OutputStream out) throws IOException {
        // Each map key is the field number, and each value's Java type chooses the wire type.
        for (Map.Entry<Integer, Object> field : message.fields.entrySet()) {
            int number = field.getKey();
            Object value = field.getValue();
            if (value instanceof Integer || value instanceof Long) {
                // The tag is number << 3 with wire type 0 (varint). For example, field 1 holding
                // 150 writes 0x08, then 0x96 0x01. A negative value is sign-extended to a long and
                // takes ten bytes.
                writeVarint(out, (long) number << 3);
                writeVarint(out, ((Number) value).longValue());
            } else if (value instanceof Boolean) {
                writeVarint(out, (long) number << 3);
                // A Boolean is a one-byte varint, 1 or 0.
                out.write((Boolean) value ? 1 : 0);
            } else {
                byte[] bytes;
                if (value instanceof String) {
                    bytes = ((String) value).getBytes(StandardCharsets.UTF_8);
                } else if (value instanceof byte[]) {
                    bytes = (byte[]) value;
                } else if (value instanceof Message) {
                    // A nested message is encoded into a buffer first, because its byte length has
                    // to come before its bytes.
                    ByteArrayOutputStream nested = new ByteArrayOutputStream();
                    encode((Message) value, nested);
                    bytes = nested.toByteArray();
                } else {
                    throw new IOException("Field " + number + " has an unsupported value: " + value);
                }
                // Wire type 2: length-delimited.
                writeVarint(out, ((long) number << 3) | 2);
                // The length counts bytes, not characters: "é" is 2 UTF-8 bytes.
                writeVarint(out, bytes.length);
                out.write(bytes);
            }
        }
    }

    /**
     * Writes seven bits per byte, lowest first, with the high bit set on every byte except the
     * last. For example, 300 gives 0xAC, 0x02. The unsigned shift ends the loop for negative
     * values too.
     */
    public static void writeVarint(OutputStream out, long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }
}
