/*
 * Single-method supplier contract that returns an untyped Object on each call.
 */
package app.inject;

/**
 * Supplies a value when asked.
 */
public interface InstanceProvider {
    Object get();
}
