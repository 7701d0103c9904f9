/*
 * A factory for objects that are made on demand.
 */
package app.factory;

/**
 * Makes an object, or throws when it can't.
 */
public interface InstanceFactory {
    Object create();
}
