/*
 * Immutable name wrapper; the constructor rejects null with a NullPointerException, so name is
 * never null.
 */
package encoding;

/**
 * Names the format event payloads are stored in, such as "proto".
 */
public final class EncodingFormat {
    public final String name;

    public EncodingFormat(String name) {
        if (name == null) {
            throw new NullPointerException("encoding name is null");
        }
        this.name = name;
    }
}
