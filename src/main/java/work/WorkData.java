/*
 * Copies the given map into a LinkedHashMap, which keeps iteration order, so the bytes list
 * entries in the order the source map yielded them.
 */
package work;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The key-value data a work reports as its progress.
 */
public final class WorkData {
    public final Map<String, Object> values;

    public WorkData(Map<String, ?> values) {
        this.values = new LinkedHashMap<>(values);
    }

    /**
     * The stored form: the entry count, then each key and its value, in Java serialization.
     */
    public final byte[] toByteArray() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The bytes are read only after the try has closed the stream, which flushes its buffer;
        // reading them inside the try could miss data.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeInt(this.values.size());
            for (Map.Entry<String, Object> entry : this.values.entrySet()) {
                out.writeUTF(entry.getKey());
                // A value that is not Serializable makes writeObject throw an IOException, which
                // is rethrown as IllegalStateException.
                out.writeObject(entry.getValue());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
