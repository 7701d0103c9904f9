/*
 * Wraps one Comparable value, which is fixed at construction.
 */
package app.range;

/**
 * One end of a range: its value.
 */
public final class Endpoint {
    public final Comparable value;

    public Endpoint(Comparable value) {
        this.value = value;
    }
}
