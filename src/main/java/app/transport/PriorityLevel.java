/*
 * DEFAULT is 0, VERY_LOW is 1 and HIGHEST is 2; inserting or moving a constant shifts these
 * values.
 */
package app.transport;

/**
 * How soon an event is sent; the order is the stored value.
 */
public enum PriorityLevel {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
