/*
 * Single-method untyped function from Object to Object; SqlEventStore uses it to read cursors.
 */
package functions;

/**
 * A function from one value to another.
 */
public interface Mapper {
    Object apply(Object input);
}
